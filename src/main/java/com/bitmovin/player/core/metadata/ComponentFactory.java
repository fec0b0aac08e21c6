/*
 * Dagger factory for MacroPatternProvider, built from a coroutine scope provider, a playback state
 * source, a dispatch listener, the source list, the player API and an event registry. Every get
 * resolves the six providers again and returns a new instance through create.
 */
package com.bitmovin.player.core.metadata;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.EventRegistry;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.session.CoroutineScopeProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComponentFactory implements Factory {
    private final Provider playerProvider;
    private final Provider networkProvider;
    private final Provider loaderProvider;
    private final Provider parserProvider;
    private final Provider configProvider;
    private final Provider listenerProvider;

    private ComponentFactory(final Provider playerProvider, final Provider networkProvider, final Provider loaderProvider, final Provider parserProvider, final Provider configProvider, final Provider listenerProvider) {
        this.playerProvider = playerProvider;
        this.networkProvider = networkProvider;
        this.loaderProvider = loaderProvider;
        this.parserProvider = parserProvider;
        this.configProvider = configProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public MacroPatternProvider get() {
        // Providers are paired with arguments by position, not by field name: playerProvider
        // supplies the CoroutineScopeProvider, networkProvider the PlaybackStateSource,
        // loaderProvider the DispatchListener, parserProvider the SourceList, configProvider the
        // PlayerApi and listenerProvider the EventRegistry. A mismatch throws ClassCastException.
        return create((CoroutineScopeProvider)this.playerProvider.get(), (PlaybackStateSource)this.networkProvider.get(), (DispatchListener)this.loaderProvider.get(), (SourceList)this.parserProvider.get(), (PlayerApi)this.configProvider.get(), (EventRegistry)this.listenerProvider.get());
    }

    public static MacroPatternProvider create(final CoroutineScopeProvider scopeProvider, final PlaybackStateSource playbackStateSource, final DispatchListener listener, final SourceList sourceList, final PlayerApi playerApi, final EventRegistry eventRegistry) {
        return new MacroPatternProvider(scopeProvider, playbackStateSource, listener, sourceList, playerApi, eventRegistry);
    }

    /**
     * Providers must be passed in the same order get consumes them.
     */
    public static ComponentFactory of(final Provider playerProvider, final Provider networkProvider, final Provider loaderProvider, final Provider parserProvider, final Provider configProvider, final Provider listenerProvider) {
        return new ComponentFactory(playerProvider, networkProvider, loaderProvider, parserProvider, configProvider, listenerProvider);
    }
}
