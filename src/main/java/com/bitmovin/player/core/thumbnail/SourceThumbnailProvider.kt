/*
 * Supplies thumbnails for one source from one of three origins: a WebVTT track set in the source
 * config, HLS image streams listed in the multivariant playlist, or DASH thumbnails extracted from
 * the manifest on each request. A playback session listener started in init loads the configured
 * track, then checks the current timeline, and the player listener re-checks it on every timeline
 * change. HLS and WebVTT loads run on the main scope and write the parsed track into the shared
 * timeline store, which getThumbnail falls back to. Using a configured URL sets
 * thumbnailTrackLoaded, which switches off both HLS loading and DASH extraction. dispose detaches
 * the listener, cancels the jobs and clears the store.
 */
package com.bitmovin.player.core.thumbnail

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.HlsManifest
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dash.DashBaseUrlRetrievalStrategy
import com.bitmovin.player.core.dashthumbnail.DashThumbnailExtractor
import com.bitmovin.player.core.dashthumbnail.ThumbnailResult
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.findPeriodIndexAtTime
import com.bitmovin.player.core.drm2.findWindow
import com.bitmovin.player.core.drm2.getDashManifest
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.session2.ParseResult
import com.bitmovin.player.core.session2.ThumbnailLoader
import com.bitmovin.player.core.session2.parseStreamInfo
import com.bitmovin.player.core.source.AttributeParser
import com.bitmovin.player.core.source.DisplaySizeProvider
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.listenWithScope
import com.bitmovin.player.core.subtitle2.WebVttThumbnailTrackParser
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class SourceThumbnailProvider(
    private val sourceId: String,
    coroutineScope: PlayerCoroutineScope,
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
    private val sourceConfig: SourceConfig,
    private val playerConfig: PlayerConfig,
    private val exoPlayer: PlayerApi,
    private val deviceInformationProvider: DisplaySizeProvider,
    private val deficiencyService: SourceDeficiencyService,
    private val thumbnailTimelineStore: ThumbnailTimelineStore,
    private val webVttThumbnailTrackParser: WebVttThumbnailTrackParser,
    private val impThumbnailParser: ThumbnailLoader,
    private val dashThumbnailTranslator: DashThumbnailExtractor,
    private val hlsManifestParser: AttributeParser,
    private val dashBaseUrlRetrievalStrategy: DashBaseUrlRetrievalStrategy,
    private val playbackTimeProvider: SyncSource,
) : ThumbnailProvider {
    private val mainScope = coroutineScope.createMainScope()
    /**
     * Holds only the latest track load so the next one can cancel it; the HLS tag-parsing
     * coroutines are launched separately and are not tracked here.
     */
    private var loadJob: Job? = null

    /**
     * Added in init and removed in dispose.
     */
    private val timelineListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            updateManifestFromTimeline(timeline)
        }
    }

    /**
     * Last HLS manifest seen, so timeline updates that carry the same manifest do not start
     * another load; null while the source has no HLS window.
     */
    private var currentManifest: HlsManifest? = null
    /**
     * Becomes true only when a configured WebVTT URL is used, and this class never resets it.
     */
    private var thumbnailTrackLoaded = false
    private val playbackSessionJob: Job

    init {
        // The configured track is loaded first so the flag is already set when the timeline is
        // checked, which skips HLS loading for that source.
        playbackSessionJob = store.playbackSession.listenWithScope(coroutineScope) {
            loadConfiguredThumbnailTrack()
            updateManifestFromTimeline(exoPlayer.currentTimeline)
        }
        exoPlayer.addListener(timelineListener)
    }

    override fun dispose() {
        exoPlayer.removeListener(timelineListener)
        playbackSessionJob.cancel()
        mainScope.cancel()
        thumbnailTimelineStore.clear()
    }

    override fun getThumbnail(position: Double): Thumbnail? {
        // Converts the relative position to the absolute time used by the DASH period lookup and
        // extractor, e.g. offset 100 and position 5 give 105; the store fallback below still
        // receives the raw position.
        val absoluteTime = playbackTimeProvider.liveEdgeOffset + position
        val resolution = deviceInformationProvider.displaySize

        if (!thumbnailTrackLoaded) {
            val timeline = exoPlayer.currentTimeline
            val dashManifest = timeline.getDashManifest(sourceId)
            if (dashManifest != null) {
                // No period at that time means no thumbnail, and the store is not consulted.
                val periodIndex = timeline.findPeriodIndexAtTime(absoluteTime, sourceId) ?: return null
                return when (
                    val result = dashThumbnailTranslator.extractThumbnail(
                        time = absoluteTime,
                        requestedResolution = resolution,
                        manifest = dashManifest,
                        periodIndex = periodIndex,
                        baseUrlRetrievalStrategy = dashBaseUrlRetrievalStrategy,
                    )
                ) {
                    is ThumbnailResult.Success -> result.thumbnail
                    is ThumbnailResult.Failure -> {
                        // A failed DASH extraction is reported as a source warning and returns
                        // null instead of falling back to the store.
                        deficiencyService.emitSourceWarning(
                            SourceEvent.Warning(
                                SourceWarningCode.ThumbnailParsingFailed,
                                result.message,
                            ),
                        )
                        null
                    }
                }
            }
        }
        // Fallback to HLS or custom WebVTT
        return thumbnailTimelineStore.getThumbnail(position)
    }

    private fun updateManifestFromTimeline(timeline: Timeline) {
        // Stops late timeline events from starting loads after a configured track was used or once
        // the source is unloaded.
        if (thumbnailTrackLoaded || isSourceUnloaded()) return

        // Yields null for a missing window or any non-HLS manifest, such as DASH.
        val hlsManifest = timeline.findWindow(sourceId)?.manifest as? HlsManifest

        // Recording a change to null as well means that a manifest which comes back after a null
        // timeline is loaded again.
        if (currentManifest == hlsManifest) return
        currentManifest = hlsManifest

        if (hlsManifest != null) loadImagePlaylist(hlsManifest)
    }

    private fun isSourceUnloaded(): Boolean {
        return store.playbackSession.loadingState.value == LoadingState.Unloaded
    }

    private fun loadImagePlaylist(hlsManifest: HlsManifest) {
        mainScope.launch {
            val imageStreamTags =
                hlsManifest.multivariantPlaylist.tags.filter {
                    // Only image stream entries from the multivariant playlist describe thumbnail
                    // playlists.
                    it.startsWith("#EXT-X-IMAGE-STREAM-INF")
                }

            val thumbnailPlaylists =
                imageStreamTags.mapNotNull { tag ->
                    when (val result = hlsManifestParser.parseStreamInfo(tag)) {
                        is ParseResult.Success -> result.info
                        is ParseResult.Failure -> {
                            // A tag that fails to parse is reported and dropped, and the remaining
                            // tags still load; an empty list is still handed to the loader.
                            deficiencyService.emitSourceWarning(result.warning)
                            null
                        }
                    }
                }

            val imagePlaylist =
                ThumbnailPlaylist.ImageMediaPlaylist(
                    baseUri = hlsManifest.multivariantPlaylist.baseUri,
                    playlists = thumbnailPlaylists,
                )

            loadThumbnailTrack(imagePlaylist)
        }
    }

    /**
     * Starting a new load cancels any earlier one, so only the most recent playlist can write to
     * the store.
     */
    private fun loadThumbnailTrack(playlist: ThumbnailPlaylist) {
        // Cancel previous load job in case it's still running
        loadJob?.cancel()

        loadJob = mainScope.launch {
            val track = when (playlist) {
                is ThumbnailPlaylist.WebVttPlaylist -> webVttThumbnailTrackParser.parse(playlist)
                is ThumbnailPlaylist.ImageMediaPlaylist -> impThumbnailParser.loadThumbnails(playlist)
            }
            // A null result leaves whatever track the store already holds in place.
            track?.let {
                thumbnailTimelineStore.setTrack(it)
            }
        }
    }

    /**
     * Without a thumbnail track in the config nothing happens. A track without a URL produces a
     * warning through the event emitter, and the flag stays false. With a URL, the flag is set
     * right after the load is launched, before parsing has finished.
     */
    private fun loadConfiguredThumbnailTrack() {
        sourceConfig.thumbnailTrack?.let { thumbnailTrack ->
            val thumbnailTrackUrl = thumbnailTrack.url
            if (thumbnailTrackUrl == null) {
                val message = "Thumbnail track was provided without an url."
                eventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        message,
                    ),
                )
            } else {
                loadThumbnailTrack(ThumbnailPlaylist.WebVttPlaylist(thumbnailTrackUrl))
                thumbnailTrackLoaded = true
            }
        }
    }
}
