package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Builds a new VolumeController on every get() from a coroutine scope provider, a playback state
 * source and an AdPlayerController.
 */
public final class ScheduleProviderFactory implements X0.b_2 {
    private final X0.d scopeProvider;
    private final X0.d stateSourceProvider;
    private final X0.d adPlayerControllerProvider;

    private ScheduleProviderFactory(X0.d provider, X0.d provider2, X0.d provider3) {
        this.scopeProvider = provider;
        this.stateSourceProvider = provider2;
        this.adPlayerControllerProvider = provider3;
    }

    /**
     * Casts follow field order, so a dependency of the wrong type throws ClassCastException here.
     */
    @Override
    public VolumeController get() {
        return newInstance((CoroutineScopeProvider) this.scopeProvider.get(), (PlaybackStateSource) this.stateSourceProvider.get(), (AdPlayerController) this.adPlayerControllerProvider.get());
    }

    public static VolumeController newInstance(CoroutineScopeProvider coroutineScopeProvider, PlaybackStateSource playbackStateSource, AdPlayerController adPlayerController) {
        return new VolumeController(coroutineScopeProvider, playbackStateSource, adPlayerController);
    }

    /**
     * Order is fixed: coroutine scope provider, playback state source, ad player controller.
     */
    public static ScheduleProviderFactory create(X0.d provider, X0.d provider2, X0.d provider3) {
        return new ScheduleProviderFactory(provider, provider2, provider3);
    }
}
