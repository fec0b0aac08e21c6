/*
 * Guesses a source type from the URL's file extension, allowing a query string after it. It tries
 * the HLS, DASH, progressive and Smooth patterns in that order and throws when none matches.
 */
package com.bitmovin.player.core.source

import com.bitmovin.player.api.source.SourceType
import java.util.regex.Pattern

internal fun detectSourceType(urlString: String): SourceType {
    // m3u8? accepts both .m3u and .m3u8, and all patterns ignore case.
    val hlsPattern = Pattern.compile("\\.m3u8?($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    val dashPattern = Pattern.compile("\\.mpd($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    val progressivePattern = Pattern.compile("\\.(mp4|webm)($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    // Smooth also accepts a trailing /Manifest, as in video.ism/Manifest?x=1.
    val smoothPattern = Pattern.compile("\\.(ism|ismc)($|(/Manifest($|\\?.*$)|\\?.*$))", Pattern.CASE_INSENSITIVE)

    when {
        hlsPattern.matcher(urlString).find() -> return SourceType.Hls
        dashPattern.matcher(urlString).find() -> return SourceType.Dash
        progressivePattern.matcher(urlString).find() -> return SourceType.Progressive
        smoothPattern.matcher(urlString).find() -> return SourceType.Smooth
        else -> throw IllegalArgumentException("Could not detect source type of provided URL: $urlString")
    }
}
