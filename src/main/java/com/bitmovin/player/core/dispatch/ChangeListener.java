package com.bitmovin.player.core.dispatch;

/**
 * The callback receives a DispatchListener, not an event.
 */
public interface ChangeListener extends ObservableListener {
    void onChange(DispatchListener dispatchListener);
}
