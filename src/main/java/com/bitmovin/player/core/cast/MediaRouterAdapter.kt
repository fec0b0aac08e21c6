/*
 * Implements MediaRouterWrapper by passing each call straight to one MediaRouter, with getRoute
 * giving the router's selected route.
 */
package com.bitmovin.player.core.cast

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

internal class MediaRouterAdapter(
    private val mediaRouter: MediaRouter
) : MediaRouterWrapper {
    override fun getRoute(): MediaRouter.RouteInfo {
        return mediaRouter.selectedRoute
    }

    override fun addCallback(selector: MediaRouteSelector, callback: MediaRouter.Callback) {
        mediaRouter.addCallback(selector, callback)
    }

    /**
     * Takes only the callback, so it needs no selector from the caller.
     */
    override fun removeCallback(callback: MediaRouter.Callback) {
        mediaRouter.removeCallback(callback)
    }
}
