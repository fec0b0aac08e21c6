/*
 * Supplies the Bitmovin-specific hooks of a DefaultDrmSession. Every constructor argument goes to
 * the base session, and the only added state is the key-renewal-retry flag passed in by the
 * manager. A second hook uses the session mode, the scheme UUID and the pending key request to
 * decide when a Nagra Connect query needs no license request.
 */
package com.bitmovin.player.core.drm3

import android.os.Looper
import androidx.media3.common.DrmInitData
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DefaultDrmSession
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.core.drm2.DrmSchemes
import java.util.UUID

/**
 * The extra parameter allowKeyRenewalRequestRetry is fixed for the session's lifetime; every other
 * parameter is forwarded to the base class unchanged and in the same order.
 */
internal class BitmovinDrmSession(
    uuid: UUID,
    mediaDrm: ExoMediaDrm,
    provisioningManager: DefaultDrmSession.ProvisioningManager,
    referenceCountListener: DefaultDrmSession.ReferenceCountListener,
    schemeDatas: MutableList<DrmInitData.SchemeData>?,
    mode: Int,
    isPlaceholderSession: Boolean,
    isOfflineSession: Boolean,
    offlineLicenseKeySetId: ByteArray?,
    keyRequestParameters: HashMap<String, String>,
    callback: MediaDrmCallback,
    playbackLooper: Looper,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    playerId: PlayerId,
    private val allowKeyRenewalRequestRetry: Boolean
) : DefaultDrmSession(
    uuid,
    mediaDrm,
    provisioningManager,
    referenceCountListener,
    schemeDatas,
    mode,
    isPlaceholderSession,
    isOfflineSession,
    offlineLicenseKeySetId,
    keyRequestParameters,
    callback,
    playbackLooper,
    loadErrorHandlingPolicy,
    playerId
) {
    override fun bitmovinAllowKeyRenewalRequestRetry(): Boolean {
        return allowKeyRenewalRequestRetry
    }

    /**
     * Returns false for a null request before any other check. Otherwise it returns true only when
     * the mode is MODE_QUERY, the uuid is the Nagra Connect UUID, and the request is of type none
     * or carries the shared challenge array. For example, a Widevine query request of type none
     * gives false.
     */
    override fun bitmovinHasKeysWithoutKeyRequest(
        mode: Int,
        uuid: UUID,
        request: ExoMediaDrm.KeyRequest?
    ): Boolean {
        if (request == null) {
            return false
        }

        val isNagraConnectKeyRequestForm =
            mode == DefaultDrmSessionManager.MODE_QUERY && uuid == DrmSchemes.nagraConnectUuid

        // Nagra Connect query requests of type none, or carrying the very same empty challenge instance,
        // are treated as having keys without a key request.
        return isNagraConnectKeyRequestForm &&
            (request.requestType == ExoMediaDrm.KeyRequest.REQUEST_TYPE_NONE ||
                DrmChallengeHolder.getChallengeBytes() == request.data)
    }
}
