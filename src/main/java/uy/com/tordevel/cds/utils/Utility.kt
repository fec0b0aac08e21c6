/*
 * Provides two helpers: a device identifier read from the Widevine MediaDrm, and an HMAC-SHA256
 * hex token computed over a URL with header and parameter values appended.
 */
package uy.com.tordevel.cds.utils

import android.media.MediaDrm
import android.util.Base64
import android.util.Log
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import uy.com.tordevel.cds.extensions.toHex
import uy.com.tordevel.cds.helpers.WIDEVINE_UUID

fun getDeviceIdentifier(): String {
    return try {
        val wideVineUuid = WIDEVINE_UUID
        val wvDrm = MediaDrm(wideVineUuid)
        try {
            val widevineId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            // The raw property bytes are Base64-encoded without line breaks, and release in
            // finally frees the MediaDrm even when the read throws.
            return Base64.encodeToString(widevineId, Base64.NO_WRAP)
        } finally {
            wvDrm.release()
        }

    } catch (e: Exception) {
        // Any exception, including an unsupported DRM scheme, yields the constant fallback.
        DEFAULT_DEVICE_IDENTIFIER
    }
}

private const val HMAC_SHA256 = "HmacSHA256"

private const val DEFAULT_DEVICE_IDENTIFIER = "DISPOSITIVO_NO_ENCONTRADO_Android"

fun getAuthToken(
    secret: String,
    url: String,
    headers: Map<String, String>,
    params: Map<String, String>
): String {
    try {
        var fullPath = url
        // Values are appended in each map's iteration order with no separators, and keys are
        // ignored. E.g. url /a, header value 7 and param b%40c give /a7b@c.
        fullPath += headers.values.joinToString(separator = "")
        fullPath += params.values.joinToString(separator = "")
        fullPath = fullPath.replace("%40", "@")

        val sha256Hmac: Mac = Mac.getInstance(HMAC_SHA256)
        val secretKey = SecretKeySpec(secret.toByteArray(), HMAC_SHA256)
        sha256Hmac.init(secretKey)

        return sha256Hmac.doFinal(fullPath.toByteArray()).toHex()
    } catch (e: Exception) {
        Log.d("getAuthToken", e.message ?: "")
        return ""
    }
}
