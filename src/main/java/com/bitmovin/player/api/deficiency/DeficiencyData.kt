package com.bitmovin.player.api.deficiency

/** What an error or warning carries besides its code and message: the failing exception, or the HTTP response. */
interface DeficiencyData
