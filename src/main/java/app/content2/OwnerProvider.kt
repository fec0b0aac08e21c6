/*
 * Calls the wrapped producer and handles the result by kind: 8 may swap the value for its h()
 * result, 9 expects a list, 10 passes it through CollectionsKt.Z2, 11 returns it unchanged, and
 * other kinds cast it to ViewModelStoreOwner.
 */
package app.content2

import kotlin.collections.CollectionsKt
import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

// Wraps another producer; most kinds return its result as a ViewModelStoreOwner.
class OwnerProvider(val producer: () -> Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            8 -> {
                val value = producer() as U2.n_2
                // Only values that are also U2.j are replaced; all others are returned as they
                // are.
                if (value is U2.j) value.h() else value
            }
            // Only this exception is caught; a failed cast or any other exception still
            // propagates.
            9 -> try {
                producer() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                // Unverified peer: no certificates
                emptyList<Any>()
            }
            10 -> CollectionsKt.Z2(producer() as Iterable<*>)
            11 -> producer()
            else -> producer() as ViewModelStoreOwner
        }
    }
}
