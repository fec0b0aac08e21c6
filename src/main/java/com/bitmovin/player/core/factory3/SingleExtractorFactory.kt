package com.bitmovin.player.core.factory3

import androidx.media3.common.util.UnstableApi
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory

@UnstableApi
internal class SingleExtractorFactory(
    private val extractor: () -> Extractor,
) : ExtractorsFactory {
    /**
     * Each call returns a new array holding a new extractor.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf(extractor())
    }
}
