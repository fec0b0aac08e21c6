package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.source.CueSchedule;
import com.bitmovin.player.core.state.Session2;

/**
 * Builds a ScteMetadataHandler; unlike PlaybackStateProvider, the id comes first and the scope
 * second.
 */
public final class ViewFactory implements X0.b_2 {
    private final X0.d idProvider;
    private final X0.d playerProvider;
    private final X0.d configProvider;
    private final X0.d settingsProvider;
    private final X0.d stateProvider;
    private final X0.d listenerProvider;

    private ViewFactory(final X0.d idProvider, final X0.d playerProvider, final X0.d configProvider, final X0.d settingsProvider, final X0.d stateProvider, final X0.d listenerProvider) {
        this.idProvider = idProvider;
        this.playerProvider = playerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public ScteMetadataHandler get() {
        // A new handler is built per call; each provider result is cast to the matching create()
        // parameter type.
        return create((String)this.idProvider.get(), (PlayerCoroutineScope)this.playerProvider.get(), (Session2)this.configProvider.get(), (ObservableListener)this.settingsProvider.get(), (PlayerApi)this.stateProvider.get(), (CueSchedule)this.listenerProvider.get());
    }

    public static ScteMetadataHandler create(final String id, final PlayerCoroutineScope scope, final Session2 session, final ObservableListener listener, final PlayerApi playerApi, final CueSchedule cueSchedule) {
        return new ScteMetadataHandler(id, scope, session, listener, playerApi, cueSchedule);
    }

    /**
     * Order: id, scope, session, observable listener, player API, cue schedule.
     */
    public static ViewFactory of(final X0.d idProvider, final X0.d playerProvider, final X0.d configProvider, final X0.d settingsProvider, final X0.d stateProvider, final X0.d listenerProvider) {
        return new ViewFactory(idProvider, playerProvider, configProvider, settingsProvider, stateProvider, listenerProvider);
    }
}
