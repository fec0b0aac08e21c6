package com.bitmovin.player.core.http

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import java.io.ByteArrayOutputStream

/** Convert long to integer value. If overflow, return the return value of [overflowFailure].
 */
internal fun Long.toIntClamped(overflowFailure: () -> Int): Int {
    return if (this < Int.MIN_VALUE || this > Int.MAX_VALUE) {
        overflowFailure()
    } else {
        this.toInt()
    }
}

/**
 * Extension method to flatten the received map into reduced one. Comma is used as a separator between values
 */
internal fun Map<String, List<String>>.flattenHeaders(): Map<String, String> = map {
    it.key to it.value.joinToString(separator = ",")
}.toMap()

internal fun DataSource.readAllBytes(): ByteArray {
    val stream = ByteArrayOutputStream()
    val buffer = ByteArray(2048)
    var bytesRead: Int
    while (read(buffer, 0, buffer.size).also { bytesRead = it } != C.RESULT_END_OF_INPUT) {
        stream.write(buffer, 0, bytesRead)
    }
    return stream.toByteArray()
}

internal fun DataSource.readUpTo(limit: Int): ByteArray {
    val buffer = ByteArray(limit)
    var totalRead = 0
    var bytesRead = 0
    while (totalRead < limit && read(buffer, totalRead, buffer.size - totalRead).also { bytesRead = it } != C.RESULT_END_OF_INPUT) {
        totalRead += bytesRead
    }
    return buffer.copyOf(totalRead)
}
