/*
 * Stateless Dagger factory whose single shared instance lives in the lazily loaded Holder and
 * returns a new SubtitleMediaSourceFactory on every get().
 */
package com.bitmovin.player.core.factory3;

import dagger.internal.Factory;

public final class TrackProvider implements Factory {

    public abstract static class Holder {
        static final TrackProvider INSTANCE = new TrackProvider();
    }

    public static TrackProvider create() {
        return Holder.INSTANCE;
    }

    public static SubtitleMediaSourceFactory newInstance() {
        return new SubtitleMediaSourceFactory();
    }

    @Override
    public SubtitleMediaSourceFactory get() {
        return newInstance();
    }
}
