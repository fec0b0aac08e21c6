/*
 * Loads scheduled ad items in the background and turns each into either a playable ad break or new
 * queued items. Each call to remove launches a coroutine on one shared main scope, and that
 * coroutine branches on the item's current source type. A VAST result becomes a BitmovinAdBreak on
 * the same item, which is then marked LOADED. A VMAP result, or a fallback built from an
 * unparsable document, is queued on adSchedule as new items, and the original item is marked
 * DESTROYED. Load errors go to the single registered listener, and release cancels every pending
 * load.
 */
package com.bitmovin.player.core.ads2

import app.ads.client.DefaultAdClient
import app.ads.models.AdClient
import app.ads.models.VastResponse
import app.ads.models.VmapResponse
import vmaperror.VmapError
import app.functional.Either
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.advertising.applyScheduleTime
import com.bitmovin.player.core.advertising.setStatus
import com.bitmovin.player.core.advertising.AdErrorCallback
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdLoadState
import com.bitmovin.player.core.advertising.AdQueue
import com.bitmovin.player.core.advertising.AdItemLoader
import com.bitmovin.player.core.advertising.InlineAdSource
import com.bitmovin.player.core.advertising.AdHandlerType
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.LinearAdItem
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.vmap.VmapAdBreakMapper
import com.bitmovin.player.core.session.CoroutineScopeProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

/**
 * All network and parsing work goes through adClient, which is cast to DefaultAdClient wherever a
 * load or parse is needed, so any other AdClient fails with a ClassCastException on those paths.
 */
internal class AdLoader(
    private val adClient: AdClient,
    private val vastResponseMapper: ComponentFactory,
    private val coroutineScope: CoroutineScopeProvider,
    private val timeService: SyncController,
    private val eventEmitter: DispatchListener,
    private val vmapAdTranslator: VmapAdBreakMapper,
    private val adSchedule: AdQueue,
): AdItemLoader {

    /**
     * Only one listener is kept, so a later addListener replaces the earlier one; while it is
     * null, every load error is left unreported.
     */
    private var listener: AdErrorCallback? = null

    /**
     * Every load launched by remove runs in this one scope, so cancelling it in release stops all
     * loads still in flight.
     */
    private val mainScope = coroutineScope.createMainScope()

    override fun start() {}

    override fun addListener(listener: AdErrorCallback) {
        this.listener = listener
    }

    override fun release() {
        mainScope.cancel()
    }

    /**
     * Returns at once; each call launches its own load, so passing the same item twice loads it
     * twice concurrently.
     */
    override fun remove(scheduledAdItem: AdItemController) {
        mainScope.launch {
            loadAdItem(scheduledAdItem)
        }
    }

    /**
     * The time mark is taken before anything else, so the durations reported later include the
     * whole loading path. The item is marked LOADING and gets its schedule time before the source
     * is chosen by currentAdIndex.
     */
    private suspend fun loadAdItem(adItem: AdItemController) {
        val currentTimeStamp = TimeSource.Monotonic.markNow()
        adItem.setStatus(AdLoadState.LOADING)

        val currentTime = timeService.duration
        adItem.applyScheduleTime(currentTime)
        adItem.adConfig = adItem.adBreakFlow.value as AdConfig

        // An index outside sources throws, and InterstitialConfig throws on purpose; both
        // exceptions escape inside the launched coroutine rather than reaching the listener.
        when (val sourceConfig = (adItem.adItemFlow.value as InternalAdItem).sources[adItem.currentAdIndex]) {
            is AdSourceConfig.BitmovinConfig -> loadVastAd(adItem, sourceConfig, currentTimeStamp)
            is AdSourceConfig.InterstitialConfig -> throw IllegalStateException("Unexpected source type: $sourceConfig")
            is AdSourceConfig.ProgressiveConfig -> startLoading(adItem, sourceConfig, timeService.duration)
            is AdSourceConfig.DefaultImaConfig -> loadVmapAd(adItem, sourceConfig, currentTimeStamp)
        }
    }

    private suspend fun loadVastAd(
        adItem: AdItemController,
        vastSourceConfig: AdSourceConfig.BitmovinConfig,
        manifestLoadingStartedTimestamp: TimeSource.Monotonic.ValueTimeMark
    ) {
        // Report that we are going to load a single VastAd or a Vmap
        eventEmitter.emitAdManifestLoad(adItem.adBreakFlow.value)

        // A VastAdSource that already holds a response is returned without any request; any other
        // source fetches the tag.
        val adSource = if (vastSourceConfig.adSource is InlineAdSource.VastAdSource) {
            vastSourceConfig.requestAdFromTag(vastSourceConfig.adSource as InlineAdSource.VastAdSource)
        } else {
            vastSourceConfig.fetchAdSource()
        }
        when (adSource) {
            is Either.Left -> listener?.let {
                emitLoadError(
                    it,
                    adItem,
                    adSource.left
                )
            }
            is Either.Right -> {
                when (val adResponse = adSource.right) {
                    is VastResponse -> {
                        // The new break is stored on the item before adConfig and the LOADED
                        // status are set. For example, with the mark at 0 ms and the response at
                        // 350 ms, 350 is reported.
                        val adBreak = buildAdBreak(adResponse, adItem)
                        adItem.updateAdBreak(adBreak)

                        adItem.adConfig = adBreak as AdConfig
                        adItem.setStatus(AdLoadState.LOADED)
                        eventEmitter.emitAdManifestLoaded(adBreak, manifestLoadingStartedTimestamp.elapsedNow().inWholeMilliseconds)
                    }
                    is VmapResponse -> {
                        // No single break is built for VMAP, so the loaded event carries the
                        // item's original break.
                        eventEmitter.emitAdManifestLoaded(adItem.adBreakFlow.value as AdBreak, manifestLoadingStartedTimestamp.elapsedNow().inWholeMilliseconds)

                        // The lambda parameter shadows the outer adItem, so inside it refers to
                        // each mapped item; the outer item is destroyed after all of them are
                        // queued.
                        vmapAdTranslator.mapAdBreaks(adResponse, vastSourceConfig).forEach { adItem ->
                            adSchedule.add(adItem)
                        }
                        adItem.setStatus(AdLoadState.DESTROYED)
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher, with vastLoadTimeout read as whole seconds.
     */
    private suspend fun AdSourceConfig.BitmovinConfig.fetchAdSource() = withContext(coroutineScope.dispatchers.io) {
        (adClient as DefaultAdClient).loadAdTag(
            tag,
            vastLoadTimeout.seconds
        )
    }

    /**
     * A null adSource, or one with no stored response, falls through to a real request on the tag.
     */
    private suspend fun AdSourceConfig.BitmovinConfig.requestAdFromTag(adSource: InlineAdSource.VastAdSource?) = withContext(coroutineScope.dispatchers.io) {
        if (adSource?.vastResponse != null) {
            Either.Right(adSource.vastResponse)
        } else {
            (adClient as DefaultAdClient).vastLoader.loadFromTag(
                tag,
                vastLoadTimeout.seconds
            )
        }
    }

    private suspend fun loadVmapAd(
        adItem: AdItemController,
        vmapSourceConfig: AdSourceConfig.DefaultImaConfig,
        vmapLoadingStartedTimestamp: TimeSource.Monotonic.ValueTimeMark
    ) {
        eventEmitter.emitAdManifestLoad(adItem.adBreakFlow.value)

        // Everything below, including queuing and the status change, runs on the IO dispatcher.
        withContext(coroutineScope.dispatchers.io) {
            // Exceeding the timeout throws TimeoutCancellationException instead of returning
            // Either.Left, so the listener is not told and the coroutine ends.
            val documentResult = withTimeout(vmapSourceConfig.vastLoadTimeout.seconds) {
                (adClient as DefaultAdClient).loadDocument(vmapSourceConfig.tag)
            }
            val vmapDocument = when (documentResult) {
                is Either.Left -> {
                    listener?.let { emitLoadError(it, adItem, documentResult.left) }
                    // After a failed fetch the item stays LOADING and nothing is queued.
                    return@withContext
                }
                is Either.Right -> documentResult.right
            }

            // Parse the loaded document into a VMAP response
            val vmapResponse = when (val parsed = (adClient as DefaultAdClient).vmapParser.parse(vmapDocument)) {
                is Either.Right -> Either.Right(VmapResponse(parsed.right.adBreaks, parsed.right.version))
                is Either.Left -> Either.Left(parsed.left)
            }

            // The loaded event fires only when the document parses as VMAP.
            val adItems = when (vmapResponse) {
                is Either.Right -> {
                    eventEmitter.emitAdManifestLoaded(adItem.adBreakFlow.value as AdBreak, vmapLoadingStartedTimestamp.elapsedNow().inWholeMilliseconds)
                    Either.Right(vmapAdTranslator.mapAdBreaks(vmapResponse.right, vmapSourceConfig))
                }
                is Either.Left -> vmapResponse
            }

            // Fall back to IMA with the loaded document when the VMAP response cannot be parsed
            val scheduledAdItems = when (adItems) {
                is Either.Right -> adItems.right
                is Either.Left -> {
                    // Non-IMA sources are dropped, so the replacement item may end up with no
                    // sources. The document is parsed once per IMA source, and a failed VAST parse
                    // stores a null response.
                    val internalAdItem = adItem.adItemFlow.value as InternalAdItem
                    // Only IMA sources are kept. Each one gets the already fetched document
                    // inline (read as VAST), so the replacement item loads from that
                    // document instead of fetching the tag again.
                    val imaSources = (adItem.adItemFlow.value as InternalAdItem).sources.mapNotNull { source ->
                        (source as? AdSourceConfig.DefaultImaConfig)?.copy(
                            adSource = InlineAdSource.VastAdSource((adClient.vastLoader.parse(vmapDocument) as? Either.Right)?.right),
                        )
                    }
                    // Exactly one replacement item is queued: it uses the IMA handler and keeps
                    // the original break.
                    listOf(
                        AdItemController(
                            internalAdItem.copy(sources = imaSources),
                            AdHandlerType.Ima,
                            adItem.adBreakFlow.value
                        )
                    )
                }
            }
            // Both outcomes end the same way: the new items are queued first, then the original
            // item is destroyed.
            scheduledAdItems.forEach { adSchedule.add(it) }
            adItem.setStatus(AdLoadState.DESTROYED)
        }
    }

    /**
     * The first ads are mapped eagerly, and a null ad list gives an empty one. Further ads come
     * lazily: each next() fetches the next bundle on IO and maps it, and a null result ends the
     * sequence.
     */
    private fun buildAdBreak(response: VastResponse, adItem: AdItemController): BitmovinAdBreak {
        val ads = response.ads.orEmpty().map { vastResponseMapper.create(it) }
        val adBuffet = object : Sequencer {
            override suspend fun next(): LinearAdItem? {
                val nextAdBundle = withContext(coroutineScope.dispatchers.io) {
                    response.adBuffet.next()
                }
                return nextAdBundle?.let {
                    vastResponseMapper.create(it)
                }
            }
        }

        // A DefaultAdBreak keeps its own schedule time and replaced duration; any other break has
        // both worked out from the item.
        return when (val adBreak = adItem.adBreakFlow.value) {
            is DefaultAdBreak -> BitmovinAdBreak(
                id = adBreak.id,
                scheduleTime = adBreak.scheduleTime,
                ads = ads,
                replaceContentDuration = adBreak.replaceContentDuration,
                adBuffet = adBuffet
            )
            else -> {
                val id = adItem.adBreakFlow.value.id
                // The duration is read again here, so after a slow request it can differ from the
                // value used by applyScheduleTime.
                val currentTime = timeService.duration
                val scheduleTime = adItem.resolveScheduleTime(currentTime)
                    ?: Double.POSITIVE_INFINITY // Unresolved schedule times fall back to infinity
                // The value is null when getPlaybackValue gives null; for example, a 30-second
                // duration becomes 30.0.
                val replaceContentDuration = (adItem.adItemFlow.value as InternalAdItem).replaceContentDuration.getPlaybackValue()?.toDouble(DurationUnit.SECONDS)

                BitmovinAdBreak(
                    id = id,
                    scheduleTime = scheduleTime,
                    ads = ads,
                    replaceContentDuration = replaceContentDuration,
                    adBuffet = adBuffet
                )
            }
        }
    }
}
