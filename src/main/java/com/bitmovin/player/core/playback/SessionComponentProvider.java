/*
 * Dagger factory that assembles PlayerImpl from twenty-one collaborators. These cover playback
 * state, event dispatch, configuration, live sync, playback control, subtitles, video quality,
 * ads, volume, error handling, retry, source handling, low latency, VR, track selection and the
 * PlayerApi. The static create(Provider...) only stores the providers. Later, get() asks each one
 * for its value, casts it and passes the results to create(...), which calls the PlayerImpl
 * constructor. Every get() yields a new PlayerImpl, and the position of each provider is the only
 * link to the constructor parameter it fills.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.abr.AdAwareTrackSelector;
import com.bitmovin.player.core.advertising.AdPlayerController;
import com.bitmovin.player.core.advertising.VolumeController;
import com.bitmovin.player.core.audio2.PlaybackStateChange;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.errors.ExoPlayerErrorHandler;
import com.bitmovin.player.core.live.SyncController;
import com.bitmovin.player.core.live.SyncSource;
import com.bitmovin.player.core.live.TimeChangedEmitter;
import com.bitmovin.player.core.quality.QualityChangeHandler;
import com.bitmovin.player.core.quality.VideoQualityHandler;
import com.bitmovin.player.core.retry.RetryPolicy;
import com.bitmovin.player.core.state.PlaybackStateSource;
import com.bitmovin.player.core.subtitle.SubtitleTrackDefaults;
import com.bitmovin.player.core.vr.VrService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionComponentProvider implements Factory {

    /**
     * Fields are kept in the same sequence as the PlayerImpl constructor parameters. Since each
     * one is a raw Provider, reordering in one place but not the others still compiles. It only
     * fails, with ClassCastException, when get() casts the misplaced value.
     */
    private final Provider playbackStateSourceProvider;
    private final Provider dispatchListenerProvider;
    /**
     * Supplies the PlayerConfigService, the third PlayerImpl argument, which create receives as
     * playerState2.
     */
    private final Provider playerStateProvider;
    /**
     * The SyncController and the SyncSource in the next field are different types, so swapping
     * them is caught by the casts in get().
     */
    private final Provider syncControllerProvider;
    private final Provider syncSourceProvider;
    private final Provider timeChangedEmitterProvider;
    /**
     * Supplies a PlaybackController; which implementation is used depends on the provider given to
     * create.
     */
    private final Provider playbackControllerProvider;
    /**
     * Supplies SubtitleTrackDefaults, the eighth argument. The VideoQualityHandler and then the
     * PlaybackStateChange follow it.
     */
    private final Provider subtitleTrackDefaultsProvider;
    private final Provider videoQualityHandlerProvider;
    /**
     * Supplies a PlaybackStateChange from the audio2 package, which is separate from the
     * PlaybackStateSource supplied first.
     */
    private final Provider playbackStateChangeProvider;
    /**
     * Supplies the AdPlayerController. The VolumeController and QualityChangeHandler come next, in
     * that order.
     */
    private final Provider adPlayerControllerProvider;
    private final Provider volumeControllerProvider;
    private final Provider qualityChangeHandlerProvider;
    /**
     * Supplies the ExoPlayerErrorHandler. The RetryPolicy in the next field is passed right after
     * it.
     */
    private final Provider exoPlayerErrorHandlerProvider;
    private final Provider retryPolicyProvider;
    /**
     * Supplies the SourceHandle, a Disposable whose load takes a Continuation.
     */
    private final Provider sourceHandleProvider;
    /**
     * Supplies the LowLatencyApi from the public live API package.
     */
    private final Provider lowLatencyApiProvider;
    /**
     * Supplies the VrService, which create receives as disposable2. The VrApi from the next field
     * follows it.
     */
    private final Provider disposable2Provider;
    private final Provider vrApiProvider;
    /**
     * Supplies the AdAwareTrackSelector, the same type PlayerApiProvider passes into
     * PlaylistManager.
     */
    private final Provider adAwareTrackSelectorProvider;
    /**
     * Supplies the PlayerApi, the last constructor argument.
     */
    private final Provider playerApiProvider;

    /**
     * Stores all twenty-one providers by position without invoking them. Construction therefore
     * has no side effects and does not need the dependencies to exist yet.
     */
    private SessionComponentProvider(
            Provider playbackStateSourceProvider,
            Provider dispatchListenerProvider,
            Provider playerStateProvider,
            Provider syncControllerProvider,
            Provider syncSourceProvider,
            Provider timeChangedEmitterProvider,
            Provider playbackControllerProvider,
            Provider subtitleTrackDefaultsProvider,
            Provider videoQualityHandlerProvider,
            Provider playbackStateChangeProvider,
            Provider adPlayerControllerProvider,
            Provider volumeControllerProvider,
            Provider qualityChangeHandlerProvider,
            Provider exoPlayerErrorHandlerProvider,
            Provider retryPolicyProvider,
            Provider sourceHandleProvider,
            Provider lowLatencyApiProvider,
            Provider disposable2Provider,
            Provider vrApiProvider,
            Provider adAwareTrackSelectorProvider,
            Provider playerApiProvider
    ) {
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.playerStateProvider = playerStateProvider;
        this.syncControllerProvider = syncControllerProvider;
        this.syncSourceProvider = syncSourceProvider;
        this.timeChangedEmitterProvider = timeChangedEmitterProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.subtitleTrackDefaultsProvider = subtitleTrackDefaultsProvider;
        this.videoQualityHandlerProvider = videoQualityHandlerProvider;
        this.playbackStateChangeProvider = playbackStateChangeProvider;
        this.adPlayerControllerProvider = adPlayerControllerProvider;
        this.volumeControllerProvider = volumeControllerProvider;
        this.qualityChangeHandlerProvider = qualityChangeHandlerProvider;
        this.exoPlayerErrorHandlerProvider = exoPlayerErrorHandlerProvider;
        this.retryPolicyProvider = retryPolicyProvider;
        this.sourceHandleProvider = sourceHandleProvider;
        this.lowLatencyApiProvider = lowLatencyApiProvider;
        this.disposable2Provider = disposable2Provider;
        this.vrApiProvider = vrApiProvider;
        this.adAwareTrackSelectorProvider = adAwareTrackSelectorProvider;
        this.playerApiProvider = playerApiProvider;
    }

    @Override
    public PlayerImpl get() {
        // Each provider's get() runs once per call, from first to last. If one throws or a cast
        // fails, no PlayerImpl is built, and providers that were already called have already run.
        return create(
                (PlaybackStateSource) this.playbackStateSourceProvider.get(),
                (DispatchListener) this.dispatchListenerProvider.get(),
                (PlayerConfigService) this.playerStateProvider.get(),
                (SyncController) this.syncControllerProvider.get(),
                (SyncSource) this.syncSourceProvider.get(),
                (TimeChangedEmitter) this.timeChangedEmitterProvider.get(),
                (PlaybackController) this.playbackControllerProvider.get(),
                (SubtitleTrackDefaults) this.subtitleTrackDefaultsProvider.get(),
                (VideoQualityHandler) this.videoQualityHandlerProvider.get(),
                (PlaybackStateChange) this.playbackStateChangeProvider.get(),
                (AdPlayerController) this.adPlayerControllerProvider.get(),
                (VolumeController) this.volumeControllerProvider.get(),
                (QualityChangeHandler) this.qualityChangeHandlerProvider.get(),
                (ExoPlayerErrorHandler) this.exoPlayerErrorHandlerProvider.get(),
                (RetryPolicy) this.retryPolicyProvider.get(),
                (SourceHandle) this.sourceHandleProvider.get(),
                (LowLatencyApi) this.lowLatencyApiProvider.get(),
                (VrService) this.disposable2Provider.get(),
                (VrApi) this.vrApiProvider.get(),
                (AdAwareTrackSelector) this.adAwareTrackSelectorProvider.get(),
                (PlayerApi) this.playerApiProvider.get()
        );
    }

    /**
     * Creates a {@link PlayerImpl} instance with the given dependencies.
     */
    public static PlayerImpl create(
            PlaybackStateSource playbackStateSource,
            DispatchListener dispatchListener,
            PlayerConfigService playerState2,
            SyncController syncController,
            SyncSource syncSource,
            TimeChangedEmitter timeChangedEmitter,
            PlaybackController playbackController,
            SubtitleTrackDefaults subtitleTrackDefaults,
            VideoQualityHandler videoQualityHandler,
            PlaybackStateChange playbackStateChange,
            AdPlayerController adPlayerController,
            VolumeController volumeController,
            QualityChangeHandler qualityChangeHandler,
            ExoPlayerErrorHandler exoPlayerErrorHandler,
            RetryPolicy retryPolicy,
            SourceHandle sourceHandle,
            LowLatencyApi lowLatencyApi,
            VrService disposable2,
            VrApi vrApi,
            AdAwareTrackSelector adAwareTrackSelector,
            PlayerApi playerApi
    ) {
        // Arguments go through unchanged, in the order received, with no null checks or defaults.
        // A null collaborator therefore reaches PlayerImpl as is.
        return new PlayerImpl(
                playbackStateSource,
                dispatchListener,
                playerState2,
                syncController,
                syncSource,
                timeChangedEmitter,
                playbackController,
                subtitleTrackDefaults,
                videoQualityHandler,
                playbackStateChange,
                adPlayerController,
                volumeController,
                qualityChangeHandler,
                exoPlayerErrorHandler,
                retryPolicy,
                sourceHandle,
                lowLatencyApi,
                disposable2,
                vrApi,
                adAwareTrackSelector,
                playerApi
        );
    }

    /**
     * Use this entry point because the constructor is private; it only wraps the providers and
     * resolves nothing.
     */
    public static SessionComponentProvider create(
            Provider playbackStateSourceProvider,
            Provider dispatchListenerProvider,
            Provider playerStateProvider,
            Provider syncControllerProvider,
            Provider syncSourceProvider,
            Provider timeChangedEmitterProvider,
            Provider playbackControllerProvider,
            Provider subtitleTrackDefaultsProvider,
            Provider videoQualityHandlerProvider,
            Provider playbackStateChangeProvider,
            Provider adPlayerControllerProvider,
            Provider volumeControllerProvider,
            Provider qualityChangeHandlerProvider,
            Provider exoPlayerErrorHandlerProvider,
            Provider retryPolicyProvider,
            Provider sourceHandleProvider,
            Provider lowLatencyApiProvider,
            Provider disposable2Provider,
            Provider vrApiProvider,
            Provider adAwareTrackSelectorProvider,
            Provider playerApiProvider
    ) {
        // Providers are forwarded in the order received, which must match the field order that
        // get() relies on.
        return new SessionComponentProvider(
                playbackStateSourceProvider,
                dispatchListenerProvider,
                playerStateProvider,
                syncControllerProvider,
                syncSourceProvider,
                timeChangedEmitterProvider,
                playbackControllerProvider,
                subtitleTrackDefaultsProvider,
                videoQualityHandlerProvider,
                playbackStateChangeProvider,
                adPlayerControllerProvider,
                volumeControllerProvider,
                qualityChangeHandlerProvider,
                exoPlayerErrorHandlerProvider,
                retryPolicyProvider,
                sourceHandleProvider,
                lowLatencyApiProvider,
                disposable2Provider,
                vrApiProvider,
                adAwareTrackSelectorProvider,
                playerApiProvider
        );
    }
}
