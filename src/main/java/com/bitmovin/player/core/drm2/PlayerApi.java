/*
 * Player contract whose methods are mostly named after media3 Player calls for playback, seeking,
 * media sources, renderers, surfaces and listeners, plus four methods that take a Kotlin
 * Continuation and return Object, the Java form of suspending calls.
 */
package com.bitmovin.player.core.drm2;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlayerApi {
    void addAnalyticsListener(AnalyticsListener analyticsListener);

    void addListener(Player.Listener listener);

    /**
     * Inserts at a position in the media-source list; removeMediaSource takes the same kind of
     * index.
     */
    void addMediaSource(int index, MediaSource mediaSource);

    void removeMediaSource(int index);

    /**
     * awaitAsync and resolveAsync complete with a Long; their Object return is either that value
     * or the coroutine suspension marker.
     */
    Object awaitAsync(Continuation<? super Long> continuation);

    void clearVideoFrameMetadataListener(VideoFrameMetadataListener videoFrameMetadataListener);

    void clearVideoSurface();

    Format getAudioFormat();

    long getBufferedPosition();

    long getCurrentLiveOffset();

    int getCurrentMediaItemIndex();

    long getCurrentPosition();

    Timeline getCurrentTimeline();

    Tracks getCurrentTracks();

    long getDuration();

    boolean getPlayWhenReady();

    Looper getPlaybackLooper();

    PlaybackParameters getPlaybackParameters();

    int getPlaybackState();

    RendererCapabilities[] getRendererCapabilities();

    int getRendererCount();

    int getRendererType(int index);

    Format getVideoFormat();

    boolean isCurrentMediaItemLive();

    void prepare();

    void release();

    void removeAnalyticsListener(AnalyticsListener analyticsListener);

    void removeListener(Player.Listener listener);

    Object resolveAsync(Continuation<? super Long> continuation);

    Object resolvePosition(long targetLiveOffsetUs, Continuation<? super Unit> continuation);

    /**
     * The overload with an index targets a media item as well as a position; seekWithParameters
     * adds SeekParameters to a position-only seek.
     */
    void seekTo(int mediaItemIndex, long positionMs);

    void seekTo(long positionMs);

    void seekWithParameters(long positionMs, SeekParameters seekParameters);

    /**
     * Both renderer methods take Integer sets named as track types, not the renderer index that
     * getRendererType takes.
     */
    void setDisabledRenderers(Set<Integer> trackTypes);

    void setEnabledRenderers(Set<Integer> trackTypes);

    /**
     * Takes a whole list plus a lazy-preparation flag, whereas addMediaSource and
     * removeMediaSource work on one index.
     */
    void setMediaSources(List<MediaSource> mediaSourceList, boolean useLazyPreparation);

    void setPlayWhenReady(boolean playWhenReady);

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setRepeatMode(int repeatMode);

    void setSeekParameters(SeekParameters seekParameters);

    void setVideoFrameMetadataListener(VideoFrameMetadataListener videoFrameMetadataListener);

    void setVideoSurface(Surface surface);

    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    void setVideoTextureView(TextureView textureView);

    void setVolume(float volume);

    void stop();

    void clearMediaItems();

    int getPlaybackSuppressionReason();

    /**
     * Suspends like resolvePosition, completing with Unit, so callers must run it from a coroutine
     * or supply a Continuation.
     */
    Object updatePlayWhenReady(boolean enabled, Continuation<? super Unit> continuation);
}
