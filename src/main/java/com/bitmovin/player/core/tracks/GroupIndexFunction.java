/*
 * Function object that maps a track index to that track's support in one fixed Tracks.Group. A
 * kind of 0 routes to TracksChangeHandler.getTrackSupport, and any other kind routes to
 * AudioTrackGroupMapper.trackSupportOf.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.common.Tracks;

import com.bitmovin.player.core.audio.AudioTrackGroupMapper;

import kotlin.jvm.functions.Function1;

public final class GroupIndexFunction implements Function1 {
    public final int kind;
    public final Tracks.Group group;

    public GroupIndexFunction(final Tracks.Group group, int n) {
        this.kind = n;
        this.group = group;
    }

    @Override
    public final Object invoke(final Object o) {
        int kind = this.kind;
        // The argument must be an Integer: unboxing throws NullPointerException on null and
        // ClassCastException on any other type.
        final int intValue = (int)o;
        switch (kind) {
            default: {
                return AudioTrackGroupMapper.trackSupportOf(this.group, intValue);
            }
            case 0: {
                return TracksChangeHandler.getTrackSupport(this.group, intValue);
            }
        }
    }
}
