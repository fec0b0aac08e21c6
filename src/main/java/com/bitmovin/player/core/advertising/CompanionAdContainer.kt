package com.bitmovin.player.core.advertising

import android.view.ViewGroup

/**
 * A view in which a companion ad of an IMA ad is shown (InternalAdConfig.companionAdContainers); IMA gets a
 * companion slot for each.
 */
class CompanionAdContainer(val container: ViewGroup)
