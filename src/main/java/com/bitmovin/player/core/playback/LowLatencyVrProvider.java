/*
 * Builds CastPlayer instances for Dagger's dependency graph from seventeen Providers.
 * createProvider stores them; get() reads each once, casts the result to the matching parameter
 * type and passes everything to create, which calls the CastPlayer constructor. Provider N of
 * createProvider becomes argument N of create, so the order of the Provider list is the contract,
 * and the field comments give the type each one supplies. No instance is cached here, so every
 * get() yields a new CastPlayer.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.audio2.AudioQualityService;
import com.bitmovin.player.core.cast.CastPlayback;
import com.bitmovin.player.core.cast.CastPlayerStateObserver;
import com.bitmovin.player.core.cast.CastSourceListener;
import com.bitmovin.player.core.cast.CastSourcesMapper;
import com.bitmovin.player.core.cast.CastTrackObserver;
import com.bitmovin.player.core.cast.RemoteCastController;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.quality.PlaybackVideoQualityProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.live.SyncSource;
import com.google.android.gms.cast.framework.CastContext;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LowLatencyVrProvider implements Factory {
    /**
     * Supplies the CastPlayerStateObserver, argument 12 of create.
     */
    private final Provider adBreakProvider;
    /**
     * Supplies the SyncSource, argument 7 of create.
     */
    private final Provider adapterFactory;
    /**
     * Supplies the CastSourcesMapper, argument 16 of create.
     */
    private final Provider analyticsSettings;
    /**
     * Supplies the CastContext, argument 2 of create.
     */
    private final Provider castContext;
    /**
     * Supplies the RemoteCastController, argument 17 and the last.
     */
    private final Provider deviceInfo;
    /**
     * Supplies the CastTrackObserver, argument 11 of create.
     */
    private final Provider drmProvider;
    /**
     * Supplies the DispatchListener, argument 4 of create.
     */
    private final Provider eventEmitter;
    /**
     * Supplies the SyncController, argument 6 of create.
     */
    private final Provider featureFlags;
    /**
     * Supplies the PlayerConfigService, argument 5 of create.
     */
    private final Provider listenerRegistry;
    /**
     * Supplies the LowLatencyApi, argument 13 of create.
     */
    private final Provider lowLatencyApi;
    /**
     * Supplies the PlaybackVideoQualityProvider, argument 9 of create.
     */
    private final Provider metadataProvider;
    /**
     * Supplies the CastSourceListener, argument 15 of create.
     */
    private final Provider playbackSettings;
    /**
     * Supplies the PlaybackStateSource, argument 1 of create.
     */
    private final Provider playerConfig;
    /**
     * Supplies the CastPlayback, argument 3 of create.
     */
    private final Provider sessionSettings;
    /**
     * Supplies the PlaybackController, argument 8 of create.
     */
    private final Provider timeProvider;
    /**
     * Supplies the AudioQualityService, argument 10 of create.
     */
    private final Provider trackSelector;
    /**
     * Supplies the VrApi, argument 14 of create.
     */
    private final Provider vrApi;

    private LowLatencyVrProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17) {
        this.playerConfig = provider;
        this.castContext = provider2;
        this.sessionSettings = provider3;
        this.eventEmitter = provider4;
        this.listenerRegistry = provider5;
        this.featureFlags = provider6;
        this.adapterFactory = provider7;
        this.timeProvider = provider8;
        this.metadataProvider = provider9;
        this.trackSelector = provider10;
        this.drmProvider = provider11;
        this.adBreakProvider = provider12;
        this.lowLatencyApi = provider13;
        this.vrApi = provider14;
        this.playbackSettings = provider15;
        this.analyticsSettings = provider16;
        this.deviceInfo = provider17;
    }

    @Override
    public CastPlayer get() {
        // Arguments are evaluated left to right, so the providers are asked in parameter order; a
        // provider that returns some other type fails here with ClassCastException before any
        // CastPlayer is built.
        return create((PlaybackStateSource) this.playerConfig.get(), (CastContext) this.castContext.get(), (CastPlayback) this.sessionSettings.get(), (DispatchListener) this.eventEmitter.get(), (PlayerConfigService) this.listenerRegistry.get(), (SyncController) this.featureFlags.get(), (SyncSource) this.adapterFactory.get(), (PlaybackController) this.timeProvider.get(), (PlaybackVideoQualityProvider) this.metadataProvider.get(), (AudioQualityService) this.trackSelector.get(), (CastTrackObserver) this.drmProvider.get(), (CastPlayerStateObserver) this.adBreakProvider.get(), (LowLatencyApi) this.lowLatencyApi.get(), (VrApi) this.vrApi.get(), (CastSourceListener) this.playbackSettings.get(), (CastSourcesMapper) this.analyticsSettings.get(), (RemoteCastController) this.deviceInfo.get());
    }

    public static CastPlayer create(PlaybackStateSource playbackStateSource, CastContext castContext, CastPlayback castPlayback, DispatchListener dispatchListener, PlayerConfigService playerState, SyncController syncController, SyncSource syncSource, PlaybackController playbackController, PlaybackVideoQualityProvider playbackVideoQualityProvider, AudioQualityService audioQualityService, CastTrackObserver castTrackObserver, CastPlayerStateObserver castPlayerStateObserver, LowLatencyApi lowLatencyApi, VrApi vrApi, CastSourceListener castSourceListener, CastSourcesMapper castSourcesMapper, RemoteCastController remoteCastController) {
        return new CastPlayer(playbackStateSource, castContext, castPlayback, dispatchListener, playerState, syncController, syncSource, playbackController, playbackVideoQualityProvider, audioQualityService, castTrackObserver, castPlayerStateObserver, lowLatencyApi, vrApi, castSourceListener, castSourcesMapper, remoteCastController);
    }

    public static LowLatencyVrProvider createProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17) {
        return new LowLatencyVrProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }
}
