/*
 * Builds a DefaultDrmSessionManager whose sessions are BitmovinDrmSessions carrying one
 * key-renewal flag. The Builder keeps the flag alongside the base builder's settings, and build
 * passes all of them to the manager's constructor. The manager stores the flag and hands it to
 * each session it creates through bitmovinCreateDrmSession, so setAllowKeyRenewal must be called
 * before build to have any effect.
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
import java.util.UUID

// Overrides the session creation of [DefaultDrmSessionManager] to create [BitmovinDrmSession]s.
internal class BitmovinDrmSessionManager(
    uuid: UUID,
    exoMediaDrmProvider: ExoMediaDrm.Provider,
    callback: MediaDrmCallback,
    keyRequestParameters: HashMap<String, String>,
    multiSession: Boolean,
    useDrmSessionsForClearContentTrackTypes: IntArray,
    playClearSamplesWithoutKeys: Boolean,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    sessionKeepaliveMs: Long,
    private val allowKeyRenewal: Boolean
) : DefaultDrmSessionManager(
    uuid,
    exoMediaDrmProvider,
    callback,
    keyRequestParameters,
    multiSession,
    useDrmSessionsForClearContentTrackTypes,
    playClearSamplesWithoutKeys,
    loadErrorHandlingPolicy,
    sessionKeepaliveMs
) {
    /**
     * Each argument is forwarded positionally to BitmovinDrmSession, and the manager's
     * allowKeyRenewal is appended as the session's allowKeyRenewalRequestRetry. As a result, all
     * sessions from one manager share the same value.
     */
    override fun bitmovinCreateDrmSession(
        uuid: UUID,
        mediaDrm: ExoMediaDrm,
        provisioningManager: DefaultDrmSession.ProvisioningManager,
        referenceCountListener: DefaultDrmSession.ReferenceCountListener,
        schemeDatas: MutableList<DrmInitData.SchemeData>?,
        mode: Int,
        isPlaceholderSession: Boolean,
        isMultiSession: Boolean,
        offlineLicenseKeySetId: ByteArray?,
        keyRequestParameters: HashMap<String, String>,
        callback: MediaDrmCallback,
        playbackLooper: Looper,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playerId: PlayerId
    ): BitmovinDrmSession {
        return BitmovinDrmSession(
            uuid,
            mediaDrm,
            provisioningManager,
            referenceCountListener,
            schemeDatas,
            mode,
            isPlaceholderSession,
            isMultiSession,
            offlineLicenseKeySetId,
            keyRequestParameters,
            callback,
            playbackLooper,
            loadErrorHandlingPolicy,
            playerId,
            allowKeyRenewal
        )
    }

    class Builder : DefaultDrmSessionManager.Builder() {
        /**
         * Defaults to false, so a builder that never calls setAllowKeyRenewal yields sessions that
         * report no key renewal retry.
         */
        private var allowKeyRenewal = false

        /**
         * Returns this builder through apply so calls can be chained; the last value set before
         * build is the one used.
         */
        fun setAllowKeyRenewal(allowKeyRenewal: Boolean) = apply {
            this.allowKeyRenewal = allowKeyRenewal
        }

        /**
         * Reads the base builder's configured fields and returns a BitmovinDrmSessionManager typed
         * as the base class. The callback passed here becomes the manager's MediaDrmCallback.
         */
        override fun build(mediaDrmCallback: MediaDrmCallback): DefaultDrmSessionManager {
            return BitmovinDrmSessionManager(
                uuid,
                exoMediaDrmProvider,
                mediaDrmCallback,
                keyRequestParameters,
                multiSession,
                useDrmSessionsForClearContentTrackTypes,
                playClearSamplesWithoutKeys,
                loadErrorHandlingPolicy,
                sessionKeepaliveMs,
                allowKeyRenewal
            )
        }
    }
}
