package com.bitmovin.player.core.drm2

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.metadata.MetadataListener
import com.bitmovin.player.core.renderer.InternalRendererReporting

/**
 * Takes the renderers' reports for the player: decoded metadata goes to [reportListener], each
 * rendered frame to [fallbackCallback].
 */
internal interface DecoderPerformanceReporter : InternalRendererReporting, Disposable {
    var reportListener: MetadataListener?

    var fallbackCallback: (() -> Unit)?
}
