package com.bitmovin.player.core.dispatch2;

import R3.d;

/**
 * Single shared instance, since the private constructor blocks any others. Each getter returns a
 * value from SerializationModules.
 */
public final class Dispatchers {
    public static final Dispatchers INSTANCE = new Dispatchers();

    public final d getMainDispatcher() {
        return SerializationModules.getEventJsonDefault();
    }

    public final d getIoDispatcher() {
        return SerializationModules.getCafJsonDefault();
    }

    public final d getDefaultDispatcher() {
        return SerializationModules.getSourceJsonDefault();
    }

    private Dispatchers() {
    }
}
