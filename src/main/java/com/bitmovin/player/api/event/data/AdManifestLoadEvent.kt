/*
 * Event carrying the ad configuration, with an optional ad break that is handed to AdBreakEvent.
 */
package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.advertising.AdBreak
import com.bitmovin.player.model.advertising.AdConfiguration

class AdManifestLoadEvent(val adConfiguration: AdConfiguration, adBreak: AdBreak? = null) :
    AdBreakEvent(adBreak)
