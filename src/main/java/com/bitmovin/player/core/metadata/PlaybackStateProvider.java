package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.source.CueSchedule;
import com.bitmovin.player.core.state.Session2;

/**
 * Builds a DashMetadataTracker from six providers; the field names do not describe what each
 * supplies, so go by the casts in get().
 */
public final class PlaybackStateProvider implements X0.b_2 {
    private final X0.d playerProvider;
    private final X0.d sourceProvider;
    private final X0.d configProvider;
    private final X0.d trackProvider;
    private final X0.d mediaProvider;
    private final X0.d settingsProvider;

    private PlaybackStateProvider(final X0.d playerProvider, final X0.d sourceProvider, final X0.d configProvider, final X0.d trackProvider, final X0.d mediaProvider, final X0.d settingsProvider) {
        this.playerProvider = playerProvider;
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.trackProvider = trackProvider;
        this.mediaProvider = mediaProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DashMetadataTracker get() {
        // Calls get() on all six providers and constructs a new tracker every time; a provider
        // returning another type fails with ClassCastException.
        return create((PlayerCoroutineScope)this.playerProvider.get(), (String)this.sourceProvider.get(), (Session2)this.configProvider.get(), (ObservableListener)this.trackProvider.get(), (PlayerApi)this.mediaProvider.get(), (CueSchedule)this.settingsProvider.get());
    }

    public static DashMetadataTracker create(final PlayerCoroutineScope scope, final String id, final Session2 session, final ObservableListener listener, final PlayerApi playerApi, final CueSchedule cueSchedule) {
        return new DashMetadataTracker(scope, id, session, listener, playerApi, cueSchedule);
    }

    /**
     * Providers must be passed in create()'s order: scope, id, session, listener, player API, cue
     * schedule.
     */
    public static PlaybackStateProvider of(final X0.d playerProvider, final X0.d sourceProvider, final X0.d configProvider, final X0.d trackProvider, final X0.d mediaProvider, final X0.d settingsProvider) {
        return new PlaybackStateProvider(playerProvider, sourceProvider, configProvider, trackProvider, mediaProvider, settingsProvider);
    }
}
