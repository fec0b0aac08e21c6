/*
 * Shared attribute and context keys for client calls. typeOf is wrapped so that a reflection
 * failure leaves the Kotlin type null.
 */
package app.client

import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineName

object ClientAttributes {

    val clientConfigKey: io.ktor.util.AttributeKey<io.ktor.client.HttpClientConfig<*>> = io.ktor.util.AttributeKey(
        "client-config", io.ktor.util.reflect.TypeInfo(
            io.ktor.client.HttpClientConfig::class,
            try {
                typeOf<io.ktor.client.HttpClientConfig<*>>()
            } catch (e: Throwable) {
                null
            }
        )
    )

    /**
     * It is added to every call context in executeInScope and replaces any coroutine name already
     * there.
     */
    val callContextKey: CoroutineName = CoroutineName("call-context")

}
