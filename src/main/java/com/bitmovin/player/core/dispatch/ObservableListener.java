package com.bitmovin.player.core.dispatch;

/**
 * Adds no members and exists as a separate EventEmitter2 type.
 */
public interface ObservableListener extends EventEmitter2 {
}
