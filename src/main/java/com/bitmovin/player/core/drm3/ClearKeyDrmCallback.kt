/*
 * Answers ClearKey license requests locally, without a network request. The configured keys are
 * serialized once into a JSON template holding a placeholder key id, and each key request gets
 * that template back with the placeholder replaced by the key id read from the request.
 */
package com.bitmovin.player.core.drm3

import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import com.bitmovin.player.api.drm.ClearKeyConfig
import java.util.UUID

internal class ClearKeyDrmCallback(
    clearKeyConfig: ClearKeyConfig
) : MediaDrmCallback {
    private val licenseTemplate = ClearKeyRequestJson
        .buildClearKeyJson(clearKeyConfig, kidPlaceholder)
        .toString()

    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest
    ): MediaDrmCallback.Response {
        // ClearKey does not require a provision request. This should not be called.
        throw UnsupportedOperationException()
    }

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): MediaDrmCallback.Response {
        val requestKid = ClearKeyRequestJson.extractKid(request)

        // String.replace swaps every occurrence of the placeholder, not just the first one.
        val withReplacedKid = licenseTemplate.replace(kidPlaceholder, requestKid)

        return MediaDrmCallback.Response(withReplacedKid.toByteArray())
    }

    private companion object {
        const val kidPlaceholder = "{{BIT-PLACEHOLDER}}"
    }
}
