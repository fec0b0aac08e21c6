/*
 * Builds, when this file's class loads, a list holding one PlatformService; a construction failure
 * surfaces as ServiceConfigurationError.
 */
package app.services

import platform.PlatformService
import java.util.ServiceConfigurationError

// Registered service implementations, collected once
internal val services: List<PlatformService> =
    try {
        listOf(PlatformService()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }.asSequence().toList()
