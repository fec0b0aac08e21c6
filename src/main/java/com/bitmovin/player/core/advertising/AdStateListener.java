/*
 * Receives an ad item controller together with its ad load state.
 */
package com.bitmovin.player.core.advertising;

public interface AdStateListener {
    void onStateChanged(AdItemController adItemController, AdLoadState adLoadState);
}
