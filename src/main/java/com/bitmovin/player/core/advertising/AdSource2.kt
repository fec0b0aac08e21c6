package com.bitmovin.player.core.advertising

import vast.VastResponse

sealed interface AdSource2 {
    /**
     * vastResponse defaults to null. Equality compares the response.
     */
    data class Vast(val vastResponse: VastResponse? = null) : AdSource2
}
