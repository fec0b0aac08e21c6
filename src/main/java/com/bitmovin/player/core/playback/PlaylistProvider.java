package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.advertising.AdvertisingApi;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.core.audio.CastAudioSync;
import com.bitmovin.player.core.buffer.AdScheduler;
import com.bitmovin.player.core.cast.CastSourceController;
import com.bitmovin.player.core.cast.CastQueueController;
import com.bitmovin.player.core.cast.RemoteCastApi;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.impression.Disposable2;
import com.bitmovin.player.core.live.Resettable;
import com.bitmovin.player.core.live.SeekController;
import com.bitmovin.player.core.metadata.ManagedResource;
import com.bitmovin.player.core.source2.AnalyticsSourceTracker;
import com.bitmovin.player.core.state.PlaybackStateSource;
import com.bitmovin.player.core.subtitle.CastSubtitleSync;
import com.bitmovin.player.core.subtitle.SubtitleTrackBinder;
import com.bitmovin.player.core.tracks.PlaybackQualityTracker;
import com.bitmovin.player.core.wiring.PlaylistApi;
import com.bitmovin.player.core.wiring.SelectionListener;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Builds a PlaylistPlayer from twenty-eight injected providers. Each get() reads every provider
 * and constructs a new PlaylistPlayer through the static create, so whether dependencies are
 * shared is decided by the providers, not here.
 */
public final class PlaylistProvider implements Factory {
    /**
     * What each provider must yield is set by the cast in get(), not by the field name. For
     * example, qualityPolicy is read as a SeekController and clockProvider as a CastAudioSync.
     */
    private final Provider playlistConfig;
    private final Provider sourceStore;
    private final Provider sourceLoader;
    private final Provider sourceManager;
    private final Provider sourceList;
    private final Provider playlistState;
    private final Provider playlistEvents;
    private final Provider sourceCache;
    private final Provider bufferPolicy;
    private final Provider trackSelector;
    private final Provider sourceCursor;
    private final Provider qualityPolicy;
    private final Provider bufferConfig;
    private final Provider bufferApi;
    private final Provider advertisingApi;
    private final Provider adScheduler;
    private final Provider seekController;
    private final Provider timeline;
    private final Provider subtitleController;
    private final Provider trackStore;
    private final Provider renditionSelector;
    private final Provider eventDispatcher;
    private final Provider metadataStore;
    private final Provider segmentLoader;
    private final Provider sourceLifecycle;
    private final Provider cacheWriter;
    private final Provider subtitleLoader;
    private final Provider clockProvider;

    /**
     * Arguments are stored strictly by position: the n-th provider here becomes the n-th value
     * passed to the static create in get(). All twenty-eight cast types differ, so reordering one
     * list without the other ends in a ClassCastException on the first get().
     */
    private PlaylistProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28) {
        this.playlistConfig      = provider;
        this.sourceStore         = provider2;
        this.sourceLoader        = provider3;
        this.sourceManager       = provider4;
        this.sourceList          = provider5;
        this.playlistState       = provider6;
        this.playlistEvents      = provider7;
        this.sourceCache         = provider8;
        this.bufferPolicy        = provider9;
        this.trackSelector       = provider10;
        this.sourceCursor        = provider11;
        this.qualityPolicy       = provider12;
        this.bufferConfig        = provider13;
        this.bufferApi           = provider14;
        this.advertisingApi      = provider15;
        this.adScheduler         = provider16;
        this.seekController      = provider17;
        this.timeline            = provider18;
        this.subtitleController  = provider19;
        this.trackStore          = provider20;
        this.renditionSelector   = provider21;
        this.eventDispatcher     = provider22;
        this.metadataStore       = provider23;
        this.segmentLoader       = provider24;
        this.sourceLifecycle     = provider25;
        this.cacheWriter         = provider26;
        this.subtitleLoader      = provider27;
        this.clockProvider       = provider28;
    }

    /**
     * Providers are called left to right, once per get(). If one yields an object of another type
     * than its cast, this throws ClassCastException before the PlaylistPlayer is constructed,
     * after the earlier providers have already been called.
     */
    @Override
    public PlaylistPlayer get() {
        return create((PlaylistConfig)   this.playlistConfig.get(),
                      (PlaybackStateSource) this.sourceStore.get(),
                      (DispatchListener)      this.sourceLoader.get(),
                      (PlaylistSourceRegistry)      this.sourceManager.get(),
                      (SourceList)                 this.sourceList.get(),
                      (PlaylistManager)       this.playlistState.get(),
                      (PlayerImpl)          this.playlistEvents.get(),
                      (Disposable2)          this.sourceCache.get(),
                      (SelectionListener)       this.bufferPolicy.get(),
                      (PlaybackStateSync)        this.trackSelector.get(),
                      (PlaybackStateSynchronizer)    this.sourceCursor.get(),
                      (SeekController)            this.qualityPolicy.get(),
                      (PlaylistApi)             this.bufferConfig.get(),
                      (BufferApi)                 this.bufferApi.get(),
                      (AdvertisingApi)            this.advertisingApi.get(),
                      (AdScheduler)               this.adScheduler.get(),
                      (ManagedResource)              this.seekController.get(),
                      (AnalyticsSourceTracker)         this.timeline.get(),
                      (PlaybackQualityTracker)     this.subtitleController.get(),
                      (SubtitleTrackBinder)      this.trackStore.get(),
                      (Resettable)        this.renditionSelector.get(),
                      (LocalStartOffsetService)     this.eventDispatcher.get(),
                      (RemoteCastApi)           this.metadataStore.get(),
                      (CastQueueController)            this.segmentLoader.get(),
                      (CastPlayer)              this.sourceLifecycle.get(),
                      (CastSourceController)             this.cacheWriter.get(),
                      (CastSubtitleSync)            this.subtitleLoader.get(),
                      (CastAudioSync)                this.clockProvider.get());
    }

    /**
     * Builds from dependencies that are already resolved. Values are forwarded unchanged and in
     * the same order, so this parameter list must match the PlaylistPlayer constructor position
     * for position.
     */
    public static PlaylistPlayer create(PlaylistConfig playlistConfig2, PlaybackStateSource stateSource, DispatchListener listener, PlaylistSourceRegistry sourceManager2, SourceList sourceList2, PlaylistManager playlistManager, PlayerImpl playerImpl, Disposable2 eventSubscriber, SelectionListener bufferPolicy2, PlaybackStateSync trackSelector2, PlaybackStateSynchronizer qualityTracker, SeekController seekController2, PlaylistApi bufferConfig2, BufferApi bufferApi2, AdvertisingApi advertisingApi2, AdScheduler adScheduler2, ManagedResource manifestResolver, AnalyticsSourceTracker timeline2, PlaybackQualityTracker audioTrackSync, SubtitleTrackBinder subtitleTrackStore, Resettable tagFactory, LocalStartOffsetService listenerRegistry, RemoteCastApi metadataExtractor, CastQueueController castQueueController, CastPlayer castPlayer, CastSourceController cacheWriter2, CastSubtitleSync subtitleSync, CastAudioSync audioSync) {
        return new PlaylistPlayer(playlistConfig2, stateSource, listener, sourceManager2, sourceList2, playlistManager, playerImpl, eventSubscriber, bufferPolicy2, trackSelector2, qualityTracker, seekController2, bufferConfig2, bufferApi2, advertisingApi2, adScheduler2, manifestResolver, timeline2, audioTrackSync, subtitleTrackStore, tagFactory, listenerRegistry, metadataExtractor, castQueueController, castPlayer, cacheWriter2, subtitleSync, audioSync);
    }

    /**
     * Creates the provider itself. The providers go to the private constructor in the order given,
     * so argument n must supply the n-th type cast in get(), whatever the parameter is called.
     */
    public static PlaylistProvider create(Provider playlistConfig2, Provider stateSource, Provider listener, Provider sourceManager, Provider sourceList, Provider playlistManager, Provider playlist, Provider eventSubscriber, Provider bufferPolicy, Provider trackSelector, Provider time, Provider quality, Provider bufferConfig, Provider requestConfig, Provider drrManager, Provider adRegistry, Provider partitionHelper, Provider timeline, Provider textStore, Provider trackStore, Provider licenseHandler, Provider eventDispatcher, Provider metadataExtractor, Provider segmentLoader, Provider castTimeStampsProcessor, Provider cacheWriter, Provider subtitleLoader, Provider clockProvider) {
        return new PlaylistProvider(playlistConfig2, stateSource, listener, sourceManager, sourceList, playlistManager, playlist, eventSubscriber, bufferPolicy, trackSelector, time, quality, bufferConfig, requestConfig, drrManager, adRegistry, partitionHelper, timeline, textStore, trackStore, licenseHandler, eventDispatcher, metadataExtractor, segmentLoader, castTimeStampsProcessor, cacheWriter, subtitleLoader, clockProvider);
    }
}
