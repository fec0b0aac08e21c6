package com.bitmovin.player.core.state;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Gives both a StateFlow snapshot and the current value.
 */
public interface ValueHolder {
    StateFlow getSnapshot();

    Object getValue();
}
