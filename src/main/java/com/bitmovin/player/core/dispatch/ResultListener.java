/*
 * Callback with one method, onEvent, that receives a PrivateEvent.
 */
package com.bitmovin.player.core.dispatch;

public interface ResultListener {
    void onEvent(PrivateEvent event2);
}
