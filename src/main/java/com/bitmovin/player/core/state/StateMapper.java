/*
 * Wraps a PlayerAction as a one-argument function: kind, fixed at construction, picks which
 * PlaybackReducer method receives the argument after it is cast or unboxed to that method's
 * parameter type. Kinds 0 to 9 have their own cases and every other value goes to
 * reducePlayheadMode.
 */
package com.bitmovin.player.core.state;

import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.core.playback2.AudioPauseReason;
import com.bitmovin.player.core.playback2.PlaybackAction;
import com.bitmovin.player.core.playback2.PlaybackState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StateMapper implements Function1 {
    public final int kind;
    public final PlayerAction target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PlaybackReducer.reduceSourceIds(this.target, (List) obj);
            case 1:
                return PlaybackReducer.reducePlaybackVideoQuality(this.target, (VideoQuality) obj);
            case 2:
                return PlaybackReducer.reducePlaybackAudioQuality(this.target, (AudioQuality) obj);
            case 3:
                // The Double is unboxed to a primitive, so a null argument throws
                // NullPointerException rather than reaching the reducer.
                double doubleValue = (Double) obj;
                return PlaybackReducer.reducePlaybackTime(this.target, doubleValue);
            case 4:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return PlaybackReducer.reduceActiveAdBreak(this.target, booleanValue);
            case 5:
                // Kinds 4 and 5 both take a Boolean, so only kind separates the ad-break flag from
                // the decoder-release flag.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return PlaybackReducer.reduceReleaseVideoDecoderOnAdBreak(this.target, booleanValue2);
            case 6:
                // Kinds 0 and 6 both accept a List, so passing the wrong one of these kinds
                // reaches the other reducer without error.
                return PlaybackReducer.reduceRemoveSourceId(this.target, (List) obj);
            case 7:
                return PlaybackReducer.reduceActiveSourceId(this.target, (String) obj);
            case 8:
                return PlaybackReducer.reducePlayback(this.target, (PlaybackState) obj);
            case 9:
                return PlaybackReducer.reducePlaybackSuppression(this.target, (AudioPauseReason) obj);
            default:
                return PlaybackReducer.reducePlayheadMode(this.target, (PlaybackAction) obj);
        }
    }

    public StateMapper(PlayerAction playerAction, int i) {
        this.kind = i;
        this.target = playerAction;
    }
}
