/*
 * Dagger factory for VideoQualityController. Each get() pulls six dependencies from their
 * providers and passes them to newInstance, which builds a new controller; that constructor
 * attaches to its selector and applies the display viewport, so every call has those effects.
 */
package com.bitmovin.player.core.quality;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import com.bitmovin.player.core.playback.PlayerConfigService;
import com.bitmovin.player.core.playback.SourceList;
import com.bitmovin.player.core.source.DisplaySizeProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoQualityControllerFactory implements Factory {
    /**
     * Its value is used as the DefaultTrackSelector handed to the controller.
     */
    private final Provider adAwareTrackSelectorProvider;
    private final Provider dispatchListenerProvider;
    private final Provider displaySizeProvider;
    private final Provider playerApiProvider;
    private final Provider playerStateProvider;
    private final Provider sourceListProvider;

    @Override
    public VideoQualityController get() {
        // The arguments follow newInstance's order (dispatch, display size, source list, config
        // service, player API, track selector), not the field order; a provider yielding the wrong
        // type throws ClassCastException here.
        return newInstance((DispatchListener) this.dispatchListenerProvider.get(), (DisplaySizeProvider) this.displaySizeProvider.get(),
                (SourceList) this.sourceListProvider.get(), (PlayerConfigService) this.playerStateProvider.get(),
                (PlayerApi) this.playerApiProvider.get(), (DefaultTrackSelector) this.adAwareTrackSelectorProvider.get());
    }

    private VideoQualityControllerFactory(Provider dispatchListenerProvider, Provider displaySizeProvider, Provider sourceListProvider, Provider playerStateProvider, Provider playerApiProvider, Provider adAwareTrackSelectorProvider) {
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.displaySizeProvider = displaySizeProvider;
        this.sourceListProvider = sourceListProvider;
        this.playerStateProvider = playerStateProvider;
        this.playerApiProvider = playerApiProvider;
        this.adAwareTrackSelectorProvider = adAwareTrackSelectorProvider;
    }

    /**
     * Providers are only stored, so a wrong one surfaces at the first get(), not here; create and
     * the private constructor take them in the same order.
     */
    public static VideoQualityControllerFactory create(Provider dispatchListenerProvider, Provider displaySizeProvider, Provider sourceListProvider, Provider playerStateProvider, Provider playerApiProvider, Provider adAwareTrackSelectorProvider) {
        return new VideoQualityControllerFactory(dispatchListenerProvider, displaySizeProvider, sourceListProvider, playerStateProvider, playerApiProvider, adAwareTrackSelectorProvider);
    }

    public static VideoQualityController newInstance(DispatchListener dispatchListener, DisplaySizeProvider displaySizeProvider, SourceList sourceList, PlayerConfigService playerState2, PlayerApi playerApi, DefaultTrackSelector adAwareTrackSelector) {
        return new VideoQualityController(dispatchListener, displaySizeProvider, sourceList, playerState2, playerApi, adAwareTrackSelector);
    }
}
