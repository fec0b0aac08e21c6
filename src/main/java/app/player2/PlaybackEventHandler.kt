/*
 * Dispatches player, source and content-state callbacks to BasePlayerActivity. Each instance
 * serves one branch fixed at construction, and invoke casts its argument to the type that branch
 * expects. Track-change branches save the chosen audio and subtitle indexes in preferences, and
 * the Ready branch reads them back, so both sides must use the same keys and index meaning. Branch
 * 6 is the setup path: it turns the view model's content setup and the optional ads/weather extras
 * into source, player, UI and analytics configs, hands them to the player wrapper, and then
 * registers listeners. The time-change branch limits analytics and progress reporting to one call
 * every 30 seconds.
 */
package app.player2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.ui.CustomMessageHandler
import app.player.CallbackHandler
import app.player.LicenseResponseParser
import app.player.PlayerCallbacks
import app.player.PlayerConstants
import app.player.PlayerController
import app.player.PlayerJsBridge
import app.player.SwitchLambda
import app.compat.ServiceLocator
import app.events2.CastingState
import app.reflect2.AppPreferences
import app.errors.Analytics
import app.catalog.ContentViewUtils
import tracing.TraceParamsBuilder
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.veratv.dto.ExtraPlayingContentData
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity
import uy.com.tordevel.cds.models.contentType
import uy.com.tordevel.cds.models.horizontalImage
import uy.com.tordevel.cds.models.id
import uy.com.tordevel.cds.models.isCastEnabled
import uy.com.tordevel.cds.models.isDRM
import uy.com.tordevel.cds.models.isTrackingEnabled
import uy.com.tordevel.cds.models.lastPositionPlayback
import uy.com.tordevel.cds.models.name
import uy.com.tordevel.cds.models.publicId
import uy.com.tordevel.cds.models.upfrontToken
import uy.com.tordevel.cds.models.url
import uy.com.tordevel.cds.models.widevineServer

// Player, source and content-state callbacks of BasePlayerActivity, selected by branch.
class PlaybackEventHandler(val activity: BasePlayerActivity, val branch: Int) : (Any?) -> Unit {
    /**
     * The argument is cast without a check, so a value of the wrong type for the branch, or null
     * where the cast is non-null, makes invoke throw.
     */
    override fun invoke(arg: Any?) {
        when (branch) {
            0 -> {
                val event = arg as PlayerEvent.Paused
                activity.trackEvent("pause")
                activity.setControlsHideTimer(true)
            }
            1 -> {
                val event = arg as PlayerEvent.Seek
                val wrapper = activity.playerWrapper
                val player = wrapper.playerView?.player
                if (player != null) {
                    // Stores the playhead truncated to Int in pendingIndex, so 12.9 becomes 12.
                    // Nothing is stored when the view has no player.
                    wrapper.pendingIndex = player.currentTime.toInt()
                }
            }
            2 -> {
                val event = arg as SourceEvent.AudioTrackChanged
                val wrapper = activity.playerWrapper
                val newTrack = event.newAudioTrack
                val player = wrapper.playerView?.player
                // The index is saved only for logged-in users on non-live streams. A null new
                // track saves nothing.
                if (player != null && newTrack != null && ServiceLocator.from(activity).isLoggedIn() && !player.isLive) {
                    val source = player.source
                    if (source != null) {
                        // indexOf returns -1 for a track not in the list, and -1 is saved as is.
                        // The Ready branch's lower-bound check then ignores it.
                        val idx = source.availableAudioTracks.indexOf(newTrack)
                        AppPreferences.getInstance(activity).preferences.edit().putInt("config_audiotrack_index", idx).apply()
                    }
                }
            }
            3 -> {
                val event = arg as SourceEvent.SubtitleTrackChanged
                val wrapper = activity.playerWrapper
                val newTrack = event.newSubtitleTrack
                val player = wrapper.playerView?.player
                if (player != null && ServiceLocator.from(activity).isLoggedIn() && !player.isLive) {
                    val source = if (newTrack != null) player.source else null
                    // When subtitles are turned off (null track) or there is no source, index 0 is
                    // saved instead of a list position.
                    val idx = if (newTrack != null && source != null) source.availableSubtitleTracks.indexOf(newTrack) else 0
                    AppPreferences.getInstance(activity).preferences.edit().putInt("config_subtitle_index", idx).apply()
                }
            }
            4 -> {
                val event = arg as PlayerEvent.Ready
                // Restore the saved audio track
                val audioPlayer = activity.playerWrapper.playerView?.player
                if (audioPlayer != null) {
                    val source = audioPlayer.source
                    // The saved index is restored only on non-live streams with a non-empty track
                    // list, matching the non-live condition used when it was saved.
                    if (source != null && source.availableAudioTracks.isNotEmpty() && !audioPlayer.isLive) {
                        // Defaults to index 1 when nothing was saved. The track is applied only
                        // when the index is inside the list.
                        val idx = AppPreferences.getInstance(activity).preferences.getInt("config_audiotrack_index", 1)
                        // The bounds check keeps the list access from throwing. For example, a
                        // saved -1, or an index of 3 on a two-track list, leaves the track
                        // unchanged.
                        if (idx >= 0 && idx < source.availableAudioTracks.size && !source.availableAudioTracks[idx].isNull()) {
                            audioPlayer.source?.setAudioTrack(source.availableAudioTracks[idx].id)
                        }
                    }
                }
                // Restore the saved subtitle track
                val subtitlePlayer = activity.playerWrapper.playerView?.player
                if (subtitlePlayer != null) {
                    val source = subtitlePlayer.source
                    if (source != null && source.availableSubtitleTracks.isNotEmpty() && !subtitlePlayer.isLive) {
                        val idx = AppPreferences.getInstance(activity).preferences.getInt("config_subtitle_index", 1)
                        // Uses the same bounds rule as the audio restore. With the default of 1
                        // and a one-entry subtitle list, nothing is selected.
                        if (idx >= 0 && idx < source.availableSubtitleTracks.size && !source.availableSubtitleTracks[idx].isNull()) {
                            subtitlePlayer.source?.setSubtitleTrack(source.availableSubtitleTracks[idx].id)
                        }
                    }
                }
                if (ServiceLocator.from(activity).isLoggedIn()) {
                    val content = activity.viewModel.content
                    // The "complete" event is sent here only for logged-in users whose content has
                    // tracking disabled and who have no GPS cast connection.
                    if (content != null && !content.isTrackingEnabled) {
                        activity.playerWrapper
                        if (!PlayerController.isGpsCastConnected()) {
                            activity.viewModel.sendAnalyticsEvent("complete", activity.buildTrackingParams(activity.viewModel.contentSetup))
                        }
                    }
                }
                val content = activity.viewModel.content
                if (content != null) {
                    // The "play" analytics event is logged on every Ready for any content, with
                    // the current network type label.
                    Analytics.logEvent("play", content.publicId, content.name, content.contentType, ContentViewUtils.getNetworkType(activity).label)
                }
                activity.showGuideIfAvailable()
                // A timeline marker is added only while the session flag on BasePlayerActivity is
                // false.
                if (!BasePlayerActivity.isSessionValid) {
                    activity.viewModel.addTimelineMarker(activity.playerWrapper)
                }
            }
            5 -> {
                val event = arg as PlayerEvent.PlaybackFinished
                activity.trackEvent("complete")
                // After the completion is tracked, the back dispatcher is used to leave the
                // player.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            6 -> {
                // Takes the same nullable value that requestAds passes to its callback. Null means
                // no ads config is built and lastTag is left untouched.
                val extras = arg as ExtraPlayingContentData?
                val wrapper = activity.playerWrapper
                val setup = activity.viewModel.contentSetup
                val viewModel = activity.viewModel
                // Extra source metadata: cast, preauth token and tracking flags
                val trackingParams = HashMap<String, String>()
                val currentContent = viewModel.content
                // For null content this writes the string "null", because toString is called on a
                // nullable Boolean.
                trackingParams["castEnabled"] = currentContent?.isCastEnabled.toString()
                trackingParams["preauthToken"] = viewModel.contentSetup.preauthToken
                val trackedContent = viewModel.content
                trackingParams["trackEnabled"] = (trackedContent != null && trackedContent.isTrackingEnabled).toString()
                val timeShiftAvailable = activity.viewModel.contentSetup.isTimeShiftEnabled
                val epochs = activity.viewModel.epochMarkers
                // Every change to the builder must happen before build is called further down.
                // configureBuilder, the advertising config and the network config are all applied
                // first.
                val builder = PlayerConfig.Builder()
                val cdsUrl = setup.getCdsUrl(epochs)
                val content = setup.content
                // A source is treated as DRM only when a CDS URL exists and reports isDRM. A
                // missing URL counts as non-DRM.
                val isDrm = cdsUrl?.isDRM == true
                val contentUri = setup.getContentUrl(epochs)
                // Without a CDS URL or content, no player is set up, but the listener registration
                // and loading reset after this block still run.
                if (cdsUrl != null && content != null) {
                    val root = wrapper.playerRootLayout
                    val safeCtx = root.context
                    val sourceConfig = if (isDrm) {
                        val config = SourceConfig(contentUri, SourceType.Dash)
                        // DRM sources start with trace parameters as metadata, with every value
                        // converted to a string. These are merged with the setup metadata further
                        // down.
                        config.metadata = TraceParamsBuilder.buildTraceParams(content, ServiceLocator.from(safeCtx), null, null).mapValues { it.value.toString() }
                        config.videoCodecPriority = PlayerConstants.VIDEO_CODEC_PRIORITY
                        val licenseUrl = cdsUrl.widevineServer
                        // Widevine license request with the upfront auth token header
                        val wideVine = WidevineConfig(licenseUrl).apply {
                            // Any headers the config already has are kept, and the upfront token
                            // is added under x-dt-auth-token.
                            val headers = this.httpHeaders ?: LinkedHashMap()
                            headers["x-dt-auth-token"] = cdsUrl.upfrontToken
                            this.httpHeaders = headers
                            this.prepareLicenseCallback = LicenseResponseParser()
                        }
                        config.drmConfig = wideVine
                        config
                    } else {
                        SourceConfig.fromUrl(contentUri)
                    }
                    sourceConfig.title = setup.title
                    sourceConfig.setPosterImage(setup.horizontalImage)
                    val sourceMetadata = setup.getMetadata(epochs)
                    // Merge order decides which value wins for a shared key. The setup metadata
                    // comes first, then the source's own metadata, then the tracking params. So a
                    // "castEnabled" key in the setup metadata is overwritten by trackingParams.
                    sourceConfig.metadata?.let { sourceMetadata.putAll(it) }
                    sourceMetadata.putAll(trackingParams)
                    sourceConfig.metadata = sourceMetadata
                    sourceConfig.videoCodecPriority = PlayerConstants.VIDEO_CODEC_PRIORITY
                    val startPos = setup.lastPositionPlayback
                    if (startPos != null) {
                        // A start position is set only when the setup has one. Otherwise the
                        // source has no options.
                        sourceConfig.options = SourceOptions(startPos.toInt().toDouble())
                    }
                    val thumbUrl = setup.vtt
                    // A thumbnail track is attached only for a non-empty VTT URL.
                    if (!thumbUrl.isNullOrEmpty()) {
                        sourceConfig.thumbnailTrack = ThumbnailTrack(thumbUrl)
                    }
                    wrapper.configureBuilder(builder, timeShiftAvailable)
                    if (extras != null) {
                        val current = extras.ads
                        // With no saved position the cutoff is 0, so every ad break is kept.
                        val position = setup.lastPositionPlayback ?: 0
                        val adConfig: AdvertisingConfig? = if (current != null) {
                            val adItems = java.util.ArrayList<AdItem>()
                            current.adBreaks.forEach { ab ->
                                val item: AdItem? =
                                    if (ab.position == 0 || ab.position >= position) {
                                        val rawPos = if (ab.position == 0) null else ab.position
                                        val label = rawPos?.toString() ?: "pre"
                                        // A break with a blank tag URL yields no item, even when
                                        // its position qualifies.
                                        ab.tag.url.takeUnless { it.isBlank() }?.let {
                                            AdItem(label, AdSource(AdSourceType.Ima, it))
                                        }
                                    } else {
                                        null
                                    }
                                if (item != null) adItems.add(item)
                            }
                            // If every break was filtered out, no advertising config is set, so
                            // the builder keeps whatever configureBuilder gave it.
                            if (adItems.isNotEmpty()) AdvertisingConfig(adItems) else null
                        } else null
                        adConfig?.let { builder.advertisingConfig = it }
                        // The weather info, which is null unless requestAds fetched it for a
                        // camera, is stored on the wrapper.
                        wrapper.lastTag = extras.weatherInfo
                    }
                    // Only DRM sources get a custom network config.
                    val networkConfig = if (isDrm) NetworkConfig(PlayerCallbacks(0), PlayerCallbacks(1)) else null
                    networkConfig?.let { builder.networkConfig = it }
                    val markers = setup.programMarkers
                    val playerConfig = builder.build()
                    val uiConfig = PlayerConfigFactory.createPlayerViewConfig("bitmovin.playerui.UIFactory.buildTordevelTVMobileScreenUI", markers)
                    // The analytics source config records the stream type as "LIVE" or "VOD" from
                    // setup.isLive, and the content id as a string.
                    val sourceConfigAnalytics = AnalyticsConfigFactory.createSourceConfig(contentUri, setup.title, setup.id.toString(), setup.isLive, if (setup.isLive) "LIVE" else "VOD")
                    val playerConfigAnalytics = AnalyticsConfigFactory.createPlayerConfig(ServiceLocator.from(safeCtx).getUserId())
                    // The player exists only after this call, so the player-view lookups below
                    // find a player only when this block ran.
                    wrapper.setupPlayer(playerConfig, sourceConfig, uiConfig, sourceConfigAnalytics, playerConfigAnalytics)
                    val bridge = PlayerJsBridge(activity)
                    val jsListener = CustomMessageHandler(bridge)
                    // The same handler instance is set on both the player view and the wrapper, so
                    // bridge messages go through one PlayerJsBridge.
                    wrapper.playerView?.customMessageHandler = jsListener
                    wrapper.customMessageHandler = jsListener
                }
                // The same BooleanRef is passed to both the Ready listener and the runnable posted
                // 800 ms later, so a value set by one is seen by the other.
                val seekDone = kotlin.jvm.internal.Ref.BooleanRef()
                val wrapper2 = activity.playerWrapper
                val seekListener = SwitchLambda(1, activity, seekDone)
                // The Ready listener is attached only if the view already has a player. Otherwise
                // only the delayed runnable runs.
                wrapper2.playerView?.player?.on(PlayerEvent.Ready::class) { seekListener(it) }
                activity.mainHandler.postDelayed(DispatchRunnable(0, seekDone, activity), 800L)
                activity.registerPlayerListeners()
                activity.setLoading(false)
            }
            7 -> {
                val event = arg as SourceEvent.Error
                activity.handlePlaybackError(event.data)
            }
            8 -> {
                // Only SuccessOutcome clears the loading state here. DefaultSealedState goes
                // straight to preparePlayback, and ErrorOutcome only shows its message.
                val handledResultState = arg as SealedStateBase
                when (handledResultState) {
                    is SuccessOutcome -> {
                        activity.setLoading(false)
                        when (val result = handledResultState.result) {
                            is Result.Success<*> -> activity.preparePlayback()
                            is Result.Fail<*> -> activity.showErrorMessage(result.error.message)
                        }
                    }
                    is ErrorOutcome -> activity.showErrorMessage(handledResultState.message)
                    is DefaultSealedState -> activity.preparePlayback()
                }
            }
            9 -> {
                val event = arg as PlayerEvent.Error
                activity.handlePlaybackError(event.data)
            }
            10 -> {
                val event = arg as PlayerEvent.CastStarted
                // The shared CastingState is created on first use with an empty device name, which
                // is then replaced by the event's device name.
                if (CastingState.instance == null) {
                    val session = CastingState()
                    session.deviceName = ""
                    CastingState.instance = session
                }
                val session = CastingState.instance!!
                session.deviceName = event.deviceName
                activity.initAnalyticsSession()
            }
            11 -> {
                val event = arg as PlayerEvent.CastStopped
                var wrapper = activity.playerWrapper
                // The wrapper is paused and then playback is resumed on the local player, so
                // playback continues on the device after casting ends.
                wrapper.pausePlayback()
                wrapper = activity.playerWrapper
                wrapper.playerView?.player?.play()
            }
            12 -> {
                val event = arg as PlayerEvent.Play
                activity.tracker?.requestFocus()
                activity.trackEvent("play")
                activity.setControlsHideTimer(false)
            }
            13 -> {
                val event = arg as PlayerEvent.Playing
                activity.setLoading(false)
                // Reaching Playing marks the retry as used and the first load as done, alongside
                // clearing the loading spinner.
                activity.hasRetried = true
                activity.viewModel.firstLoad = true
                activity.showGuideIfAvailable()
            }
            else -> {
                // Any branch number not matched above, including negatives and values from 14 up,
                // is handled as a time change.
                val event = arg as PlayerEvent.TimeChanged
                val wrapper = activity.playerWrapper
                val player = wrapper.playerView?.player
                if (player != null) {
                    wrapper.pendingIndex = player.currentTime.toInt()
                }
                // Send the "play" tracking event at most every 30 seconds
                if (activity.trackingEnabled) {
                    val viewModel = activity.viewModel
                    // The tracking params are built on every tick, even when the throttle below
                    // skips sending.
                    val trackingParams = activity.buildTrackingParams(activity.viewModel.contentSetup)
                    val lastRefresh = viewModel.lastRefreshTime
                    val now = System.currentTimeMillis()
                    // A zero timestamp means nothing has been sent yet, so the first tick sends at
                    // once. After a send at time T, a tick at T+29999 ms is skipped and one at
                    // T+30000 ms sends and resets the timestamp.
                    if (lastRefresh == 0L || now - lastRefresh >= 30000L) {
                        viewModel.lastRefreshTime = now
                        viewModel.sendAnalyticsEvent("play", trackingParams)
                    }
                }
                // Progress callback, also throttled to every 30 seconds
                val viewModel = activity.viewModel
                val contentBuilder = ContentViewUtils.getNetworkType(activity)
                val content = viewModel.content
                if (content != null) {
                    val lastProgress = viewModel.lastMarkerTime
                    // The handler is built on every tick but invoked only when lastMarkerTime is
                    // zero or at least 30 seconds old.
                    val callback = CallbackHandler(viewModel, 3, content, contentBuilder)
                    val now = System.currentTimeMillis()
                    // The same 30-second rule applies to lastMarkerTime, but that value is not
                    // written in this branch. The throttle therefore depends only on what the
                    // invoked handler records.
                    if (lastProgress == 0L || now - lastProgress >= 30000L) {
                        callback.invoke(now)
                    }
                }
            }
        }
    }
}
