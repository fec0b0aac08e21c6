/*
 * Holds what the player needs to start a content item: the main and backup stream URLs, the tokens
 * and the content itself. Its getters fall back to empty or false when content is null. Callers
 * pick a URL with a useBackupUrl flag, which every URL-dependent method passes to getCdsUrl. For
 * time-shift channels, the content URL gets a start query parameter from timeShiftStart.
 * getMetadata builds a trace map from the tokens and, for DRM URLs, from claims read out of the
 * upfront JWT.
 */
package uy.com.tordevel.veratv.repository.models

import app.player.PlayerMarker

import com.auth0.android.jwt.JWT
import com.google.gson.Gson

import java.io.Serializable

import uy.com.tordevel.cds.filter.TraceParam
import uy.com.tordevel.cds.models.*
import uy.com.tordevel.cds.models.CdsUrl
import uy.com.tordevel.veratv.dto.ContentClaim
import uy.com.tordevel.veratv.dto.SessionClaim

private const val OPT_DATA = "optData"
private const val CRT = "crt"

data class ContentSetup(
	private val mainUrl: CdsUrl?,
	private val backupUrl: CdsUrl? = null,
	val vtt: String = "",
	var content: CdsContent? = null,
	var lastPositionPlayback: Int? = null,
	val preauthToken: String = "",
	val playbackToken: String = "",
	val referenceIp: String = "",
	val sessionToken: String = "",
	val userId: Int = 0
) : Serializable {

	var programMarkers = emptyList<PlayerMarker>()
	/**
	 * Starts at 0, so a time-shift URL gets start=0 until setTimeShiftStart runs.
	 */
	internal var timeShiftStart: Long? = 0

	fun setTimeShiftStart(timestamp: Long) {
		timeShiftStart = timestamp
	}

	val title: String
		get() = content?.fantasyName ?: ""

	val id: Int
		get() = content?.id ?: 0

	val horizontalImage: String
		get() = content?.horizontalImage ?: ""

	fun getCdsUrl(useBackupUrl: Boolean): CdsUrl? =
		if (useBackupUrl) backupUrl else mainUrl

	val isLive: Boolean
		get() = content?.isChannel ?: false

	val isTimeShiftEnabled: Boolean
		get() = content?.isTimeshiftEnabled ?: false

	fun hasUrlBackup(): Boolean = !backupUrl?.url.isNullOrEmpty()

	fun getContentUrl(useBackupUrl: Boolean): String {
		val url = getCdsUrl(useBackupUrl)?.url ?: ""
		return if (content?.isChannel == true && isTimeShiftEnabled) urlWithStartPosition(url) else url
	}

	private fun urlWithStartPosition(url: String): String {
		var finalUrl = url
		// A null timestamp leaves the URL unchanged, while 1700 gives url?start=1700.
		timeShiftStart?.let {
			finalUrl = "$url?start=$it"
		}
		return finalUrl
	}

	fun isDrm(useBackupUrl: Boolean = false) : Boolean = getCdsUrl(useBackupUrl)?.isDRM ?: false

	fun usesEpochProgramMarkers(useBackupUrl: Boolean = false): Boolean =
		isLive && isTimeShiftEnabled && isDrm(useBackupUrl)

	fun getMetadata(useBackupUrl: Boolean = false): MutableMap<String, String> {
		return TraceParam.Builder()
			.playbackToken(playbackToken)
			.referenceIp(referenceIp)
			.sessionToken(sessionToken)
			.customerId(userId)
			.apply {
				getCdsUrl(useBackupUrl)?.let {
					playbackUrl(it.url)
					if (it.isDRM) {
						drmEnabled(true)
						// DRM URLs carry session data inside the upfront token: optData holds a
						// SessionClaim JSON string and crt holds a ContentClaim array.
						JWT(it.upfrontToken).also { jwt ->
							jwt.getClaim(OPT_DATA).asString()?.let { payload ->
								with(Gson().fromJson(payload, SessionClaim::class.java)) {
									merchant(this.merchant)
									sessionUser(this.userId)
									sessionId(this.sessionId)
								}
							}
							jwt.getClaim(CRT).asString()?.let { payload ->
								val claim = Gson().fromJson(payload, Array<ContentClaim>::class.java)
								// Only the last claim's asset ID is reported, and an empty array
								// sets none.
								if (claim.isNotEmpty()) {
									assetId(claim.last().assetId)
								}
							}
						}
					} else {
						drmEnabled(false)
					}
				}
			}.build().toMutableMap()
	}

}
