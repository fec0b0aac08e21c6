package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.live.SyncSource;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.state.PlaybackStateSource;

/**
 * Builds an AdPlaybackCoordinator from six injected sources. The field names do not describe what
 * they hold, so follow the constructor mapping, not the names.
 */
public final class PlaybackSessionProvider implements X0.b_2 {
    private final X0.d clock;
    private final X0.d config;
    private final X0.d listener;
    private final X0.d loader;
    private final X0.d source;
    private final X0.d trackSelector;

    /**
     * source holds the PlaybackStateSource, clock the DispatchListener, loader the SyncSource,
     * trackSelector the PlaybackController, config the duration policy and listener the duration
     * calculator.
     */
    private PlaybackSessionProvider(X0.d playbackStateSourceProvider, X0.d dispatchListenerProvider, X0.d syncSourceProvider, X0.d playbackControllerProvider, X0.d durationPolicyProvider, X0.d durationCalculatorProvider) {
        this.source = playbackStateSourceProvider;
        this.clock = dispatchListenerProvider;
        this.loader = syncSourceProvider;
        this.trackSelector = playbackControllerProvider;
        this.config = durationPolicyProvider;
        this.listener = durationCalculatorProvider;
    }

    public static PlaybackSessionProvider create(X0.d playbackStateSourceProvider, X0.d dispatchListenerProvider, X0.d syncSourceProvider, X0.d playbackControllerProvider, X0.d durationPolicyProvider, X0.d durationCalculatorProvider) {
        return new PlaybackSessionProvider(playbackStateSourceProvider, dispatchListenerProvider, syncSourceProvider, playbackControllerProvider, durationPolicyProvider, durationCalculatorProvider);
    }

    public static AdPlaybackCoordinator newInstance(PlaybackStateSource playbackStateSource, DispatchListener dispatchListener, SyncSource syncSource, PlaybackController playbackController, DefaultReplaceContentDurationPolicy defaultReplaceContentDurationPolicy, ReplaceContentDurationCalculator replaceContentDurationCalculator) {
        return new AdPlaybackCoordinator(playbackStateSource, dispatchListener, syncSource, playbackController, defaultReplaceContentDurationPolicy, replaceContentDurationCalculator);
    }

    /**
     * Each call constructs a new coordinator. A source that yields the wrong type throws
     * ClassCastException here.
     */
    @Override
    public AdPlaybackCoordinator get() {
        return newInstance((PlaybackStateSource) this.source.get(), (DispatchListener) this.clock.get(), (SyncSource) this.loader.get(), (PlaybackController) this.trackSelector.get(), (DefaultReplaceContentDurationPolicy) this.config.get(), (ReplaceContentDurationCalculator) this.listener.get());
    }
}
