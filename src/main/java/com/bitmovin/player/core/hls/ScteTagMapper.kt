/*
 * Turns an HLS SCTE tag into player Metadata. The tag's message is split into attributes, and each
 * becomes a ScteMessage of key and optional value, timed at the tag's start offset in seconds.
 */
package com.bitmovin.player.core.hls

import androidx.media3.exoplayer.hls.playlist.ScteTag
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.scte.ScteMessage
import com.bitmovin.player.core.util.microsToSeconds

// Matches one entry of the comma-separated attribute list of a SCTE tag.
private val attributePattern = Regex("([^,]+(?:=\"[^\"]*\")?),?")

internal fun ScteTag.toMetadata(): Metadata {
    return Metadata(parseScteMessages(this), startOffsetUs.microsToSeconds())
}

private fun parseScteMessages(tag: ScteTag): List<ScteMessage> {
    return parseAttributeList(tag).map {
        // limit = 2 keeps any later '=' inside the value: KEY="a=b" gives key KEY and value a=b. A
        // bare KEY gives a null value.
        val values = it.split("=", limit = 2)
        return@map ScteMessage(values[0], values.getOrNull(1)?.trim('"'))
    }
}

private fun parseAttributeList(tag: ScteTag): List<String> {
    val message = tag.message
    // Each match drops its trailing comma and surrounding spaces, so "A=1, B" yields "A=1" and
    // "B".
    return attributePattern.findAll(message)
        .map { it.groupValues[1].trim() }
        .toList()
}
