/*
 * Builds CastPlayerController instances for Dagger's dependency graph. createProvider stores eight
 * Providers; get() reads each one, casts it to the matching parameter type and passes all eight to
 * createPlayer, which calls the CastPlayerController constructor. The Provider in position N of
 * createProvider becomes argument N of createPlayer, and the field comments give the type each one
 * supplies. No instance is kept, so each get() builds a new controller.
 */
package com.bitmovin.player.core.playback;

import android.os.Handler;

import com.bitmovin.player.core.cast.CastPlayback;
import com.bitmovin.player.core.cast.CastQueueController;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.state.PlaybackStateSource;
import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastPlayerProvider implements Factory {
    /**
     * Supplies the CastContext, argument 4 of createPlayer.
     */
    private final Provider castContext;
    /**
     * Supplies the CastQueueController, argument 3.
     */
    private final Provider deviceSettings;
    /**
     * Supplies the DispatchListener, argument 7.
     */
    private final Provider eventEmitter;
    /**
     * Supplies the PlayerConfigService, argument 8 and the last.
     */
    private final Provider featureSource;
    private final Provider handler;
    /**
     * Supplies the PlaybackStateSource, argument 1.
     */
    private final Provider networkContext;
    /**
     * Supplies the SourceList, argument 2.
     */
    private final Provider playerSettings;
    /**
     * Supplies the CastPlayback, argument 5.
     */
    private final Provider sessionSettings;

    private CastPlayerProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.networkContext = provider;
        this.playerSettings = provider2;
        this.deviceSettings = provider3;
        this.castContext = provider4;
        this.sessionSettings = provider5;
        this.handler = provider6;
        this.eventEmitter = provider7;
        this.featureSource = provider8;
    }

    @Override
    public CastPlayerController get() {
        return createPlayer((PlaybackStateSource) this.networkContext.get(), (SourceList) this.playerSettings.get(), (CastQueueController) this.deviceSettings.get(), (CastContext) this.castContext.get(), (CastPlayback) this.sessionSettings.get(), (Handler) this.handler.get(), (DispatchListener) this.eventEmitter.get(), (PlayerConfigService) this.featureSource.get());
    }

    public static CastPlayerController createPlayer(PlaybackStateSource playbackStateSource, SourceList sourceList, CastQueueController castQueueController, CastContext castContext, CastPlayback castPlayback, Handler handler, DispatchListener dispatchListener, PlayerConfigService playerState) {
        return new CastPlayerController(playbackStateSource, sourceList, castQueueController, castContext, castPlayback, handler, dispatchListener, playerState);
    }

    public static CastPlayerProvider createProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new CastPlayerProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }
}
