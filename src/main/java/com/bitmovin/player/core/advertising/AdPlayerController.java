/*
 * Contract for an ad player that reports time, duration, schedule and playback flags, and takes
 * play, pause, skip, mute, volume, scheduling and interstitial-update commands.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.core.ad.InternalAdItem;
import com.bitmovin.player.core.interstitial3.InterstitialUpdate;

import java.util.List;

/**
 * Disposable ad player control; setVolume takes an int.
 */
public interface AdPlayerController extends Disposable {
    double getCurrentTime();

    double getDuration();

    List<AdItem> getSchedule();

    boolean isAd();

    boolean isBuffering();

    boolean isPaused();

    boolean isPlaying();

    boolean isStalled();

    void mute();

    void onInterstitialUpdate(InterstitialUpdate interstitialUpdate);

    void pause();

    void play();

    /**
     * Takes the internal item type, while getSchedule returns public AdItem objects.
     */
    void scheduleAdItem(InternalAdItem internalAdItem);

    void setVolume(int volume);

    void skipAd();

    void unmute();
}
