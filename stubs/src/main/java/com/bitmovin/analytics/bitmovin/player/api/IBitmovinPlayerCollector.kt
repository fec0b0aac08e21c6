// Stand-in for the analytics collector library of the player SDK (served by no registry), with only the members
// that the SDK's player/analytics/collector calls. It does the collector's work in small: it follows the attached
// player's events and, when playback starts (PlayerEvent.Playing), posts an analytics sample (JSON: impression,
// user, licence key, source metadata, custom data, the player's time) to the analytics host, INGRESS_URL, which
// the build points at a loopback stand-in (stubs.analytics.AnalyticsStandIn). The app's main code compiles it
// too (build/app/pom.xml adds this folder to the main Kotlin sources), as it would link the real library.
package com.bitmovin.analytics.bitmovin.player.api

import android.content.Context
import android.provider.Settings
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.analytics.api.ssai.SsaiApi
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.Executors
import org.json.JSONObject

interface IBitmovinPlayerCollector {
    val impressionId: String
    val userId: String
    val ssai: SsaiApi

    fun attachPlayer(player: Player)
    fun detachPlayer()
    fun sendCustomDataEvent(customData: CustomData)
    fun setCustomData(source: Source, customData: CustomData)
    fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata)

    object Factory {
        @JvmStatic
        fun create(context: Context, config: AnalyticsConfig, defaultMetadata: DefaultMetadata): IBitmovinPlayerCollector =
            PlayerCollector(context, config, defaultMetadata)
    }
}

private class PlayerCollector(
    context: Context,
    private val config: AnalyticsConfig,
    private val defaultMetadata: DefaultMetadata,
) : IBitmovinPlayerCollector {
    private val sender = Executors.newSingleThreadExecutor { Thread(it, "analytics-samples").apply { isDaemon = true } }
    private val sourceMetadata = WeakHashMap<Source, SourceMetadata>()
    private var player: Player? = null
    private val onPlaying: (PlayerEvent.Playing) -> Unit = { sendSample("playing", null) }

    override var impressionId: String = UUID.randomUUID().toString()
        private set
    override val userId: String = defaultMetadata.customUserId
        ?: if (config.randomizeUserId) UUID.randomUUID().toString()
        else Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: UUID.randomUUID().toString()
    override val ssai: SsaiApi = object : SsaiApi {}

    override fun attachPlayer(player: Player) {
        detachPlayer()
        impressionId = UUID.randomUUID().toString()
        this.player = player
        player.on(PlayerEvent.Playing::class, onPlaying)
    }

    override fun detachPlayer() {
        player?.off(PlayerEvent.Playing::class, onPlaying)
        player = null
    }

    override fun sendCustomDataEvent(customData: CustomData) {
        sendSample("customdatachange", customData)
    }

    override fun setCustomData(source: Source, customData: CustomData) {
        sourceMetadata[source] = (sourceMetadata[source] ?: SourceMetadata()).copy(customData = customData)
    }

    override fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata) {
        this.sourceMetadata[source] = sourceMetadata
    }

    private fun sendSample(state: String, customData: CustomData?) {
        val player = player ?: return
        val source = player.source
        val metadata = source?.let { sourceMetadata[it] } ?: SourceMetadata()
        val data = customData ?: metadata.customData.takeIf { it != CustomData() } ?: defaultMetadata.customData
        val sample = JSONObject()
            .put("key", config.licenseKey)
            .put("impressionId", impressionId)
            .put("userId", userId)
            .put("state", state)
            .put("videoTime", (player.currentTime * 1000).toLong())
            .put("videoTitle", metadata.title)
            .put("videoId", metadata.videoId)
            .put("cdnProvider", metadata.cdnProvider ?: defaultMetadata.cdnProvider)
            .put("path", metadata.path)
            .put("isLive", metadata.isLive ?: player.isLive)
            .put("streamUrl", source?.config?.url)
            .put("customData1", data.customData1)
            .put("customData2", data.customData2)
            .put("customData3", data.customData3)
            .put("customData4", data.customData4)
            .put("customData5", data.customData5)
            .put("time", System.currentTimeMillis())
        sender.execute {
            try {
                val connection = URL(INGRESS_URL).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(sample.toString().toByteArray()) }
                connection.responseCode
                connection.disconnect()
            } catch (e: java.io.IOException) {
                // A sample that cannot be sent is dropped, as analytics never stops playback.
            }
        }
    }

    companion object {
        const val INGRESS_URL = "https://analytics-ingress.vendor.example/analytics"
    }
}
