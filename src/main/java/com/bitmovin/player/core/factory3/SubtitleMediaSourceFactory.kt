/*
 * Creates the two kinds of subtitle source factories the subtitle source provider chooses between.
 * The first is a progressive factory whose extractor parses one known format with a given parser
 * factory. The second is a SubtitleMediaSource factory built from just the data source factory.
 */
package com.bitmovin.player.core.factory3

import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.text.SubtitleParser

import com.bitmovin.player.core.drm2.SubtitleMediaSource

internal class SubtitleMediaSourceFactory {

    @UnstableApi
    fun createSubtitleSourceFactory(
        dataSourceFactory: DataSource.Factory,
        subtitleFormat: Format,
        subtitleParserFactory: SubtitleParser.Factory,
    ): ProgressiveMediaSource.Factory {
        // A new parser and extractor are created for each media period, all for this one format,
        // so the returned factory fits only uris of this format.
        ProgressiveMediaSource.Factory(
            dataSourceFactory,
            SingleExtractorFactory(
                extractor = {
                    SubtitleExtractor(
                        subtitleParserFactory.create(subtitleFormat),
                        subtitleFormat,
                    )
                },
            ),
        )
            .let { return it }
    }

    /**
     * Takes no format or parser. The resulting factory receives the subtitle configuration later
     * when the provider creates the media source.
     */
    @UnstableApi
    fun createDataSourceFactory(dataSourceFactory: DataSource.Factory): SubtitleMediaSource.SubtitleMediaSourceFactory {
        SubtitleMediaSource.SubtitleMediaSourceFactory(dataSourceFactory)
            .let { return it }
    }

}
