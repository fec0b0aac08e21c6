/*
 * Thin layer over MediaRouter for adding and removing route callbacks with a selector and for
 * reading a RouteInfo.
 */
package com.bitmovin.player.core.cast;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

public interface MediaRouterWrapper {
    void addCallback(MediaRouteSelector mediaRouteSelector, MediaRouter.Callback callback);

    MediaRouter.RouteInfo getRoute();

    void removeCallback(MediaRouter.Callback callback);
}
