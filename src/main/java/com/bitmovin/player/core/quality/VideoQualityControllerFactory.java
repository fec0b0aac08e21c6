package com.bitmovin.player.core.quality;

import com.bitmovin.player.core.abr.AdAwareTrackSelector;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.PlayerState2;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.source.DisplaySizeProvider;

/**
 * Every get() builds a new VideoQualityController, and each construction attaches it and applies a
 * viewport to the track selector, so repeated calls repeat those side effects.
 */
public final class VideoQualityControllerFactory implements X0.b_2 {
    private final X0.d adAwareTrackSelectorProvider;
    private final X0.d dispatchListenerProvider;
    private final X0.d displaySizeProvider;
    private final X0.d playerApiProvider;
    private final X0.d playerStateProvider;
    private final X0.d sourceListProvider;

    @Override
    public VideoQualityController get() {
        // Arguments follow newInstance's parameter order, not the order the fields are declared
        // in; a field yielding the wrong type fails its cast here.
        return newInstance((DispatchListener) this.dispatchListenerProvider.get(), (DisplaySizeProvider) this.displaySizeProvider.get(),
                (SourceList) this.sourceListProvider.get(), (PlayerState2) this.playerStateProvider.get(),
                (PlayerApi) this.playerApiProvider.get(), (AdAwareTrackSelector) this.adAwareTrackSelectorProvider.get());
    }

    private VideoQualityControllerFactory(X0.d dispatchListenerProvider, X0.d displaySizeProvider, X0.d sourceListProvider, X0.d playerStateProvider, X0.d playerApiProvider, X0.d adAwareTrackSelectorProvider) {
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.displaySizeProvider = displaySizeProvider;
        this.sourceListProvider = sourceListProvider;
        this.playerStateProvider = playerStateProvider;
        this.playerApiProvider = playerApiProvider;
        this.adAwareTrackSelectorProvider = adAwareTrackSelectorProvider;
    }

    /**
     * Parameter order must match the private constructor. All six share one type, so swapping two
     * still compiles and fails only when get() runs.
     */
    public static VideoQualityControllerFactory create(X0.d dispatchListenerProvider, X0.d displaySizeProvider, X0.d sourceListProvider, X0.d playerStateProvider, X0.d playerApiProvider, X0.d adAwareTrackSelectorProvider) {
        return new VideoQualityControllerFactory(dispatchListenerProvider, displaySizeProvider, sourceListProvider, playerStateProvider, playerApiProvider, adAwareTrackSelectorProvider);
    }

    public static VideoQualityController newInstance(DispatchListener dispatchListener, DisplaySizeProvider displaySizeProvider, SourceList sourceList, PlayerState2 playerState2, PlayerApi playerApi, AdAwareTrackSelector adAwareTrackSelector) {
        return new VideoQualityController(dispatchListener, displaySizeProvider, sourceList, playerState2, playerApi, adAwareTrackSelector);
    }
}
