package com.bitmovin.player.offline

import com.bitmovin.player.config.media.AdaptiveSource
import com.bitmovin.player.config.media.MediaSourceType
import com.bitmovin.player.config.media.ProgressiveSource
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.json.SourceItemAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.File

/**
 * Represents an offline content item for offline playback.
 */
@JsonAdapter(SourceItemAdapter::class)
open class OfflineSourceItem : SourceItem {
    /**
     * The DRM id of the offline content.
     */
    var drmId: ByteArray? = null
    /**
     * Has no initializer, so every constructor has to assign it. All four constructors set the
     * same four fields and should stay in step.
     */
    var cacheDirectory: File
    // track 存储文件
    var trackStateFile: File? = null
    var isRestrictToOffline: Boolean = false

    /**
     *
     * @param adaptiveSource an adaptive source to create a source item from.
     */
    constructor(
        adaptiveSource: AdaptiveSource?,
        drmId: ByteArray?,
        cacheDirectory: File,
        trackStateFile: File?,
        restrictToOffline: Boolean
     ) : super(
        adaptiveSource
    ) {
        // drmId and trackStateFile may be null.
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    /**
     * Creates an offline source item for playing progressive content.
     *
     * @param progressiveSource A progressive source to create a source item from.
     * @param drmId A DRM id
     * @param cacheDirectory A file system directory where downloaded media content is saved.
     * @param trackStateFile A file where the track state of downloaded media content is saved.
     */
    constructor(
        progressiveSource: ProgressiveSource?,
        drmId: ByteArray?,
        cacheDirectory: File,
        trackStateFile: File?,
        restrictToOffline: Boolean
    ) : super(
        progressiveSource,
    ) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    /**
     * Creates an offline source item for playing the adaptive source identified by the passed [url].
     *
     * @param url An URL to the offline media content.
     * @param drmId A DRM id.
     * @param cacheDirectory A file system directory where downloaded media content is saved.
     * @param trackStateFile A file where the track state of downloaded media content is saved.
     */
    internal constructor(
        url: String?,
        drmId: ByteArray?,
        cacheDirectory: File,
        trackStateFile: File?,
        restrictToOffline: Boolean
    ) : super(
        url,
    ) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    /**
     * Creates an offline source item for playing progressive sources with multiple quality levels.
     *
     * @param progressiveSources A list of progressive sources to create a source item from.
     * @param drmId A DRM id
     * @param cacheDirectory A file system directory where downloaded media content is saved.
     * @param trackStateFile A file where the track state of downloaded media content is saved.
     */
    constructor(
        progressiveSources: List<ProgressiveSource>?,
        drmId: ByteArray?,
        cacheDirectory: File,
        trackStateFile: File?,
        restrictToOffline: Boolean
    ) : super(
        progressiveSources,
    ) {
        this.drmId = drmId
        this.cacheDirectory = cacheDirectory
        this.trackStateFile = trackStateFile
        this.isRestrictToOffline = restrictToOffline
    }

    companion object {
        /**
         * Creates a new offline source item from a source item.
         *
         * @param sourceItem The source item to create the offline source item from.
         * @param cacheDirectory A file system directory where downloaded media content is saved.
         */
        @JvmStatic
        fun fromSourceItem(
            sourceItem: SourceItem,
            cacheDirectory: File
        ): OfflineSourceItem {
            // Public entry point; it only delegates to create.
            return create(sourceItem, cacheDirectory)
        }

        internal fun create(
            sourceItem: SourceItem,
            cacheDirectory: File
        ): OfflineSourceItem {
            // Only the source that matches the item's type is carried over. The DRM id and the
            // track state file start as null, and offline restriction is off. A type outside these
            // four throws.
            val offlineSourceItem: OfflineSourceItem = when (sourceItem.type) {
                MediaSourceType.DASH -> OfflineSourceItem(
                    sourceItem.dashSource,
                    null,
                    cacheDirectory,
                    null,
                    false
                )
                MediaSourceType.HLS -> OfflineSourceItem(
                    sourceItem.hlsSource,
                    null,
                    cacheDirectory,
                    null,
                    false
                )
                MediaSourceType.SMOOTH -> OfflineSourceItem(
                    sourceItem.smoothSource,
                    null,
                    cacheDirectory,
                    null,
                    false
                )
                MediaSourceType.PROGRESSIVE -> OfflineSourceItem(
                    sourceItem.progressiveSources,
                    null,
                    cacheDirectory,
                    null,
                    false
                )
                else ->
                    throw IllegalArgumentException("Provided SourceItem has no type.")
            }

            offlineSourceItem.title = sourceItem.title
            offlineSourceItem.description = sourceItem.description
            // The URL is null when the item has no poster source.
            offlineSourceItem.setPosterImage(
                sourceItem.posterSource?.url,
                sourceItem.isPosterPersistent
            )

            // Subtitle tracks and DRM configurations are added one at a time through the item's
            // add methods.
            sourceItem.subtitleTracks.forEach {
                offlineSourceItem.addSubtitleTrack(it)
            }
            sourceItem.drmConfigurations.forEach {
                offlineSourceItem.addDRMConfiguration(it)
            }

            // The remaining settings are assigned straight from the source item.
            offlineSourceItem.thumbnailTrack = sourceItem.thumbnailTrack
            offlineSourceItem.labelingConfiguration = sourceItem.labelingConfiguration

            offlineSourceItem.vrConfiguration = sourceItem.vrConfiguration
            offlineSourceItem.videoCodecPriority = sourceItem.videoCodecPriority
            offlineSourceItem.audioCodecPriority = sourceItem.audioCodecPriority

            return offlineSourceItem
        }
    }
}
