/*
 * Controls ad playback: play, pause, skip, schedule breaks, query duration and release.
 */
package com.bitmovin.player.core.advertising;

public interface AdPlayback {
    double getDuration();

    boolean isAd();

    void pause();

    void play();

    void release();

    void scheduleAdBreak(AdItemController adItemController);

    void skip();
}
