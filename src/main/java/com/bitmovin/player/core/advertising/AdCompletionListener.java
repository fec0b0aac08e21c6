/*
 * Notified with an ad item controller and a boolean on completion.
 */
package com.bitmovin.player.core.advertising;

public interface AdCompletionListener {
    void onCompleted(AdItemController adItemController, boolean z);
}
