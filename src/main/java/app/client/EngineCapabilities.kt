package app.client

import app.handlers.i0_2
import kotlin.reflect.typeOf

object EngineCapabilities {

    val engineCapabilitiesKey: u1.a_2<Map<EngineCapability<*>, Any>> = u1.a_2(
        "EngineCapabilities", A1.a_2(
            Map::class,
            try {
                // If building the type fails, the key gets null type info instead of failing
                // object setup.
                typeOf<Map<EngineCapability<*>, Any>>()
            } catch (e: Throwable) {
                null
            }
        )
    )

    val supportedCapabilitySet: Set<EngineCapability<*>> = setOf(i0_2)

}
