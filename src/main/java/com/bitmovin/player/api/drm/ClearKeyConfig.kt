package com.bitmovin.player.api.drm

import androidx.media3.common.C
import java.util.UUID

/** ClearKey DRM: the keys themselves travel in the config ([entries]), so there is no license server. */
class ClearKeyConfig(vararg val entries: ClearKeyConfigEntry) : DrmConfig(null, UUID) {

    companion object {
        @JvmField
        val UUID: UUID = C.CLEARKEY_UUID
    }
}
