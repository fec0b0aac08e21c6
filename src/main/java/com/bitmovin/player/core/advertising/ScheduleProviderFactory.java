/*
 * Dagger factory that builds a VolumeController from a coroutine scope provider, a playback state
 * source and an ad player controller. create() only stores the three providers; each get()
 * resolves and casts them again and constructs a new controller.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleProviderFactory implements Factory {
    private final Provider scopeProvider;
    private final Provider stateSourceProvider;
    private final Provider adPlayerControllerProvider;

    /**
     * Arguments map by position to scope, state source and ad player controller, matching create()
     * and newInstance.
     */
    private ScheduleProviderFactory(Provider scopeProvider, Provider stateSourceProvider, Provider adPlayerControllerProvider) {
        this.scopeProvider = scopeProvider;
        this.stateSourceProvider = stateSourceProvider;
        this.adPlayerControllerProvider = adPlayerControllerProvider;
    }

    @Override
    public VolumeController get() {
        // A provider yielding the wrong type throws ClassCastException here, before the controller
        // is built.
        return newInstance((CoroutineScopeProvider) this.scopeProvider.get(), (PlaybackStateSource) this.stateSourceProvider.get(), (AdPlayerController) this.adPlayerControllerProvider.get());
    }

    public static VolumeController newInstance(CoroutineScopeProvider coroutineScopeProvider, PlaybackStateSource playbackStateSource, AdPlayerController adPlayerController) {
        return new VolumeController(coroutineScopeProvider, playbackStateSource, adPlayerController);
    }

    public static ScheduleProviderFactory create(Provider scopeProvider, Provider stateSourceProvider, Provider adPlayerControllerProvider) {
        return new ScheduleProviderFactory(scopeProvider, stateSourceProvider, adPlayerControllerProvider);
    }
}
