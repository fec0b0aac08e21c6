package com.bitmovin.player.base.coroutines;

import com.bitmovin.player.base.internal.util.DispatcherProvider;

import p3.K;
import p3.p0_2;
import p3.u_2;

import v3.n_2;

import scheduling.d;

public final class DispatcherProviderImpl implements DispatcherProvider {

    private final u_2 defaultDispatcher;
    private final p0_2 mainDispatcher;
    private final u_2 ioDispatcher;

    /**
     * The dispatchers are fixed at construction, so each getter always returns the same instance.
     * Main has a different type from the other two.
     */
    public DispatcherProviderImpl() {
        this.defaultDispatcher = K.a;
        this.mainDispatcher = n_2.a;
        this.ioDispatcher = d.h;
    }

    @Override
    public p0_2 getMain() {
        return this.mainDispatcher;
    }

    @Override
    public u_2 getIo() {
        return this.ioDispatcher;
    }

    @Override
    public u_2 getDefault() {
        return this.defaultDispatcher;
    }


}
