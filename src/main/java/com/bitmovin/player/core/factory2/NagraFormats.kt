package com.bitmovin.player.core.factory2

import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes

import com.bitmovin.player.api.drm.NagraConnectConfig

/**
 * Built once and shared by every prefetch. The scheme payload is empty, so only the UUID and MP4
 * mime type describe it.
 */
internal object NagraFormats {
    // Format carrying only the Nagra Connect scheme, used to pre-fetch a DRM session.
    val nagraFormat = Format.Builder()
        .setDrmInitData(
            DrmInitData(
                listOf(
                    DrmInitData.SchemeData(
                        NagraConnectConfig.UUID,
                        MimeTypes.VIDEO_MP4,
                        ByteArray(0),
                    ),
                ),
            ),
        )
        .build()
}
