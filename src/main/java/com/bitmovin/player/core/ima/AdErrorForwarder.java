/*
 * One IMA AdErrorListener class that routes each error event to one of two owners, chosen by an
 * integer kind fixed at construction.
 */
package com.bitmovin.player.core.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class AdErrorForwarder implements AdErrorEvent.AdErrorListener {
    public final int kind;
    public final Object target;

    public AdErrorForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        // Kind 0 expects an ImaAdEventChannel and any other value an ImaAdsLoaderManager. A target
        // of the wrong type makes the cast throw ClassCastException.
        switch (this.kind) {
            case 0:
                ImaAdEventChannel.onAdError((ImaAdEventChannel) this.target, adErrorEvent);
                return;
            default:
                ImaAdsLoaderManager.onAdError((ImaAdsLoaderManager) this.target, adErrorEvent);
                return;
        }
    }
}
