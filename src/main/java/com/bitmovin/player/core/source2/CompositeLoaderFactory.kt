/*
 * Builds CompositeLoader instances for each of the three factory entry points. Each new loader
 * gets the configured rebuffering flag and is recorded as lastLoader. The flag is read at creation
 * time, so later config changes do not reach loaders that already exist.
 */
package com.bitmovin.player.core.source2

import androidx.media3.exoplayer.source.CompositeSequenceableLoaderFactory
import androidx.media3.exoplayer.source.SequenceableLoader
import com.bitmovin.player.core.playback.PlayerConfigService

/**
 * [CompositeSequenceableLoaderFactory] that creates [CompositeLoader]s, applies the configured
 * rebuffering behaviour to them and keeps a reference to the last created one.
 */
internal class CompositeLoaderFactory(
    private val configService: PlayerConfigService
) : CompositeSequenceableLoaderFactory {
    /**
     * Null until the first loader is created. It is overwritten on every call, including empty().
     */
    var lastLoader: CompositeLoader? = null
        private set

    override fun createCompositeSequenceableLoader(vararg loaders: SequenceableLoader): SequenceableLoader {
        return createCompositeLoaderFromLoaders(*loaders).apply {
            // Copied once here, so the loader keeps this value even if the config changes later.
            rebufferingAllowed = configService.config.adaptationConfig.isRebufferingAllowed
            lastLoader = this
        }
    }

    override fun create(
        loaders: List<SequenceableLoader>,
        loaderTrackTypes: List<List<Int>>
    ): SequenceableLoader {
        return createCompositeLoader(loaders, loaderTrackTypes).apply {
            rebufferingAllowed = configService.config.adaptationConfig.isRebufferingAllowed
            lastLoader = this
        }
    }

    override fun empty(): SequenceableLoader {
        return createCompositeLoader(emptyList(), emptyList()).apply {
            rebufferingAllowed = configService.config.adaptationConfig.isRebufferingAllowed
            lastLoader = this
        }
    }
}
