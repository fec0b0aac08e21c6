package com.bitmovin.player.api.advertising.interstitials.tracking

import com.bitmovin.player.api.advertising.interstitials.CustomAttributesMappingHandler
import com.bitmovin.player.api.advertising.interstitials.InterstitialCustomAttributesMappingRegistry
import com.bitmovin.player.api.advertising.interstitials.InterstitialMappingData

/**
 * Default [CustomAttributesMappingHandler] for Ad Creative Signaling metadata.
 *
 * Detects a Custom Attribute with the key `X-AD-CREATIVE-SIGNALING` and registers the
 * corresponding tracking information.
 *
 * Custom attributes are expected to have a base64-encoded payload for interstitials,
 * and a JSON payload for asset lists and assets.
 *
 * Payloads that fail to decode are ignored.
 */
public class AdCreativeSignaling : CustomAttributesMappingHandler {
    /**
     * Reads only the X-AD-CREATIVE-SIGNALING attribute. Any other custom attributes are left for
     * other handlers.
     */
    override fun handleInterstitialMapping(
        mappingData: InterstitialMappingData,
        mappingRegistry: InterstitialCustomAttributesMappingRegistry,
    ) {
        // If the attribute is absent or null, this returns without registering anything.
        val data = (mappingData.customAttributes["X-AD-CREATIVE-SIGNALING"] as String?)
            ?: return

        // Decode failures stay inside the Result and are dropped, so a malformed payload leaves
        // the registry untouched.
        decode(mappingData, data)
            .onSuccess { map(it, mappingRegistry) }
    }
}
