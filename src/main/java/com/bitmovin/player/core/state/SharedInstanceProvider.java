/*
 * Factory for StateStore whose single shared factory lives in Holder, created on the first
 * getInstance call; get still builds a new StateStore each time.
 */
package com.bitmovin.player.core.state;

import dagger.internal.Factory;

public final class SharedInstanceProvider implements Factory {

    public abstract static class Holder {
        static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();
    }

    public static SharedInstanceProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static StateStore createBuilder() {
        return new StateStore();
    }

    @Override
    public StateStore get() {
        return createBuilder();
    }
}
