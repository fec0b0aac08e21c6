package com.bitmovin.player.core.state;

import app.flow.u0_2;

/**
 * Gives both a u0_2 snapshot and the current value.
 */
public interface ValueHolder {
    u0_2 getSnapshot();

    Object getValue();
}
