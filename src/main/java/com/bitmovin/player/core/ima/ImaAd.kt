package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.Ad

/** An ad that the IMA SDK plays, as the public [Ad]. */
internal interface ImaAd : Ad
