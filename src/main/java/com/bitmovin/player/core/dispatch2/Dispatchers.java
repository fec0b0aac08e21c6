/*
 * Singleton that gives access to three kotlinx.serialization Json configurations from
 * SerializationModules. The main, io and default getters return the event, CAF and source defaults
 * respectively.
 */
package com.bitmovin.player.core.dispatch2;

import kotlinx.serialization.json.Json;

public final class Dispatchers {
    public static final Dispatchers INSTANCE = new Dispatchers();

    public final Json getMainDispatcher() {
        return SerializationModules.getEventJsonDefault();
    }

    public final Json getIoDispatcher() {
        return SerializationModules.getCafJsonDefault();
    }

    public final Json getDefaultDispatcher() {
        return SerializationModules.getSourceJsonDefault();
    }

    private Dispatchers() {
    }
}
