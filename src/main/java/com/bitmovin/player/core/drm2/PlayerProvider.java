/*
 * Dagger factory exposed as one shared instance through getInstance(), whose get() and
 * createPlayer() each construct a new PlayerLoadControl.
 */
package com.bitmovin.player.core.drm2;

import dagger.internal.Factory;

public final class PlayerProvider implements Factory<PlayerLoadControl> {
    public static PlayerProvider getInstance() {
        return Holder.instance;
    }

    public static PlayerLoadControl createPlayer() {
        return new PlayerLoadControl();
    }

    @Override
    public PlayerLoadControl get() {
        return createPlayer();
    }

    public static abstract class Holder {
        /**
         * Created when Holder is first initialized, which the JVM does at most once.
         */
        static final PlayerProvider instance = new PlayerProvider();
    }
}
