package com.bitmovin.player.core.drm2

import java.util.UUID

/**
 * The Nagra Connect DRM scheme (NagraConnectConfig.UUID). Its UUID is the one the DASH manifest parser maps the scheme URI
 * `urn:uuid:adb41c24-2dbf-4a6d-958b-4457c0d27b95` to (dash2/CustomDashManifestParser); the callers name it in four forms.
 */
internal object DrmSchemes {
    @JvmStatic
    val nagraConnectUuid: UUID = UUID.fromString("adb41c24-2dbf-4a6d-958b-4457c0d27b95")

    @JvmStatic
    fun nagraUuid(): UUID = nagraConnectUuid

    @JvmStatic
    fun getUuid(): UUID = nagraConnectUuid

    @JvmStatic
    fun getSchemeUuid(): UUID = nagraConnectUuid
}
