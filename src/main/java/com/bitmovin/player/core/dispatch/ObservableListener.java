package com.bitmovin.player.core.dispatch;

/**
 * Adds no members and exists as a separate TypedEventEmitter type.
 */
public interface ObservableListener extends TypedEventEmitter {
}
