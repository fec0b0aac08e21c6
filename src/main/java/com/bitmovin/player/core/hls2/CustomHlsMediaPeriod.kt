/*
 * Builds HLS media periods whose sample stream wrappers are of a retrying type and whose chunk
 * requests are tagged by track type. Each call to buildSampleStreamWrapper creates a fresh
 * HlsChunkSource that reads through a RemappingHlsDataSourceFactory. Media requests for that
 * wrapper therefore carry the type from HlsTypeRemapper.remap(trackType), while other requests
 * keep their own type. The remaining constructor arguments go unchanged to HlsMediaPeriod, which
 * also supplies the fields used when building wrappers. One extra flag is returned from an
 * overridden hook that decides whether chunkless preparation exposes an emsg track group instead
 * of an ID3 one.
 */
package com.bitmovin.player.core.hls2

import android.net.Uri
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.HlsChunkSource
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaPeriod
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.util.ReleasableExecutor
import com.google.common.base.Supplier

@UnstableApi
internal class CustomHlsMediaPeriod(
    extractorFactory: HlsExtractorFactory,
    playlistTracker: HlsPlaylistTracker,
    dataSourceFactory: HlsDataSourceFactory,
    mediaTransferListener: TransferListener?,
    cmcdConfiguration: CmcdConfiguration?,
    drmSessionManager: DrmSessionManager,
    drmEventDispatcher: DrmSessionEventListener.EventDispatcher,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    eventDispatcher: MediaSourceEventListener.EventDispatcher,
    allocator: Allocator,
    compositeSequenceableLoaderFactory: CompositeSequenceableLoaderFactory,
    allowChunklessPreparation: Boolean,
    metadataType: Int,
    useSessionKeys: Boolean,
    playerId: PlayerId,
    timestampAdjusterInitializationTimeoutMs: Long,
    downloadExecutorSupplier: Supplier<ReleasableExecutor>?,
    // Whether the "emsg" track group is exposed instead of the "ID3" one for chunkless preparation
    private val shouldExposeEmsgTrackGroup: Boolean,
) : HlsMediaPeriod(
    extractorFactory,
    playlistTracker,
    dataSourceFactory,
    mediaTransferListener,
    cmcdConfiguration,
    drmSessionManager,
    drmEventDispatcher,
    loadErrorHandlingPolicy,
    eventDispatcher,
    allocator,
    compositeSequenceableLoaderFactory,
    allowChunklessPreparation,
    metadataType,
    useSessionKeys,
    playerId,
    timestampAdjusterInitializationTimeoutMs,
    downloadExecutorSupplier
) {
    /**
     * The inherited timestampAdjusterProvider passed below is shared by every chunk source this
     * period builds. A download executor is taken from the supplier on each call, or null is
     * passed when there is no supplier.
     */
    override fun buildSampleStreamWrapper(
        uid: String,
        trackType: Int,
        playlistUrls: Array<Uri>,
        playlistFormats: Array<Format>,
        muxedAudioFormat: Format?,
        muxedCaptionFormats: List<Format>?,
        overridingDrmInitData: Map<String, DrmInitData>,
        positionUs: Long,
    ): HlsSampleStreamWrapper {
        // The chunk source and wrapper are built per call, so each wrapper gets its own remapping
        // factory around the shared dataSourceFactory.
        return RetryingHlsSampleStreamWrapper(
            uid,
            trackType,
            sampleStreamWrapperCallback,
            HlsChunkSource(
                extractorFactory,
                playlistTracker,
                playlistUrls,
                playlistFormats,
                RemappingHlsDataSourceFactory(
                    HlsTypeRemapper.remap(trackType),
                    dataSourceFactory
                ),
                mediaTransferListener,
                timestampAdjusterProvider,
                timestampAdjusterInitializationTimeoutMs,
                muxedCaptionFormats,
                playerId,
                cmcdConfiguration
            ),
            overridingDrmInitData,
            allocator,
            positionUs,
            muxedAudioFormat,
            drmSessionManager,
            drmEventDispatcher,
            loadErrorHandlingPolicy,
            eventDispatcher,
            metadataType,
            downloadExecutorSupplier?.get()
        )
    }

    /**
     * Returns the value fixed at construction, so the choice cannot change during the period's
     * life.
     */
    override fun bitmovinShouldExposeEmsgTrackGroupInsteadOfId3ForChunklessPreparations(): Boolean {
        return shouldExposeEmsgTrackGroup
    }
}
