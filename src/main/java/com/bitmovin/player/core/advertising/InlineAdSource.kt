/*
 * Sealed set of inline ad sources; VAST holds an optional response.
 */
package com.bitmovin.player.core.advertising

import app.ads.models.VastResponse

internal sealed interface InlineAdSource {
    data class VastAdSource(val vastResponse: VastResponse? = null) : InlineAdSource
}
