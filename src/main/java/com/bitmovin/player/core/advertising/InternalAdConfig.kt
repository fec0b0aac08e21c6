/*
 * Holds companion ad containers, whether ads are discarded while casting, and IMA settings.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.core.ima.ImaInternalConfig

internal data class InternalAdConfig(
    val companionAdContainers: List<CompanionAdContainer>?,
    val discardAdsWhileCasting: Boolean,
    val imaConfig: ImaInternalConfig,
)
