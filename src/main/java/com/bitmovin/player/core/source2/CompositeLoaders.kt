/*
 * Top-level builders for CompositeLoader. The vararg form spreads into the constructor that infers
 * each loader's track type.
 */
package com.bitmovin.player.core.source2

import androidx.media3.exoplayer.source.SequenceableLoader

internal fun createCompositeLoader(
    loaders: List<SequenceableLoader>,
    loaderTrackTypes: List<List<Int>>,
) =
    CompositeLoader(loaders, loaderTrackTypes)

internal fun createCompositeLoaderFromLoaders(vararg loaders: SequenceableLoader) =
    CompositeLoader(loaders = *loaders)
