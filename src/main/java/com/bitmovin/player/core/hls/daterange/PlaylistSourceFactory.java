/*
 * Dagger factory for DateRangeMetadataTracker, which takes eight dependencies: a source id string,
 * a player coroutine scope, a source state source, an observable listener, the player API, a cue
 * schedule, a playlist parser and a source deficiency service. of captures one provider per
 * dependency. get resolves every provider on each call, casts the results and hands them in order
 * to create, so each call yields a new tracker.
 */
package com.bitmovin.player.core.hls.daterange;

import com.bitmovin.player.core.deficiency.SourceDeficiencyService;
import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.source.CueSchedule;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistSourceFactory implements Factory {
    private final Provider idProvider;
    private final Provider playerProvider;
    private final Provider configProvider;
    private final Provider settingsProvider;
    private final Provider stateProvider;
    private final Provider parserProvider;
    private final Provider transformerProvider;
    private final Provider listenerProvider;

    private PlaylistSourceFactory(final Provider idProvider, final Provider playerProvider, final Provider configProvider, final Provider settingsProvider, final Provider stateProvider, final Provider parserProvider, final Provider transformerProvider, final Provider listenerProvider) {
        this.idProvider = idProvider;
        this.playerProvider = playerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.parserProvider = parserProvider;
        this.transformerProvider = transformerProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * Providers are paired with arguments by position, not by field name: configProvider supplies
     * the SourceStateSource, settingsProvider the ObservableListener and stateProvider the
     * PlayerApi.
     */
    @Override
    public DateRangeMetadataTracker get() {
        // parserProvider supplies the CueSchedule, transformerProvider the PlaylistParser and
        // listenerProvider the SourceDeficiencyService; a wrong type throws ClassCastException.
        return create((String)this.idProvider.get(), (PlayerCoroutineScope)this.playerProvider.get(), (SourceStateSource)this.configProvider.get(), (ObservableListener)this.settingsProvider.get(), (PlayerApi)this.stateProvider.get(), (CueSchedule)this.parserProvider.get(), (PlaylistParser)this.transformerProvider.get(), (SourceDeficiencyService)this.listenerProvider.get());
    }

    /**
     * Passes its arguments unchanged, and in the same order, to the tracker constructor. It can be
     * called without a factory instance when the dependencies are already at hand.
     */
    public static DateRangeMetadataTracker create(final String id, final PlayerCoroutineScope scope, final SourceStateSource session, final ObservableListener listener, final PlayerApi playerApi, final CueSchedule cueSchedule, final PlaylistParser playlistParser, final SourceDeficiencyService deficiencyService) {
        return new DateRangeMetadataTracker(id, scope, session, listener, playerApi, cueSchedule, playlistParser, deficiencyService);
    }

    /**
     * The order of parameters here must match the order get consumes them, or each provider lands
     * in the wrong slot and the casts fail at runtime.
     */
    public static PlaylistSourceFactory of(final Provider idProvider, final Provider playerProvider, final Provider configProvider, final Provider settingsProvider, final Provider stateProvider, final Provider parserProvider, final Provider transformerProvider, final Provider listenerProvider) {
        return new PlaylistSourceFactory(idProvider, playerProvider, configProvider, settingsProvider, stateProvider, parserProvider, transformerProvider, listenerProvider);
    }
}
