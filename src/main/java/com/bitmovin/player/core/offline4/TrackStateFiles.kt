/*
 * Exposes the config's trackStateFile as a static extension callable from Java.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.offline.OfflineSourceConfig
import java.io.File

internal object TrackStateFiles {
    @JvmStatic
    fun OfflineSourceConfig.trackStateFileOf(): File? = trackStateFile
}
