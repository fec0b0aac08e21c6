package com.bitmovin.player.core.live;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Builds a TimeChangedEmitter from scope, playback state, player config and listener providers.
 */
public final class ConfigFactory implements X0.b_2 {
    private final X0.d scopeProvider;
    private final X0.d playbackStateProvider;
    private final X0.d configProvider;
    private final X0.d listenerProvider;

    private ConfigFactory(final X0.d scopeProvider, final X0.d playbackStateProvider, final X0.d configProvider, final X0.d listenerProvider) {
        this.scopeProvider = scopeProvider;
        this.playbackStateProvider = playbackStateProvider;
        this.configProvider = configProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public TimeChangedEmitter get() {
        // configProvider must yield a PlayerConfig; each call creates a new emitter.
        return create((CoroutineScopeProvider)this.scopeProvider.get(), (PlaybackStateSource)this.playbackStateProvider.get(), (PlayerConfig)this.configProvider.get(), (DispatchListener)this.listenerProvider.get());
    }

    public static TimeChangedEmitter create(final CoroutineScopeProvider scopeProvider, final PlaybackStateSource playbackStateSource, final PlayerConfig config, final DispatchListener listener) {
        return new TimeChangedEmitter(scopeProvider, playbackStateSource, config, listener);
    }

    /**
     * Argument order follows create(): scope provider, playback state source, config, listener.
     */
    public static ConfigFactory of(final X0.d scopeProvider, final X0.d playbackStateProvider, final X0.d configProvider, final X0.d listenerProvider) {
        return new ConfigFactory(scopeProvider, playbackStateProvider, configProvider, listenerProvider);
    }
}
