/*
 * Loads a content's ads along the app's path and checks what the SDK's ad client makes of the
 * served VMAP and VAST files. The CDS content's ad config gives the VMAP tag. The client fetches
 * the tag, VmapAdBreakMapper turns it into breaks, and AdScheduler orders them. The first break's
 * VAST is then loaded and resolved by LinearAdResolver into a DefaultLinearAd, whose media file,
 * timing and trackers are checked. A separate test merges a wrapper's trackers with those of its
 * inline ad, and another maps an empty, broken or missing VAST to a VastErrorType.
 */
package com.bitmovin.player.core.ads2

import android.os.Handler
import android.os.Looper
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.ads.client.DefaultAdClient
import app.ads.models.VastResponse
import app.ads.models.VmapResponse
import app.cds.CdsRepository
import app.errors.VastError
import app.errors.VastErrorType
import app.functional.Either
import app.player.AdvertisementLoader
import app.session.ApiCall
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.InternalAd
import com.bitmovin.player.core.ad.DefaultLinearAd
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.ads3.AdTrackingEvent
import com.bitmovin.player.core.advertising.AdScheduler
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.fetch.FetcherFactory
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.vmap.VmapAdBreakMapper
import java.lang.reflect.Proxy
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubs.StubServer
import stubs.ads.AdServer
import stubs.media.MediaServer
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.DeviceRunner

// The ads of a content as the app finds them (the ad config that the CDS names for it) loaded by the player's
// ad client from the stand-in ad server: the VMAP's breaks go into the ad schedule, each break's VAST is read and
// resolved to the ad clip on the stand-in streaming host; an empty or broken VAST gives an error, not an ad.
@RunWith(DeviceRunner::class)
class AdLoadingTest {
    /**
     * Set in startServers; its base URL prefixes the ad media file that the VAST files point to.
     */
    private lateinit var media: MediaServer
    /**
     * Receives the AdScheduled events that the scheduler and the VMAP mapper emit.
     */
    private val events = PlayerEventDispatcher(Handler(Looper.getMainLooper()))
    /**
     * Each URL gets a new HttpTextFetcher over its own data source, with connect and read timeouts
     * of 5000 ms.
     */
    private val client = DefaultAdClient(
        FetcherFactory { url -> HttpTextFetcher(DefaultHttpDataSource.Factory().setConnectTimeoutMs(5000).setReadTimeoutMs(5000).createDataSource(), url) },
    )

    // The player's time service, as the VMAP mapping reads it: the content (the 4-second clip) is 4 s long.
    private val timeService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncController::class.java)) { _, method, _ ->
        if (method.name == "getDuration") 4.0 else null
    } as SyncController

    /**
     * StubServer starts before the media and ad servers. The shared CdsRepository is then rebuilt
     * from its existing client and remote source with a new ApiCall on the test application; the
     * !! fails if no repository instance was set.
     */
    @Before
    fun startServers() {
        StubServer.start()
        media = MediaServer.start()
        AdServer.start(media.base())
        val built = CdsRepository.instance!!
        CdsRepository.instance = CdsRepository(built.client, ApiCall(RuntimeEnvironment.getApplication(), built.remoteSource), built.remoteSource)
    }

    /**
     * The fresh meter fills both slots of TransferListenerBandwidthMeter, and clicks are ignored.
     * single() demands exactly one ad in the response, and the cast throws unless the resolver
     * made a DefaultLinearAd.
     */
    private fun resolve(response: VastResponse): DefaultLinearAd {
        val meter = DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build()
        val callback = object : BitmovinAdCallback {
            override fun onAdClicked(ad: InternalAd) {}
        }
        return LinearAdResolver(callback, TransferListenerBandwidthMeter(meter, meter), PlayerConfig()).create(response.ads!!.single()) as DefaultLinearAd
    }

    /**
     * Covers the whole path, from CDS content through to a resolved linear ad.
     */
    @Test
    fun theContentsVmapSchedulesAPreRollAndAMidRollWhoseVastNamesTheAdClip() {
        val repo = CdsRepository.instance!!
        // The cast fails the test if the lookup returns anything other than CdsContent.
        val content = runBlocking { repo.fetchContentById("pelicula-la-rambla") } as CdsContent
        val ads = runBlocking { AdvertisementLoader.loadAds(content) }!!
        // single() requires the content's ad config to hold exactly one break.
        val tag = ads.adBreaks.single().tag.url
        assertEquals(AdServer.url("vmap.xml"), tag)

        // A Left, such as a fetch or parse failure, fails here with a ClassCastException, as does
        // a VAST where a VMAP is expected.
        val vmap = (runBlocking { client.loadAdTag(tag, 5.seconds) } as Either.Right).right as VmapResponse
        val scheduler = AdScheduler(events)
        val announced = mutableListOf<Int>()
        // Each AdScheduled event records its numberOfAds; [1, 2] means the count is the schedule's
        // total after each addition.
        events.on(PlayerEvent.AdScheduled::class) { announced += it.numberOfAds }
        // The tag is wrapped as an IMA source config. Positions are resolved with the proxy above,
        // whose getDuration gives 4.0 and every other method null.
        VmapAdBreakMapper(events, timeService).mapAdBreaks(vmap, AdSourceConfig.DefaultImaConfig(tag)).forEach { scheduler.add(it) }

        val schedule = scheduler.getSchedule().value
        // The mid-roll's position comes out as "2.0": a time in seconds, not the VMAP's own offset
        // text.
        assertEquals(listOf("pre", "2.0"), schedule.map { it.adItemFlow.value.position })
        assertEquals(listOf(0.0, 2.0), schedule.map { it.adBreakFlow.value.scheduleTime })
        assertEquals(listOf("preroll", "midroll-1"), schedule.map { it.adBreakFlow.value.id })
        // Two announcements, one per break.
        assertEquals(listOf(1, 2), announced)

        // single() requires the pre-roll to carry exactly one source.
        val vastTag = schedule.first().adItemFlow.value.sources.single().tag
        assertEquals(AdServer.url("vast.xml"), vastTag)
        val ad = resolve((runBlocking { client.vastLoader.loadFromTag(vastTag, 5.seconds) } as Either.Right).right)
        // The DASH file, not the Flash one, with the linear creative's timing and click-through.
        assertEquals(media.base() + "clip/manifest.mpd", ad.mediaFileUrl)
        // A delta of 0.0 makes these exact comparisons of the parsed durations.
        assertEquals(4.0, ad.duration, 0.0)
        assertEquals(2.0, ad.skippableAfter!!, 0.0)
        assertEquals("https://store.example/", ad.clickThroughUrl)
        assertEquals("application/dash+xml", ad.data!!.mimeType)
        // filter keeps the order of trackingEvents, so this also checks the order: start, error,
        // impression, click.
        assertEquals(
            listOf(AdServer.url("track/start"), AdServer.url("track/error?code=[ERRORCODE]"), AdServer.url("track/impression"), AdServer.url("track/click")),
            ad.trackingEvents.filter { it is AdTrackingEvent.Start || it is AdTrackingEvent.Error || it is AdTrackingEvent.Impression || it is AdTrackingEvent.Click }.map { it.url },
        )
        // A progress tracker with a 1.0 s time offset must survive resolution.
        assertTrue(ad.trackingEvents.any { it is AdTrackingEvent.Progress && it.offset == com.bitmovin.player.core.ads3.AdOffset.AdOffsetTime(1.0) })
    }

    @Test
    fun aWrappersTrackingJoinsTheInlineAdsItLeadsTo() {
        // The wrapper URL is resolved through to its inline ad, so the media file is the same clip
        // as in the direct VAST.
        val ad = resolve((runBlocking { client.vastLoader.loadFromTag(AdServer.url("vast-wrapper.xml"), 5.seconds) } as Either.Right).right)

        assertEquals(media.base() + "clip/manifest.mpd", ad.mediaFileUrl)
        // The wrapper's linear tracking comes before the inline ad's; its impressions and error URLs after the inline ad's.
        assertEquals(listOf(AdServer.url("track/wrapper-start"), AdServer.url("track/start")), ad.trackingEvents.filterIsInstance<AdTrackingEvent.Start>().map { it.url })
        assertEquals(listOf(AdServer.url("track/impression"), AdServer.url("track/wrapper-impression")), ad.trackingEvents.filterIsInstance<AdTrackingEvent.Impression>().map { it.url })
        assertEquals(listOf(AdServer.url("track/error?code=[ERRORCODE]"), AdServer.url("track/wrapper-error")), ad.trackingEvents.filterIsInstance<AdTrackingEvent.Error>().map { it.url })
    }

    @Test
    fun anEmptyBrokenOrMissingVastGivesAnErrorInsteadOfAnAd() {
        // The cast requires a Left; a successfully loaded ad fails the test. Only the error's type
        // is compared.
        fun error(name: String) = (runBlocking { client.vastLoader.loadFromTag(AdServer.url(name), 5.seconds) } as Either.Left<VastError>).left.type

        // An empty VAST is reported as a wrapper error with no VAST response, not as an ad with no
        // media.
        assertEquals(VastErrorType.WrapperErrorNoVastResponse, error("vast-empty.xml"))
        assertEquals(VastErrorType.XmlParsingError, error("vast-broken.xml"))
        // A tag the server does not serve is reported as a general wrapper error.
        assertEquals(VastErrorType.GeneralWrapperError, error("vast-missing.xml"))
    }
}
