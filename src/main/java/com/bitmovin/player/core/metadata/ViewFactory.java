/*
 * Dagger factory for ScteMetadataHandler, built from a source id, a player coroutine scope, a
 * source state source, an observable listener, the player API and a cue schedule. Each get call
 * resolves every provider again and returns a new handler through create.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.dispatch.ObservableListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.session.PlayerCoroutineScope;
import com.bitmovin.player.core.source.CueSchedule;
import com.bitmovin.player.core.state.SourceStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewFactory implements Factory {
    private final Provider idProvider;
    private final Provider playerProvider;
    private final Provider configProvider;
    private final Provider settingsProvider;
    private final Provider stateProvider;
    private final Provider listenerProvider;

    private ViewFactory(final Provider idProvider, final Provider playerProvider, final Provider configProvider, final Provider settingsProvider, final Provider stateProvider, final Provider listenerProvider) {
        this.idProvider = idProvider;
        this.playerProvider = playerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public ScteMetadataHandler get() {
        // Roles are positional: idProvider yields the String, playerProvider the
        // PlayerCoroutineScope, configProvider the SourceStateSource, settingsProvider the
        // ObservableListener, stateProvider the PlayerApi and listenerProvider the CueSchedule. A
        // mismatch throws ClassCastException.
        return create((String)this.idProvider.get(), (PlayerCoroutineScope)this.playerProvider.get(), (SourceStateSource)this.configProvider.get(), (ObservableListener)this.settingsProvider.get(), (PlayerApi)this.stateProvider.get(), (CueSchedule)this.listenerProvider.get());
    }

    public static ScteMetadataHandler create(final String id, final PlayerCoroutineScope scope, final SourceStateSource session, final ObservableListener listener, final PlayerApi playerApi, final CueSchedule cueSchedule) {
        return new ScteMetadataHandler(id, scope, session, listener, playerApi, cueSchedule);
    }

    public static ViewFactory of(final Provider idProvider, final Provider playerProvider, final Provider configProvider, final Provider settingsProvider, final Provider stateProvider, final Provider listenerProvider) {
        return new ViewFactory(idProvider, playerProvider, configProvider, settingsProvider, stateProvider, listenerProvider);
    }
}
