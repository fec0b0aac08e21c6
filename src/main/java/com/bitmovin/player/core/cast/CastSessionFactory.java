/*
 * Dagger factory that builds the CastSessionManager from nine providers: the playback state
 * source, event dispatcher, source list, buffer settings, playback controller, player
 * implementation, cast queue controller, remote player and event sink. get resolves every provider
 * when called, and newInstance passes the results to the constructor positionally. The
 * CastQueueController argument is the type that CastPlayerFactory produces, so the object graph
 * must be able to build that controller as well.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.dispatch.EventSink;
import com.bitmovin.player.core.playback.PlaybackController;
import com.bitmovin.player.core.playback.PlayerImpl;
import com.bitmovin.player.core.playback.RemotePlayer;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.state.PlaybackStateSource;
import com.bitmovin.player.core.wiring.BufferSettings;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastSessionFactory implements Factory {
    /**
     * Fields map to types as follows: sourceProvider is the PlaybackStateSource, configProvider
     * the BufferSettings, trackProvider the PlaybackController, mediaProvider the PlayerImpl,
     * sessionProvider the CastQueueController, timeProvider the RemotePlayer and eventProvider the
     * EventSink.
     */
    private final Provider<PlaybackStateSource> sourceProvider;
    private final Provider<DispatchListener> emitterProvider;
    private final Provider<SourceList> messengerProvider;
    private final Provider<BufferSettings> configProvider;
    private final Provider<PlaybackController> trackProvider;
    private final Provider<PlayerImpl> mediaProvider;
    private final Provider<CastQueueController> sessionProvider;
    private final Provider<RemotePlayer> timeProvider;
    private final Provider<EventSink> eventProvider;

    private CastSessionFactory(Provider<PlaybackStateSource> provider, Provider<DispatchListener> provider2, Provider<SourceList> provider3, Provider<BufferSettings> provider4, Provider<PlaybackController> provider5, Provider<PlayerImpl> provider6, Provider<CastQueueController> provider7, Provider<RemotePlayer> provider8, Provider<EventSink> provider9) {
        this.sourceProvider = provider;
        this.emitterProvider = provider2;
        this.messengerProvider = provider3;
        this.configProvider = provider4;
        this.trackProvider = provider5;
        this.mediaProvider = provider6;
        this.sessionProvider = provider7;
        this.timeProvider = provider8;
        this.eventProvider = provider9;
    }

    public static CastSessionFactory create(Provider<PlaybackStateSource> provider, Provider<DispatchListener> provider2, Provider<SourceList> provider3, Provider<BufferSettings> provider4, Provider<PlaybackController> provider5, Provider<PlayerImpl> provider6, Provider<CastQueueController> provider7, Provider<RemotePlayer> provider8, Provider<EventSink> provider9) {
        return new CastSessionFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    @Override
    public CastSessionManager get() {
        // Arguments are evaluated left to right, so the providers are resolved in field order. An
        // exception from one stops the rest, and no manager is created.
        return newInstance(this.sourceProvider.get(), this.emitterProvider.get(), this.messengerProvider.get(), this.configProvider.get(), this.trackProvider.get(), this.mediaProvider.get(), this.sessionProvider.get(), this.timeProvider.get(), this.eventProvider.get());
    }

    /**
     * Each parameter has a distinct type, so a mismatch with the constructor's order fails to
     * compile rather than silently mixing dependencies.
     */
    public static CastSessionManager newInstance(PlaybackStateSource playbackStateSource, DispatchListener dispatchListener, SourceList sourceList, BufferSettings bufferSettings, PlaybackController playbackController, PlayerImpl playerImpl, CastQueueController castQueueController, RemotePlayer remotePlayer, EventSink eventSink) {
        return new CastSessionManager(playbackStateSource, dispatchListener, sourceList, bufferSettings, playbackController, playerImpl, castQueueController, remotePlayer, eventSink);
    }
}
