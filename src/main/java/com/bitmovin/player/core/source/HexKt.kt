package com.bitmovin.player.core.source

import android.util.Base64

internal fun Char.digitValue(radix: Int): Int {
    return Character.digit(this, radix)
}

/**
 * URL-safe alphabet, no '=' padding and no line breaks.
 */
internal fun ByteArray.toBase64(): String {
    return Base64.encodeToString(
        this,
        Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
    )
}

internal fun String.hexToBytes(): ByteArray {
    // Return an empty array if the string length is an uneven number
    if (length % 2 != 0) {
        return ByteArray(0)
    }

    val data = ByteArray(length / 2)
    var i = 0
    while (i < length) {
        // Two hex digits make one byte, high nibble first: "0d" gives 13, "ff" gives -1 as a Byte.
        data[i / 2] = ((this[i].digitValue(16) shl 4) + this[i + 1].digitValue(16)).toByte()
        i += 2
    }
    return data
}

/**
 * Zero-pads odd hex string to be hex byte compliant.
 * Example: "d" becomes "0d"
 */
internal fun String.padHex(): String {
    return if (length % 2 != 0) "0$this" else this
}
