/*
 * Dagger factory for TimeChangedEmitter, fed by a coroutine scope provider, a playback state
 * source, the player configuration and a dispatch listener. Each provider is resolved again on
 * every get, so a new emitter is built per call. create offers the same construction to callers
 * that already hold the objects.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigFactory implements Factory {
    private final Provider scopeProvider;
    private final Provider playbackStateProvider;
    private final Provider configProvider;
    private final Provider listenerProvider;

    private ConfigFactory(final Provider scopeProvider, final Provider playbackStateProvider, final Provider configProvider, final Provider listenerProvider) {
        this.scopeProvider = scopeProvider;
        this.playbackStateProvider = playbackStateProvider;
        this.configProvider = configProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public TimeChangedEmitter get() {
        // The casts fix the roles: scopeProvider must yield a CoroutineScopeProvider,
        // playbackStateProvider a PlaybackStateSource, configProvider a PlayerConfig and
        // listenerProvider a DispatchListener. Anything else throws ClassCastException.
        return create((CoroutineScopeProvider)this.scopeProvider.get(), (PlaybackStateSource)this.playbackStateProvider.get(), (PlayerConfig)this.configProvider.get(), (DispatchListener)this.listenerProvider.get());
    }

    public static TimeChangedEmitter create(final CoroutineScopeProvider scopeProvider, final PlaybackStateSource playbackStateSource, final PlayerConfig config, final DispatchListener listener) {
        return new TimeChangedEmitter(scopeProvider, playbackStateSource, config, listener);
    }

    public static ConfigFactory of(final Provider scopeProvider, final Provider playbackStateProvider, final Provider configProvider, final Provider listenerProvider) {
        return new ConfigFactory(scopeProvider, playbackStateProvider, configProvider, listenerProvider);
    }
}
