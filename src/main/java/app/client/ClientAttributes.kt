package app.client

import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineName

object ClientAttributes {

    val clientConfigKey: u1.a_2<Z0.f<*>> = u1.a_2(
        "client-config", A1.a_2(
            Z0.f::class,
            try {
                typeOf<Z0.f<*>>()
            } catch (e: Throwable) {
                null
            }
        )
    )

    /**
     * Although named a key, adding this to a context names the coroutine "call-context".
     */
    val callContextKey: CoroutineName = CoroutineName("call-context")

}
