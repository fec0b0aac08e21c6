/*
 * Stateless Dagger factory, shared through the lazily loaded Holder, that returns a new
 * DefaultReplaceContentDurationPolicy on every get() and needs no dependencies.
 */
package com.bitmovin.player.core.ads2;

import dagger.internal.Factory;

public final class SourceProvider implements Factory {

    public abstract static class Holder {
        static final SourceProvider INSTANCE = new SourceProvider();
    }

    public static SourceProvider create() {
        return Holder.INSTANCE;
    }

    public static DefaultReplaceContentDurationPolicy newInstance() {
        return new DefaultReplaceContentDurationPolicy();
    }

    @Override
    public DefaultReplaceContentDurationPolicy get() {
        return newInstance();
    }
}
