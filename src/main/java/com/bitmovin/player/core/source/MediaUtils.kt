package com.bitmovin.player.core.source

import android.util.Pair
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.source.SourceConfig
import com.google.android.gms.cast.framework.CastSession
import java.util.regex.Pattern

object MediaUtils {

    /**
     * Picks a MIME type from the extension, optionally followed by a query; null for a null URL or
     * an unknown extension.
     */
    fun getSubtitleMimeType(url: String?): String? {
        if (url == null) {
            return null
        }
        val nonSpecialCharsPattern = Pattern.compile("\\.vtt($|\\?.*$)", Pattern.CASE_INSENSITIVE)
        val advSsaPattern = Pattern.compile("\\.ssa($|\\?.*$)", Pattern.CASE_INSENSITIVE)
        // A .xml extension is treated as TTML.
        val ttmlPattern = Pattern.compile("\\.(ttml|xml)($|\\?.*$)", Pattern.CASE_INSENSITIVE)

        when {
            nonSpecialCharsPattern.matcher(url).find() -> return MimeTypes.TEXT_VTT
            advSsaPattern.matcher(url).find() -> return MimeTypes.TEXT_SSA
            ttmlPattern.matcher(url).find() -> return MimeTypes.APPLICATION_TTML
        }

        return null
    }

    fun getStreamKeys(sourceConfig: SourceConfig?): List<StreamKey>? {
        // Only an offline source (OfflineSourceConfig restricted to offline) starts from the stream keys of
        // its download (KeySetProvider over its track state file); the offline API is not in the build (it
        // subclasses media3's final DefaultDownloadIndex), so no source does.
        return null
    }

    /**
     * Converts a map to a list of pair objects.
     * @param map The map to convert.
     * @param K The key type.
     * @param V The value type.
     * @return List of pair objects.
     */
    @JvmStatic
    fun <K, V> toPairList(map: Map<K?, V?>): List<Pair<K?, V?>> {
        // Keeps the map's iteration order; null keys and values are copied as they are.
        val pairs = ArrayList<Pair<K?, V?>>(map.size)
        for (entry in map.entries) {
            pairs.add(Pair.create(entry.key, entry.value))
        }

        return pairs
    }

    @JvmStatic
    fun isCastConnected(castSession: CastSession?): Boolean {
        // A null session counts as not connected.
        return castSession != null && castSession.isConnected
    }

    @JvmStatic
    fun equalsSafe(objA: Any?, objB: Any?): Boolean {
        // Two nulls are equal; otherwise objA's equals decides.
        return if (objA == null) {
            objB == null
        } else {
            objA == objB
        }
    }

    private val MICROS_PER_SECOND = 1000000

    fun toSeconds(millis: Long): Double {
        return millis / 1000.0
    }

    @JvmStatic
    fun microsToSeconds(micros: Long): Double {
        // 1500000 micros gives 1.5 seconds.
        return micros.toDouble() / MICROS_PER_SECOND.toDouble()
    }

    @JvmStatic
    fun toMillis(seconds: Double): Long {
        // Truncates toward zero: 1.9999 seconds gives 1999 ms.
        return (seconds * 1000).toLong()
    }

    private val MILLIS_PER_SECOND = 1000
    private val SECONDS_PER_MINUTE = 60

    @JvmStatic
    fun formatTime(millis: Long): String {
        val builder = StringBuilder()
        val milliseconds = millis % MILLIS_PER_SECOND
        var totalSeconds = millis / MILLIS_PER_SECOND
        val seconds = totalSeconds % SECONDS_PER_MINUTE
        totalSeconds /= SECONDS_PER_MINUTE
        val hours = totalSeconds / SECONDS_PER_MINUTE
        if (hours > 0) {
            // Leaves only the minutes past the full hours.
            totalSeconds -= hours * SECONDS_PER_MINUTE
            builder.append(hours).append(":")
        }
        builder.append(String.format("%02d:%02d.%03d", totalSeconds, seconds, milliseconds))
        // Walks back from the end and deletes zeros until the first other character.
        for (i in builder.length - 1 downTo 1) {
            if (builder[i] == '0') {
                builder.deleteCharAt(i)
            } else {
                // Every millisecond digit was removed, so one zero is put back after the dot.
                if (builder[i] == '.') {
                    builder.append(0)
                }
                break
            }
        }
        return builder.toString()
    }
}
