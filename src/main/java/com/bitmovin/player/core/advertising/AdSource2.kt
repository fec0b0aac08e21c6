package com.bitmovin.player.core.advertising

import app.ads.models.VastResponse

internal sealed interface AdSource2 {
    /**
     * vastResponse defaults to null. Equality compares the response.
     */
    data class VastAdSource(val vastResponse: VastResponse? = null) : AdSource2
}
