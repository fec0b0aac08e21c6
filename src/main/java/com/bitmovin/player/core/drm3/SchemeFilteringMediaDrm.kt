package com.bitmovin.player.core.drm3

import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.extractor.mp4.PsshAtomUtil
import com.bitmovin.player.core.drm2.DrmSchemes
import java.util.UUID

/**
 * [FrameworkMediaDrm] implementation that uses only the scheme specific data of the PSSH box as
 * request init data for Nagra Connect.
 */
internal class SchemeFilteringMediaDrm(
    uuid: UUID
) : FrameworkMediaDrm(uuid) {

    /**
     * Returns the scheme specific data of the PSSH box for Nagra Connect, falling back to the
     * framework behaviour otherwise.
     */
    override fun adjustRequestInitData(uuid: UUID, initData: ByteArray): ByteArray {
        // PSSH parsing is tried only for Nagra Connect. Other schemes go straight to the framework
        // default.
        val schemeSpecificData = if (DrmSchemes.nagraConnectUuid == uuid) {
            PsshAtomUtil.parseSchemeSpecificData(initData, uuid)
        } else {
            null
        }

        // If the PSSH box can't be parsed for this uuid, Nagra Connect also falls back to the
        // framework behaviour.
        return schemeSpecificData ?: super.adjustRequestInitData(uuid, initData)
    }
}
