/*
 * Offers two network engines: HttpURLConnection with an optional cross-protocol redirect flag, or
 * a supplied CronetEngine.
 */
package com.bitmovin.player.api.source

import org.chromium.net.CronetEngine

interface NetworkEngine {
    data class HttpURLConnection(val allowCrossProtocolRedirects: Boolean = false): NetworkEngine {
        /**
         * The companion is itself a NetworkEngine, so the bare type name works as a value.
         */
        companion object: NetworkEngine
    }

    data class Cronet(val cronetEngine: CronetEngine): NetworkEngine
}
