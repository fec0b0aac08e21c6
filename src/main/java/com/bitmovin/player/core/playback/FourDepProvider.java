/*
 * Dagger factory for VolumeProcessor. It stores four raw providers, and get() pulls one value from
 * each, casts it and passes the results to the static create, which calls the constructor.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new VolumeProcessor on every get() from four dependencies, in this order:
 * PlayerCoroutineScope, PlayerStateSource, dispatch listener and PlayerApi.
 */
public final class FourDepProvider implements Factory {

    /**
     * This field supplies the PlayerCoroutineScope and is read first in get().
     */
    private final Provider castSeekHelperProvider;
    /**
     * This field supplies the PlayerStateSource, which is the second constructor argument.
     */
    private final Provider rendererProvider;
    private final Provider dispatchListenerProvider;
    private final Provider playerApiProvider;

    /**
     * Providers are stored by position without being called. Because they are raw, passing them in
     * a different order still compiles and only fails when get() casts them.
     */
    private FourDepProvider(Provider castSeekHelperProvider, Provider rendererProvider, Provider dispatchListenerProvider, Provider playerApiProvider) {
        this.castSeekHelperProvider = castSeekHelperProvider;
        this.rendererProvider = rendererProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.playerApiProvider = playerApiProvider;
    }

    @Override
    public VolumeProcessor get() {
        // Each provider's get() runs once per call, from first to last. If a cast fails or a
        // provider throws, no VolumeProcessor is built.
        return create(
                (com.bitmovin.player.core.session.PlayerCoroutineScope) this.castSeekHelperProvider.get(),
                (com.bitmovin.player.core.state.PlayerStateSource) this.rendererProvider.get(),
                (DispatchListener) this.dispatchListenerProvider.get(),
                (PlayerApi) this.playerApiProvider.get()
        );
    }

    public static VolumeProcessor create(com.bitmovin.player.core.session.PlayerCoroutineScope castSeekHelper, com.bitmovin.player.core.state.PlayerStateSource renderer, com.bitmovin.player.core.dispatch.DispatchListener dispatchListener, PlayerApi playerApi) {
        return new VolumeProcessor(castSeekHelper, renderer, dispatchListener, playerApi);
    }

    /**
     * Use this static entry point because the constructor is private; it does not fetch any
     * dependency.
     */
    public static FourDepProvider create(Provider castSeekHelperProvider, Provider rendererProvider, Provider dispatchListenerProvider, Provider playerApiProvider) {
        return new FourDepProvider(castSeekHelperProvider, rendererProvider, dispatchListenerProvider, playerApiProvider);
    }

}
