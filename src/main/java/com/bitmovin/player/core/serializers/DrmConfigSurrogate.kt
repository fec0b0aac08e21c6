/*
 * Reshapes DRM settings for encoding. The three @Transient constructor inputs are never written
 * themselves; they only feed the derived widevine and clearkey properties, which are written
 * alongside isLicenseRenewable.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class DrmConfigSurrogate(
    @Transient val licenseUrl: String? = null,
    @Transient val httpHeaders: Map<String, String>? = null,
    @Transient val clearKeyConfigEntries: List<ClearKeyConfigEntry>? = null,
    val isLicenseRenewable: Boolean? = null,
) {
    // Only set up the widevine part when no clear key entries are given.
    val widevine: DrmConfigContainer? = if (clearKeyConfigEntries == null) {
        // Header map entries become HttpHeader pairs, e.g. {"A": "1"} gives [HttpHeader("A",
        // "1")]; null headers give a null list.
        DrmConfigContainer(
            licenseUrl,
            httpHeaders?.map { HttpHeader(it.key, it.value) },
        )
    } else {
        // If clear key entries are present, the widevine container is null.
        null
    }

    /**
     * Each entry is written with ClearKeyConfigEntrySerializer under the key "clearkey".
     */
    @SerialName("clearkey")
    val clearKeyEntries: List<@Serializable(with = ClearKeyConfigEntrySerializer::class) ClearKeyConfigEntry>? =
        clearKeyConfigEntries
}
