/*
 * Router callback registered by MediaRouteDialogLauncher that holds its owner only weakly. Each
 * provider or route event just checks the owner and unregisters this callback once
 * ownerRef.isAlive is false; no event reaches the owner.
 */
package com.bitmovin.player.core.cast

import androidx.mediarouter.media.MediaRouter
import java.lang.ref.WeakReference

internal class MediaRouterCallbackForwarder(
    handler: MediaRouteDialogLauncher
) : MediaRouter.Callback() {
    private val ownerRef = WeakReference(handler)

    private fun removeIfOwnerGone(router: MediaRouter) {
        // While the owner is alive nothing happens; otherwise the callback is removed from the
        // router that delivered the event.
        if (ownerRef.isAlive) return
        router.removeCallback(this)
    }

    override fun onProviderAdded(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        removeIfOwnerGone(router)
    }

    override fun onProviderRemoved(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        removeIfOwnerGone(router)
    }

    override fun onProviderChanged(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        removeIfOwnerGone(router)
    }

    override fun onRouteAdded(router: MediaRouter, info: MediaRouter.RouteInfo) {
        removeIfOwnerGone(router)
    }

    override fun onRouteRemoved(router: MediaRouter, info: MediaRouter.RouteInfo) {
        removeIfOwnerGone(router)
    }

    override fun onRouteChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {
        removeIfOwnerGone(router)
    }
}
