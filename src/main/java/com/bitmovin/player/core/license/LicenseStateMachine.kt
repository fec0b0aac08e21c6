package com.bitmovin.player.core.license

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.core.internal.InternalEventEmitter
import com.bitmovin.player.core.playback.LicenseKeyHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The player's licence check: after [delayMs] it posts the licence key with the app's domain, the SDK
 * version and the platform to [licensingUrl] and waits for the server's verdict. Only an HTTP 200 answer
 * whose status is "granted" grants the licence (PlayerEvent.LicenseValidated); any other answer, a
 * failed call or a timeout denies it (PlayerEvent.Error LicenseAuthenticationFailed).
 */
internal class LicenseStateMachine(
    private val coroutineScope: CoroutineScope,
    private val eventEmitter: InternalEventEmitter,
    private val licenseKeyHolder: LicenseKeyHolder,
    private val licensingUrl: String,
    private val domain: String,
    private val sdkVersion: String,
    private val platform: String,
    private val delayMs: Long,
    private val timeoutMs: Int,
) : LicenseStatusHolder {
    @Volatile
    override var status: LicenseStatus = LicenseStatus.Unknown
        private set
    private var job: Job? = null
    private val listeners = mutableListOf<(LicenseStatus) -> Unit>()

    /** Runs [listener] on the emitting coroutine once the check has its verdict. */
    fun onResult(listener: (LicenseStatus) -> Unit) {
        listeners += listener
    }

    fun start() {
        if (status != LicenseStatus.Unknown) return
        status = LicenseStatus.Pending
        job = coroutineScope.launch {
            if (delayMs > 0) delay(delayMs)
            val answer = withContext(Dispatchers.IO) { runCatching { call() } }
            val body = answer.getOrNull()
            val granted = body != null && body.optString("status") == "granted"
            if (granted) {
                status = LicenseStatus.Granted
                val analyticsKey = body!!.optJSONObject("analytics")?.optString("key")?.takeIf { it.isNotEmpty() }
                eventEmitter.emit(PlayerEvent.LicenseValidated(LicenseData(analyticsKey?.let(::AnalyticsLicenseData))))
            } else {
                status = LicenseStatus.Denied
                val reason = body?.optString("message")?.takeIf { it.isNotEmpty() }
                    ?: answer.exceptionOrNull()?.let { "licence call failed: $it" }
                    ?: "licence denied"
                eventEmitter.emit(
                    PlayerEvent.Error(PlayerErrorCode.LicenseAuthenticationFailed, "License authentication failed: $reason"),
                )
            }
            listeners.toList().forEach { it(status) }
        }
    }

    /** The server's JSON answer when it answered 200, else a JSON object whose status is the HTTP code. */
    private fun call(): JSONObject {
        val request = JSONObject()
            .put("key", licenseKeyHolder.key)
            .put("domain", domain)
            .put("version", sdkVersion)
            .put("platform", platform)
        val connection = URL(licensingUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(request.toString().toByteArray()) }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.use { it.readBytes().decodeToString() }.orEmpty()
            val json = runCatching { JSONObject(text) }.getOrElse { JSONObject() }
            return if (code == 200) json else json.put("status", "http $code")
        } finally {
            connection.disconnect()
        }
    }

    override fun dispose() {
        job?.cancel()
        listeners.clear()
    }
}
