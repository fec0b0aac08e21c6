/*
 * Picks the extractor for each HLS media chunk, either by sniffing candidate formats in a custom
 * order or by deferring to the default factory, as the constructor switch decides. Either way, a
 * fragmented MP4 result is rewrapped through UrlExpander.withFlags with the constructor's flags
 * before it is returned. The custom path ranks candidates by the format's MIME type, the response
 * headers, the URI and then the default order. It returns the first extractor whose sniff
 * succeeds, and otherwise a fallback extractor remembered during the loop.
 */
package com.bitmovin.player.core.hls2

import android.net.Uri
import androidx.media3.common.FileTypes
import androidx.media3.common.Format
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.hls.BundledHlsMediaChunkExtractor
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import com.google.common.base.Preconditions

@UnstableApi
internal class CustomHlsExtractorFactory(
    private val flags: Int,
    private val customExtractorEnabled: Boolean,
) : DefaultHlsExtractorFactory() {

    override fun createExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>,
        sniffingExtractorInput: ExtractorInput,
        playerId: PlayerId,
    ): BundledHlsMediaChunkExtractor {
        return if (customExtractorEnabled) {
            // The custom path takes no player id; only the default path receives it.
            createCustomExtractor(
                uri,
                format,
                muxedCaptionFormats,
                timestampAdjuster,
                responseHeaders,
                sniffingExtractorInput,
            )
        } else {
            super.createExtractor(
                uri,
                format,
                muxedCaptionFormats,
                timestampAdjuster,
                responseHeaders,
                sniffingExtractorInput,
                playerId,
            )
        }.let {
            // Only fragmented MP4 extractors are rewrapped, and the new bundle keeps the first
            // bundle's playlist format and timestamp adjuster, so only the extractor itself
            // changes.
            if (it.extractor is FragmentedMp4Extractor) {
                BundledHlsMediaChunkExtractor(
                    UrlExpander.withFlags(
                        it.extractor as FragmentedMp4Extractor, flags
                    ),
                    it.multivariantPlaylistFormat,
                    it.timestampAdjuster,
                )
            } else {
                it
            }
        }
    }

    /**
     * Returns a [BundledHlsMediaChunkExtractor] for the provided [Format] and parameters.
     */
    fun createCustomExtractor(
        uri: Uri,
        format: Format,
        muxedCaptionFormats: List<Format>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>,
        extractorInput: ExtractorInput,
    ): BundledHlsMediaChunkExtractor {
        val mimeTypeFileTypes: Int = FileTypes.inferFileTypeFromMimeType(format.sampleMimeType)
        val responseHeadersFileTypes: Int = FileTypes.inferFileTypeFromResponseHeaders(responseHeaders)
        val uriFileTypes: Int = FileTypes.inferFileTypeFromUri(uri)
        val orderedFileTypes: MutableList<Int> = ArrayList<Int>()
        addFileType(orderedFileTypes, mimeTypeFileTypes)
        addFileType(orderedFileTypes, responseHeadersFileTypes)
        addFileType(orderedFileTypes, uriFileTypes)
        for (fileType in DEFAULT_EXTRACTOR_ORDER) {
            addFileType(orderedFileTypes, fileType)
        }

        // The fallback order differs from the sniff order: MIME type, then URI, then response
        // headers. TS is used when none of the three is among the candidates.
        val fallBackFileType = mimeTypeFileTypes.takeIf { it in orderedFileTypes }
            ?: uriFileTypes.takeIf { it in orderedFileTypes }
            ?: responseHeadersFileTypes.takeIf { it in orderedFileTypes }
            ?: FileTypes.TS

        // The peek position is reset once before the loop, so the first sniff reads from the start
        // of the chunk.
        extractorInput.resetPeekPosition()
        var fallBackExtractor: Extractor? = null
        for (fileType in orderedFileTypes) {
            // checkNotNull throws NullPointerException if a listed file type yields no extractor.
            val extractor: Extractor = Preconditions.checkNotNull(
                createExtractorByFileType(fileType, format, muxedCaptionFormats, timestampAdjuster)
            )
            if (sniffQuietly(extractor, extractorInput)) {
                return BundledHlsMediaChunkExtractor(extractor, format, timestampAdjuster)
            }
            // The fallback extractor is kept even though its sniff failed, so it can still be
            // returned after the loop. Example: with a MIME type that is not in the list, MP4 from
            // the headers and TS from a .ts URI, MP4 is sniffed first, but TS is the fallback
            // because the URI outranks the headers.
            if (fileType == fallBackFileType) {
                fallBackExtractor = extractor
            }
        }
        // Reached only when no sniff succeeded; checkNotNull throws if no extractor of the
        // fallback type was created in the loop.
        return BundledHlsMediaChunkExtractor(Preconditions.checkNotNull(fallBackExtractor), format, timestampAdjuster)
    }

    private fun addFileType(fileTypes: MutableList<Int>, fileType: Int) {
        addFileTypeIfValidAndNotPresent(fileType, fileTypes)
    }
}
