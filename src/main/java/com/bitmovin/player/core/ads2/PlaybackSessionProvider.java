/*
 * Dagger factory that wires six dependencies into a new AdPlaybackCoordinator on each get(): a
 * playback state source, a dispatch listener, a sync source, a playback controller, a
 * DefaultReplaceContentDurationPolicy and a ReplaceContentDurationCalculator. The last two are the
 * same types that SourceProvider and ClockProvider create. The providers are only stored at
 * construction and are resolved inside get().
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.live.SyncSource;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackSessionProvider implements Factory {
    /**
     * Field names don't match contents: source holds the PlaybackStateSource, clock the
     * DispatchListener, loader the SyncSource, trackSelector the PlaybackController, config the
     * duration policy and listener the duration calculator.
     */
    private final Provider clock;
    private final Provider config;
    private final Provider listener;
    private final Provider loader;
    private final Provider source;
    private final Provider trackSelector;

    /**
     * create, this constructor and newInstance take the dependencies in the same order, and get()
     * feeds each field into its matching slot, so a new dependency must go in at the same position
     * in all four.
     */
    private PlaybackSessionProvider(Provider playbackStateSourceProvider, Provider dispatchListenerProvider, Provider syncSourceProvider, Provider playbackControllerProvider, Provider durationPolicyProvider, Provider durationCalculatorProvider) {
        this.source = playbackStateSourceProvider;
        this.clock = dispatchListenerProvider;
        this.loader = syncSourceProvider;
        this.trackSelector = playbackControllerProvider;
        this.config = durationPolicyProvider;
        this.listener = durationCalculatorProvider;
    }

    public static PlaybackSessionProvider create(Provider playbackStateSourceProvider, Provider dispatchListenerProvider, Provider syncSourceProvider, Provider playbackControllerProvider, Provider durationPolicyProvider, Provider durationCalculatorProvider) {
        return new PlaybackSessionProvider(playbackStateSourceProvider, dispatchListenerProvider, syncSourceProvider, playbackControllerProvider, durationPolicyProvider, durationCalculatorProvider);
    }

    public static AdPlaybackCoordinator newInstance(PlaybackStateSource playbackStateSource, DispatchListener dispatchListener, SyncSource syncSource, PlaybackController playbackController, DefaultReplaceContentDurationPolicy defaultReplaceContentDurationPolicy, ReplaceContentDurationCalculator replaceContentDurationCalculator) {
        return new AdPlaybackCoordinator(playbackStateSource, dispatchListener, syncSource, playbackController, defaultReplaceContentDurationPolicy, replaceContentDurationCalculator);
    }

    @Override
    public AdPlaybackCoordinator get() {
        // Every call builds a new coordinator; since the fields are raw Providers, a mismatched
        // type fails here with ClassCastException.
        return newInstance((PlaybackStateSource) this.source.get(), (DispatchListener) this.clock.get(), (SyncSource) this.loader.get(), (PlaybackController) this.trackSelector.get(), (DefaultReplaceContentDurationPolicy) this.config.get(), (ReplaceContentDurationCalculator) this.listener.get());
    }
}
