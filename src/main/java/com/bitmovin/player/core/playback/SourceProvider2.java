package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.ExoPlayerConfig;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Creates a new PlaybackSessionCodecCoordinator on every get().
 */
public final class SourceProvider2 implements X0.b_2 {
    private final X0.d eventEmitter;
    private final X0.d networkContext;
    private final X0.d sourceHandler;
    private final X0.d sourceSettings;
    private final X0.d streamSettings;
    private final X0.d trackSettings;

    /**
     * Stored by position: the n-th argument feeds the n-th parameter of create. The names mislead:
     * networkContext yields the PlaybackStateSource and sourceHandler the CoroutineScopeProvider.
     */
    private SourceProvider2(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6) {
        this.networkContext = provider;
        this.sourceSettings = provider2;
        this.streamSettings = provider3;
        this.eventEmitter = provider4;
        this.trackSettings = provider5;
        this.sourceHandler = provider6;
    }

    @Override
    public PlaybackSessionCodecCoordinator get() {
        // A wrongly ordered dependency throws ClassCastException here, at first use, not when the
        // provider is built.
        return create((PlaybackStateSource) this.networkContext.get(), (SourceController) this.sourceSettings.get(), (PlayerApi) this.streamSettings.get(), (DispatchListener) this.eventEmitter.get(), (ExoPlayerConfig) this.trackSettings.get(), (CoroutineScopeProvider) this.sourceHandler.get());
    }

    public static PlaybackSessionCodecCoordinator create(PlaybackStateSource playbackStateSource, SourceController sourceController, PlayerApi playerApi, DispatchListener dispatchListener, ExoPlayerConfig exoPlayerConfig, CoroutineScopeProvider coroutineScopeProvider) {
        return new PlaybackSessionCodecCoordinator(playbackStateSource, sourceController, playerApi, dispatchListener, exoPlayerConfig, coroutineScopeProvider);
    }

    public static SourceProvider2 createProvider(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5, X0.d provider6) {
        return new SourceProvider2(provider, provider2, provider3, provider4, provider5, provider6);
    }
}
