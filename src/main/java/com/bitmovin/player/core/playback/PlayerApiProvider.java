/*
 * Dagger factory that assembles a PlaylistManager from nine collaborators. These are event
 * dispatch, player configuration, the source list, an ad-aware track selector, a parameters
 * adjuster, a track selection factory, a track selection filter, the PlayerApi and a deficiency
 * factory. The static create(Provider...) only stores the providers. Later, get() asks each one
 * for its value, casts it to the expected type and passes the results to create(...), which calls
 * the PlaylistManager constructor. Each get() yields a new PlaylistManager, while whether its
 * collaborators are shared depends on the providers supplied.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.abr.AdAwareTrackSelector;
import com.bitmovin.player.core.abr.BitmovinTrackSelection;
import com.bitmovin.player.core.abr.ParametersAdjuster;
import com.bitmovin.player.core.abr.TrackSelectionFilter;
import com.bitmovin.player.core.deficiency.DeficiencyFactory;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.drm2.PlayerApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerApiProvider implements Factory {

    /**
     * The nine providers are kept in the order create expects, and get() reads them in that same
     * order. Constructor parameters, fields and casts must stay aligned, because the raw Provider
     * type cannot catch a mismatch at compile time.
     */
    private final Provider dispatchListenerProvider;
    private final Provider configProvider;
    private final Provider sourceListProvider;
    private final Provider adAwareTrackSelectorProvider;
    private final Provider parametersAdjusterProvider;
    /**
     * Supplies the nested BitmovinTrackSelection.BitmovinTrackSelectionFactory, not a track
     * selection itself.
     */
    private final Provider trackSelectionFactoryProvider;
    private final Provider trackSelectionFilterProvider;
    private final Provider playerApiProvider;
    /**
     * Supplies the DeficiencyFactory, the last argument to PlaylistManager.
     */
    private final Provider deficiencyFactoryProvider;

    /**
     * Stores the providers without calling them or checking them for null. A null provider only
     * shows up as a NullPointerException on the first get().
     */
    private PlayerApiProvider(Provider dispatchListenerProvider, Provider configProvider, Provider sourceListProvider, Provider adAwareTrackSelectorProvider, Provider parametersAdjusterProvider, Provider trackSelectionFactoryProvider, Provider trackSelectionFilterProvider, Provider playerApiProvider, Provider deficiencyFactoryProvider) {
        this.dispatchListenerProvider = dispatchListenerProvider;
        this.configProvider = configProvider;
        this.sourceListProvider = sourceListProvider;
        this.adAwareTrackSelectorProvider = adAwareTrackSelectorProvider;
        this.parametersAdjusterProvider = parametersAdjusterProvider;
        this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
        this.trackSelectionFilterProvider = trackSelectionFilterProvider;
        this.playerApiProvider = playerApiProvider;
        this.deficiencyFactoryProvider = deficiencyFactoryProvider;
    }

    @Override
    public PlaylistManager get() {
        // Providers are invoked once each, left to right, so any side effects of a provider happen
        // in argument order. A value of the wrong type throws ClassCastException before
        // PlaylistManager is constructed.
        return create((DispatchListener) this.dispatchListenerProvider.get(), (PlayerConfig) this.configProvider.get(), (SourceList) this.sourceListProvider.get(), (AdAwareTrackSelector) this.adAwareTrackSelectorProvider.get(), (ParametersAdjuster) this.parametersAdjusterProvider.get(), (BitmovinTrackSelection.BitmovinTrackSelectionFactory) this.trackSelectionFactoryProvider.get(), (TrackSelectionFilter) this.trackSelectionFilterProvider.get(), (PlayerApi) this.playerApiProvider.get(), (DeficiencyFactory) this.deficiencyFactoryProvider.get());
    }

    /**
     * Can be called directly with the nine collaborators, without any Provider; get() also routes
     * through here.
     */
    public static PlaylistManager create(DispatchListener dispatchListener,
                                         PlayerConfig playerConfig,
                                         SourceList sourceList,
                                         AdAwareTrackSelector adAwareTrackSelector,
                                         ParametersAdjuster parametersAdjuster,
                                         BitmovinTrackSelection.BitmovinTrackSelectionFactory bitmovinTrackSelectionFactory,
                                         TrackSelectionFilter trackSelectionFilter,
                                         PlayerApi playerApi,
                                         DeficiencyFactory deficiencyFactory) {
        // Arguments are forwarded unchanged and in order; no null checks or defaults are applied
        // here.
        return new PlaylistManager(dispatchListener, playerConfig, sourceList, adAwareTrackSelector, parametersAdjuster, bitmovinTrackSelectionFactory, trackSelectionFilter, playerApi, deficiencyFactory);
    }

    /**
     * Use this static entry point because the constructor is private; it only wraps the providers
     * and resolves nothing.
     */
    public static PlayerApiProvider create(Provider dispatchListenerProvider,
                                           Provider configProvider,
                                           Provider sourceListProvider,
                                           Provider adAwareTrackSelectorProvider,
                                           Provider parametersAdjusterProvider,
                                           Provider trackSelectionFactoryProvider,
                                           Provider trackSelectionFilterProvider,
                                           Provider playerApiProvider,
                                           Provider deficiencyFactoryProvider) {
        return new PlayerApiProvider(dispatchListenerProvider, configProvider, sourceListProvider, adAwareTrackSelectorProvider, parametersAdjusterProvider, trackSelectionFactoryProvider, trackSelectionFilterProvider, playerApiProvider, deficiencyFactoryProvider);
    }
}
