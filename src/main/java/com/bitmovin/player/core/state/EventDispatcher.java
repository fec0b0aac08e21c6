/*
 * Wraps one SourceAction as a single-argument function whose behaviour is fixed at construction by
 * kind: invoke casts its argument to the type the chosen SourceState restore method takes and
 * returns that method's result. Kinds 0 to 23 each map to their own case, and the default covers
 * every other value. Several restore methods share an argument type, so the cast alone does not
 * pick the case; kind must match the value passed in or invoke throws ClassCastException.
 */
package com.bitmovin.player.core.state;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.live.ProducerReferenceTimeInfo;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.api.source.LoadingState;
import com.bitmovin.player.core.buffer.BufferedRange;
import com.bitmovin.player.core.live.TimeSegment;
import com.bitmovin.player.core.source2.PeriodUid;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements Function1 {
    /**
     * Selects the restore call for the lifetime of the instance; being public and final, callers
     * can read it but not change it.
     */
    public final int kind;
    /**
     * The action handed unchanged as first argument to every restore call.
     */
    public final SourceAction target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SourceState.restoreLoadingState(this.target, (LoadingState) obj);
            case 1:
                return SourceState.restoreStreamInfo(this.target, (BufferedRange) obj);
            case 2:
                return SourceState.restoreSettings(this.target, (TimeSegment) obj);
            case 3:
                // Cases 1 and 3 both take a BufferedRange, differing only in the restore method
                // they reach.
                return SourceState.restoreMediaInfo(this.target, (BufferedRange) obj);
            case 4:
                return SourceState.restoreRemoteVideoQuality(this.target, (VideoQuality) obj);
            case 5:
                // Kind 5 and kind 8 accept the same boxed Double, so swapping the two kinds raises
                // no error and calls the other restore method.
                return SourceState.restoreRemoteDouble(this.target, (Double) obj);
            case 6:
                return SourceState.restoreRetryPlaybackAttempt(this.target, (SourceEvent.RetryPlaybackAttempt) obj);
            case 7:
                return SourceState.restoreProducerReferenceTimeInfo(this.target, (ProducerReferenceTimeInfo) obj);
            case 8:
                return SourceState.restoreDouble(this.target, (Double) obj);
            case 9:
                return SourceState.restoreRemoteMap(this.target, (Map) obj);
            case 10:
                return SourceState.restoreList(this.target, (List) obj);
            case 11:
                return SourceState.restoreAudioQuality(this.target, (AudioQuality) obj);
            case 12:
                return SourceState.restoreSideLoadedMap(this.target, (Map) obj);
            case 13:
                return SourceState.restoreSet(this.target, (Set) obj);
            case 14:
                return SourceState.restoreRemoteList(this.target, (List) obj);
            case 15:
                return SourceState.restoreDenylistMap(this.target, (Map) obj);
            case 16:
                return SourceState.restoreSideLoadedList(this.target, (List) obj);
            case 17:
                return SourceState.restoreAudioTrack(this.target, (AudioTrack) obj);
            case 18:
                return SourceState.restoreMap(this.target, (Map) obj);
            case 19:
                return SourceState.restoreRemoteAudioTrack(this.target, (AudioTrack) obj);
            case 20:
                return SourceState.restoreSubtitleTrack(this.target, (SubtitleTrack) obj);
            case 21:
                return SourceState.restoreRemoteSubtitleTrack(this.target, (SubtitleTrack) obj);
            case 22:
                return SourceState.restoreSourceInfo(this.target, (PeriodUid) obj);
            case 23:
                return SourceState.restoreVideoQuality(this.target, (VideoQuality) obj);
            // Any kind outside 0 to 23, including negative values such as -1, reaches
            // restoreRemoteAudioQuality and needs an AudioQuality argument.
            default:
                return SourceState.restoreRemoteAudioQuality(this.target, (AudioQuality) obj);
        }
    }

    public EventDispatcher(SourceAction sourceAction, int i) {
        this.kind = i;
        this.target = sourceAction;
    }
}
