/*
 * Cast playback commands (loading a Source at a time, track selection by string, playback speed
 * and time shift) joined with the event-source and disposal contracts.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.dispatch.EventSource;

public interface CastPlayback extends EventSource, Disposable {

    void load(Source source, double time);

    void setAudio(String audio);

    void setPlaybackSpeed(float value);

    void setSubtitle(String subtitle);

    void timeShift(double time);
}
