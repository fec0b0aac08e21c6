/*
 * Maps a DrmConfig onto a DrmConfigSurrogate for encoding, and maps a decoded surrogate back to a
 * concrete config. A ClearKeyConfig is written with its entries, and any other config with its
 * license URL and HTTP headers. On reading, the presence of clear key entries selects
 * ClearKeyConfig and anything else becomes a WidevineConfig. The renewal flag travels with both
 * kinds.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes the [DrmConfig] instances through [DrmConfigSurrogate].
 *
 * A surrogate carrying clear key entries is read back as a [ClearKeyConfig],
 * every other one as a [WidevineConfig].
 */
internal object DrmConfigSerializer : KSerializer<DrmConfig> {

    /**
     * The descriptor is taken from the surrogate, so formats see the surrogate's shape rather than
     * DrmConfig's.
     */
    override val descriptor = DrmConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DrmConfig) {
        // A clear key config passes null for the first two arguments and supplies its entries;
        // every other config fills those two from licenseUrl and httpHeaders and leaves the
        // entries out.
        val drmConfigInput = if (value is ClearKeyConfig) {
            DrmConfigSurrogate(
                null,
                null,
                value.entries.toList(),
                value.isLicenseRenewable,
            )
        } else {
            DrmConfigSurrogate(
                value.licenseUrl,
                value.httpHeaders,
                isLicenseRenewable = value.isLicenseRenewable,
            )
        }
        encoder.encodeSerializableValue(DrmConfigSurrogate.serializer(), drmConfigInput)
    }

    override fun deserialize(decoder: Decoder): DrmConfig {
        val deserialized = decoder.decodeSerializableValue(DrmConfigSurrogate.serializer())
        // Any non-null entry list, even an empty one, produces a ClearKeyConfig.
        val drmConfig: DrmConfig = if (deserialized.clearKeyEntries != null) {
            ClearKeyConfig(*deserialized.clearKeyEntries.toTypedArray())
        } else {
            WidevineConfig(deserialized.widevine?.licenseUrl).apply {
                // The header list becomes a mutable map, and with duplicate names associate keeps
                // the last value; a missing widevine or headers field leaves httpHeaders null.
                httpHeaders = deserialized.widevine?.headers?.associate { it.name to it.value }?.toMutableMap()
            }
        }
        // The flag overrides the constructed config's value only when it was present in the input.
        deserialized.isLicenseRenewable?.let { drmConfig.isLicenseRenewable = it }
        return drmConfig
    }
}
