package com.bitmovin.player.core.state;

import kotlin.jvm.functions.Function1;

/**
 * Adds subscription on top of ValueHolder's snapshot and value reads.
 */
public interface Observable extends ValueHolder {
    void subscribe(Function1 f);
}
