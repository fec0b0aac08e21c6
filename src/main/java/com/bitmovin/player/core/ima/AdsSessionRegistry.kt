/*
 * Keeps one ImaAdEventChannel per ad item id, created on first request, so the stream view of a
 * session and its attached ads manager meet in the same channel. All channels share one main
 * scope; dispose detaches every manager, forgets the channels and cancels that scope.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.google.ads.interactivemedia.v3.api.AdsManager
import kotlinx.coroutines.cancel

internal class AdsSessionRegistry(
    coroutineScope: CoroutineScopeProvider,
) : AdEventRelayProvider {
    /**
     * One scope for all channels, so cancelling it in dispose stops every channel's pending
     * emissions at once.
     */
    private val coroutineScope = coroutineScope.createMainScope()
    private val sessions = mutableMapOf<String, ImaAdEventChannel>()

    @Synchronized
    override fun dispose() {
        sessions.forEach { (_, session) ->
            session.detachAdsManager()
        }
        sessions.clear()
        coroutineScope.cancel()
    }

    override fun getSession(adItemId: String): AdsStreamProvider {
        return getOrCreateSession(adItemId)
    }

    override fun registerAdsManager(adItemId: String, adsManager: AdsManager) {
        val session = getOrCreateSession(adItemId)
        session.attachAdsManager(adsManager)
    }

    @Synchronized
    private fun getOrCreateSession(adItemId: String): ImaAdEventChannel {
        return sessions.getOrPut(adItemId) {
            ImaAdEventChannel(coroutineScope)
        }
    }
}
