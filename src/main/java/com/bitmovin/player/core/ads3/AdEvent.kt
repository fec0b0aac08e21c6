/*
 * Defines the closed set of ad events, each carrying the InternalAd it concerns, with extra data
 * for the error, progress, quartile, viewability and volume events. Every subclass is a plain
 * class with hand-written equals, hashCode and toString, not a data class, so there is no copy or
 * destructuring. Equality always requires the same concrete subclass and an equal ad, then
 * compares the extra fields. Hash codes fold in the same fields with the multiply-by-31 scheme, so
 * equal events hash alike. Because the interface is sealed, a when over AdEvent can be exhaustive.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.core.ad.InternalAd
import app.error.ErrorContext

sealed interface AdEvent {
    /**
     * ad is the only member shared by every subclass, so code handling any AdEvent can read it
     * without a cast.
     */
    val ad: InternalAd

    /**
     * The events that carry only the ad (Clicked, Loaded, Paused, Resumed, Skipped and Started)
     * all follow this pattern: two are equal exactly when they are the same subclass with equal
     * ads, and the hash is the ad's own hash.
     */
    class ClickedAdEvent(override val ad: InternalAd) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.ClickedAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = ad.hashCode()

        override fun toString(): String = "Clicked(ad=" + ad + ")"
    }

    class ErrorAdEvent(override val ad: InternalAd, val vastError: ErrorContext) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.ErrorAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            // vastError is compared by identity, so two distinct ErrorContext objects make the
            // events unequal even if ErrorContext.equals would match them; the hash still uses
            // vastError.hashCode(), which stays consistent because identical references hash
            // alike.
            return vastError === other.vastError
        }

        /**
         * For an ad hash of 2 and a vastError hash of 5, the result is 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int {
            val adHash = ad.hashCode() * 31
            return vastError.hashCode() + adHash
        }

        override fun toString(): String = "Error(ad=" + ad + ", vastError=" + vastError + ")"
    }

    class LoadedAdEvent(override val ad: InternalAd) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.LoadedAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = ad.hashCode()

        override fun toString(): String = "Loaded(ad=" + ad + ")"
    }

    class PausedAdEvent(override val ad: InternalAd) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.PausedAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = ad.hashCode()

        override fun toString(): String = "Paused(ad=" + ad + ")"
    }

    class ProgressAdEvent(
        override val ad: InternalAd,
        val lastPlaybackTime: Double?,
        val playbackTime: Double,
        val duration: Double,
    ) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.ProgressAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            // The nullable comparison treats two nulls as equal, and a null against any number as
            // unequal.
            if (lastPlaybackTime != other.lastPlaybackTime) {
                return false
            }
            // Double.compareTo counts NaN as equal to NaN and separates 0.0 from -0.0, which
            // matches Double.hashCode, so equal events still hash alike.
            if (playbackTime.compareTo(other.playbackTime) != 0) {
                return false
            }
            return duration.compareTo(other.duration) == 0
        }

        override fun hashCode(): Int {
            val adHash = ad.hashCode() * 31
            val lastTime = lastPlaybackTime
            // A null lastPlaybackTime adds 0. With an ad hash of 1, a null lastPlaybackTime, and
            // playbackTime and duration both 0.0 (hash 0), the result is ((31 + 0) * 31 + 0) * 31
            // + 0 = 29791.
            val partial = ((adHash + (lastTime?.hashCode() ?: 0)) * 31 + playbackTime.hashCode()) * 31
            return duration.hashCode() + partial
        }

        override fun toString(): String =
            StringBuilder("Progress(ad=").append(ad).append(", lastPlaybackTime=")
                .append(lastPlaybackTime).append(", playbackTime=").append(playbackTime).append(", duration=")
                .append(duration).append(')').toString()
    }

    class QuartileAdEvent(override val ad: InternalAd, val quartile: Quartile) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.QuartileAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            // quartile is compared by identity, as vastError is in ErrorAdEvent.
            return quartile === other.quartile
        }

        override fun hashCode(): Int {
            val adHash = ad.hashCode() * 31
            return quartile.hashCode() + adHash
        }

        override fun toString(): String = "Quartile(ad=" + ad + ", quartile=" + quartile + ")"
    }

    class ResumedAdEvent(override val ad: InternalAd) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.ResumedAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = ad.hashCode()

        override fun toString(): String = "Resumed(ad=" + ad + ")"
    }

    class SkippedAdEvent(override val ad: InternalAd) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.SkippedAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = ad.hashCode()

        override fun toString(): String = "Skipped(ad=" + ad + ")"
    }

    class StartedAdEvent(override val ad: InternalAd) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.StartedAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = ad.hashCode()

        override fun toString(): String = "Started(ad=" + ad + ")"
    }

    /**
     * viewable is nullable, so the event can carry true, false or no value; two nulls count as
     * equal, and a null adds 0 to the hash.
     */
    class ViewableImpressionAdEvent(override val ad: InternalAd, val viewable: Boolean?) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.ViewableImpressionAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            return viewable == other.viewable
        }

        override fun hashCode(): Int {
            val adHash = ad.hashCode() * 31
            return adHash + (viewable?.hashCode() ?: 0)
        }

        override fun toString(): String = "ViewableImpression(ad=" + ad + ", viewable=" + viewable + ")"
    }

    class VolumeChangedAdEvent(
        override val ad: InternalAd,
        val previousMutedState: Boolean,
        val volume: Float,
        val isMuted: Boolean,
    ) : AdEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AdEvent.VolumeChangedAdEvent) {
                return false
            }
            if (ad != other.ad) {
                return false
            }
            if (previousMutedState != other.previousMutedState) {
                return false
            }
            // Float.compareTo, like the Double comparison in ProgressAdEvent, counts NaN as equal
            // to NaN and separates 0.0f from -0.0f.
            if (volume.compareTo(other.volume) != 0) {
                return false
            }
            return isMuted == other.isMuted
        }

        override fun hashCode(): Int {
            val adHash = ad.hashCode() * 31
            // The fields are folded in declaration order, with each running sum multiplied by 31
            // before the next field is added, the same scheme ProgressAdEvent uses.
            val withMutedState = (adHash + previousMutedState.hashCode()) * 31
            val withVolume = (withMutedState + volume.hashCode()) * 31
            return isMuted.hashCode() + withVolume
        }

        /**
         * The label printed for isMuted is muted, not isMuted.
         */
        override fun toString(): String =
            StringBuilder("VolumeChanged(ad=").append(ad)
                .append(", previousMutedState=").append(previousMutedState).append(", volume=").append(volume)
                .append(", muted=").append(isMuted).append(')').toString()
    }
}
