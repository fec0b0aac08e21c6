/*
 * Turns one image stream tag line into an ImageStreamInfo or a warning. The tag text after the
 * first colon goes to parseAttributes, and each required attribute is then read and converted.
 * Missing or malformed required attributes raise IllegalStateException, which the single catch
 * turns into a ThumbnailParsingFailed warning.
 */
package com.bitmovin.player.core.session2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.source.AttributeParser
import com.bitmovin.player.core.source.Resolution

internal fun AttributeParser.parseStreamInfo(
    imageMediaPlaylistTag: String
): ParseResult<ImageStreamInfo, SourceEvent.Warning> {
    // A tag with another prefix fails early with UnsupportedCodecOrFormat rather than the parsing
    // warning code.
    if (!imageMediaPlaylistTag.startsWith("#EXT-X-IMAGE-STREAM-INF")) {
        return ParseResult.Failure(
            SourceEvent.Warning(
                code = SourceWarningCode.UnsupportedCodecOrFormat,
                message = "Not an image stream info tag."
            )
        )
    }
    val tagValues = parseAttributes(imageMediaPlaylistTag.extractTagValue())
    return try {
        val uri = tagValues.getRequiredAttribute("URI", MissingAttributeException("URI"))
        // toIntOrNull gives null for text such as "abc" or "3000000000", which is above Int range,
        // and error turns that into the caught exception.
        val bandwidth = tagValues.getRequiredAttribute("BANDWIDTH", MissingAttributeException("BANDWIDTH")).toIntOrNull()
            ?: error("Invalid BANDWIDTH attribute")
        val codecs = tagValues.getRequiredAttribute("CODECS", MissingAttributeException("CODECS")).parseCodecs()
        // runCatching maps parseResolution failures, such as "320x" failing at toInt, to null, so
        // they take the same error path.
        val resolution = tagValues.getRequiredAttribute("RESOLUTION", MissingAttributeException("RESOLUTION"))
            .let { runCatching { it.parseResolution() }.getOrNull() } ?: error("Invalid RESOLUTION attribute")
        val name = tagValues["NAME"]
        val language = tagValues["LANGUAGE"]

        ParseResult.Success(
            ImageStreamInfo(
                uri = uri,
                name = name,
                language = language,
                bandwidth = bandwidth,
                resolution = resolution,
                codecs = codecs
            )
        )
    } catch (e: IllegalStateException) {
        // MissingAttributeException is an IllegalStateException too, so its message, e.g. "Missing
        // required attribute URI", becomes the warning text.
        ParseResult.Failure(
            SourceEvent.Warning(
                code = SourceWarningCode.ThumbnailParsingFailed,
                message = e.message
                    ?: "Image media track master playlist tag parsing exception",
            )
        )
    }
}

public fun String.extractTagValue(): String {
    // Without a colon the whole string is returned; "#TAG: A=1 " gives "A=1".
    return substringAfter(":").trim()
}

/**
 * Parses a `WIDTHxHEIGHT` value into a [Resolution].
 */
internal fun String.parseResolution(): Resolution {
    // "320x180" becomes [320, 180], zipWithNext pairs it as (320, 180), and first builds that
    // Resolution; extra parts are ignored, and a single number leaves no pair, so first throws.
    return splitByX()
        .map { it.toInt() }
        .zipWithNext()
        .map { (width, height) ->
            Resolution(
                width = width,
                height = height
            )
        }
        .first()
}

/**
 * Returns the value stored under [key], or throws [exception] if there is none.
 */
private fun Map<String, String>.getRequiredAttribute(
    key: String,
    exception: Exception
): String {
    // A leading colon is stripped from the value; an absent key throws the supplied exception.
    return this[key]?.removePrefix(":") ?: throw exception
}

private fun String.parseCodecs(): List<String> {
    // Keeps the text after the first '=', or all of it if there is none, then splits on commas
    // without trimming each entry, so "avc1, mp4a" gives ["avc1", " mp4a"].
    return this
        .substring(startIndex = indexOf("=") + 1, endIndex = lastIndex + 1)
        .removePrefix(":")
        .trim()
        .split(",")
}

public fun String.splitByX(): List<String> {
    // Splits only on lowercase x, so "320X180" stays one element.
    return split("x")
}
