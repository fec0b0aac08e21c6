/*
 * Builds a PlaylistPlayer from twenty-eight providers. The provider-taking create stores them
 * through the private constructor. Each get() then reads every provider once, in field order,
 * casts each value to the type the PlaylistPlayer constructor expects and passes them by position
 * to the static create, which calls that constructor. The cast in get() decides each provider's
 * required type, so sourceCache must yield a Disposable2, and a provider wired to the wrong slot
 * fails only when get() runs.
 */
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

public final class PlaylistProvider implements Factory {
    /**
     * What each provider must yield is set by the cast in get().
     */
    private final Provider playlistConfig;
    /**
     * Must yield a PlaybackStateSource, the second argument to PlaylistPlayer.
     */
    private final Provider playbackStateSource;
    /**
     * Must yield a DispatchListener, the third argument.
     */
    private final Provider dispatchListener;
    /**
     * Must yield a PlaylistSourceRegistry, passed fourth.
     */
    private final Provider sourceManager;
    /**
     * Must yield a SourceList, the fifth argument.
     */
    private final Provider sourceList;
    /**
     * Must yield a PlaylistManager, the sixth argument.
     */
    private final Provider playlistManager;
    /**
     * Must yield a PlayerImpl, the seventh argument.
     */
    private final Provider playerImpl;
    /**
     * Must yield a Disposable2; it fills the eighth argument, which create names eventSubscriber.
     */
    private final Provider sourceCache;
    /**
     * Must yield a SelectionListener, the ninth argument.
     */
    private final Provider selectionListener;
    /**
     * Must yield a PlaybackStateSync, the tenth argument.
     */
    private final Provider playbackStateSync;
    /**
     * Must yield a PlaybackStateSynchronizer, the eleventh argument.
     */
    private final Provider playbackStateSynchronizer;
    /**
     * Must yield a SeekController, the twelfth argument.
     */
    private final Provider seekController;
    /**
     * Must yield a PlaylistApi, the thirteenth argument.
     */
    private final Provider bufferConfig;
    /**
     * Must yield a BufferApi, the fourteenth argument.
     */
    private final Provider bufferApi;
    /**
     * Must yield an AdvertisingApi, the fifteenth argument.
     */
    private final Provider advertisingApi;
    /**
     * Must yield an AdScheduler, the sixteenth argument.
     */
    private final Provider adScheduler;
    /**
     * Must yield a ManagedResource, the seventeenth argument.
     */
    private final Provider managedResource;
    /**
     * Must yield an AnalyticsSourceTracker, the eighteenth argument.
     */
    private final Provider analyticsSourceTracker;
    /**
     * Must yield a PlaybackQualityTracker, the nineteenth argument.
     */
    private final Provider playbackQualityTracker;
    /**
     * Must yield a SubtitleTrackBinder, the twentieth argument.
     */
    private final Provider subtitleTrackBinder;
    /**
     * Must yield a Resettable, the twenty-first argument.
     */
    private final Provider resettable;
    /**
     * Must yield a LocalStartOffsetService, the twenty-second argument.
     */
    private final Provider localStartOffsetService;
    /**
     * Must yield a RemoteCastApi, the twenty-third argument.
     */
    private final Provider remoteCastApi;
    /**
     * Must yield a CastQueueController, the twenty-fourth argument.
     */
    private final Provider castQueueController;
    /**
     * Must yield a CastPlayer, the twenty-fifth argument.
     */
    private final Provider castPlayer;
    /**
     * Must yield a CastSourceController, the twenty-sixth argument.
     */
    private final Provider cacheWriter;
    /**
     * Must yield a CastSubtitleSync, the twenty-seventh argument.
     */
    private final Provider castSubtitleSync;
    /**
     * Must yield a CastAudioSync, the twenty-eighth and last argument.
     */
    private final Provider castAudioSync;

    /**
     * Private, so instances come only from the provider-taking create, which passes its arguments
     * straight through in the same order.
     */
    private PlaylistProvider(Provider playlistConfig, Provider playbackStateSource, Provider dispatchListener, Provider sourceManager, Provider sourceList, Provider playlistManager, Provider playerImpl, Provider sourceCache, Provider selectionListener, Provider playbackStateSync, Provider playbackStateSynchronizer, Provider seekController, Provider bufferConfig, Provider bufferApi, Provider advertisingApi, Provider adScheduler, Provider managedResource, Provider analyticsSourceTracker, Provider playbackQualityTracker, Provider subtitleTrackBinder, Provider resettable, Provider localStartOffsetService, Provider remoteCastApi, Provider castQueueController, Provider castPlayer, Provider cacheWriter, Provider castSubtitleSync, Provider castAudioSync) {
        this.playlistConfig = playlistConfig;
        this.playbackStateSource = playbackStateSource;
        this.dispatchListener = dispatchListener;
        this.sourceManager = sourceManager;
        this.sourceList = sourceList;
        this.playlistManager = playlistManager;
        this.playerImpl = playerImpl;
        this.sourceCache = sourceCache;
        this.selectionListener = selectionListener;
        this.playbackStateSync = playbackStateSync;
        this.playbackStateSynchronizer = playbackStateSynchronizer;
        this.seekController = seekController;
        this.bufferConfig = bufferConfig;
        this.bufferApi = bufferApi;
        this.advertisingApi = advertisingApi;
        this.adScheduler = adScheduler;
        this.managedResource = managedResource;
        this.analyticsSourceTracker = analyticsSourceTracker;
        this.playbackQualityTracker = playbackQualityTracker;
        this.subtitleTrackBinder = subtitleTrackBinder;
        this.resettable = resettable;
        this.localStartOffsetService = localStartOffsetService;
        this.remoteCastApi = remoteCastApi;
        this.castQueueController = castQueueController;
        this.castPlayer = castPlayer;
        this.cacheWriter = cacheWriter;
        this.castSubtitleSync = castSubtitleSync;
        this.castAudioSync = castAudioSync;
    }

    @Override
    public PlaylistPlayer get() {
        // Arguments are evaluated left to right, so providers are read in field order. A null from
        // any provider passes the cast and reaches the PlaylistPlayer constructor as null.
        return create((PlaylistConfig)   this.playlistConfig.get(),
                      (PlaybackStateSource) this.playbackStateSource.get(),
                      (DispatchListener)      this.dispatchListener.get(),
                      (PlaylistSourceRegistry)      this.sourceManager.get(),
                      (SourceList)                 this.sourceList.get(),
                      (PlaylistManager)       this.playlistManager.get(),
                      (PlayerImpl)          this.playerImpl.get(),
                      (Disposable2)          this.sourceCache.get(),
                      (SelectionListener)       this.selectionListener.get(),
                      (PlaybackStateSync)        this.playbackStateSync.get(),
                      (PlaybackStateSynchronizer)    this.playbackStateSynchronizer.get(),
                      (SeekController)            this.seekController.get(),
                      (PlaylistApi)             this.bufferConfig.get(),
                      (BufferApi)                 this.bufferApi.get(),
                      (AdvertisingApi)            this.advertisingApi.get(),
                      (AdScheduler)               this.adScheduler.get(),
                      (ManagedResource)              this.managedResource.get(),
                      (AnalyticsSourceTracker)         this.analyticsSourceTracker.get(),
                      (PlaybackQualityTracker)     this.playbackQualityTracker.get(),
                      (SubtitleTrackBinder)      this.subtitleTrackBinder.get(),
                      (Resettable)        this.resettable.get(),
                      (LocalStartOffsetService)     this.localStartOffsetService.get(),
                      (RemoteCastApi)           this.remoteCastApi.get(),
                      (CastQueueController)            this.castQueueController.get(),
                      (CastPlayer)              this.castPlayer.get(),
                      (CastSourceController)             this.cacheWriter.get(),
                      (CastSubtitleSync)            this.castSubtitleSync.get(),
                      (CastAudioSync)                this.castAudioSync.get());
    }

    /**
     * Parameter names follow a different scheme from the fields, so bufferPolicy2 takes the
     * SelectionListener and timeline2 the AnalyticsSourceTracker. Only position and type link each
     * parameter to its provider.
     */
    public static PlaylistPlayer create(PlaylistConfig playlistConfig2, PlaybackStateSource stateSource, DispatchListener listener, PlaylistSourceRegistry sourceManager2, SourceList sourceList2, PlaylistManager playlistManager, PlayerImpl playerImpl, Disposable2 eventSubscriber, SelectionListener bufferPolicy2, PlaybackStateSync trackSelector2, PlaybackStateSynchronizer qualityTracker, SeekController seekController2, PlaylistApi bufferConfig2, BufferApi bufferApi2, AdvertisingApi advertisingApi2, AdScheduler adScheduler2, ManagedResource manifestResolver, AnalyticsSourceTracker timeline2, PlaybackQualityTracker audioTrackSync, SubtitleTrackBinder subtitleTrackStore, Resettable tagFactory, LocalStartOffsetService listenerRegistry, RemoteCastApi metadataExtractor, CastQueueController castQueueController, CastPlayer castPlayer, CastSourceController cacheWriter2, CastSubtitleSync subtitleSync, CastAudioSync audioSync) {
        return new PlaylistPlayer(playlistConfig2, stateSource, listener, sourceManager2, sourceList2, playlistManager, playerImpl, eventSubscriber, bufferPolicy2, trackSelector2, qualityTracker, seekController2, bufferConfig2, bufferApi2, advertisingApi2, adScheduler2, manifestResolver, timeline2, audioTrackSync, subtitleTrackStore, tagFactory, listenerRegistry, metadataExtractor, castQueueController, castPlayer, cacheWriter2, subtitleSync, audioSync);
    }

    /**
     * Stores the providers without calling any of them; nothing is resolved until get().
     */
    public static PlaylistProvider create(Provider playlistConfig, Provider playbackStateSource, Provider dispatchListener, Provider sourceManager, Provider sourceList, Provider playlistManager, Provider playerImpl, Provider sourceCache, Provider selectionListener, Provider playbackStateSync, Provider playbackStateSynchronizer, Provider seekController, Provider bufferConfig, Provider bufferApi, Provider advertisingApi, Provider adScheduler, Provider managedResource, Provider analyticsSourceTracker, Provider playbackQualityTracker, Provider subtitleTrackBinder, Provider resettable, Provider localStartOffsetService, Provider remoteCastApi, Provider castQueueController, Provider castPlayer, Provider cacheWriter, Provider castSubtitleSync, Provider castAudioSync) {
        return new PlaylistProvider(playlistConfig, playbackStateSource, dispatchListener, sourceManager, sourceList, playlistManager, playerImpl, sourceCache, selectionListener, playbackStateSync, playbackStateSynchronizer, seekController, bufferConfig, bufferApi, advertisingApi, adScheduler, managedResource, analyticsSourceTracker, playbackQualityTracker, subtitleTrackBinder, resettable, localStartOffsetService, remoteCastApi, castQueueController, castPlayer, cacheWriter, castSubtitleSync, castAudioSync);
    }
}
