package com.bitmovin.player.core.dispatch;

/**
 * Receives the player's emitter, to which it forwards the events of an active source.
 */
public interface ChangeListener extends ObservableListener {
    void setPlayerEventEmitter(DispatchListener playerEventEmitter);
}
