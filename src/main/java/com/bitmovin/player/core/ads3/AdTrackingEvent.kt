/*
 * Models ad tracking events as a closed set of immutable data classes under one sealed interface,
 * so a `when` over them can list every variant without an else branch. All variants carry a url,
 * and a few add an id, an offset or a viewability flag.
 */
package com.bitmovin.player.core.ads3

/**
 * Represents different events associated with an ad's tracking, such as impressions, click-throughs and errors.
 */
sealed interface AdTrackingEvent {

    /**
     * Each variant overrides this as a constructor property, so it takes part in that variant's
     * equals, hashCode and copy.
     */
    val url: String

    data class Impression(override val url: String, val id: String?) : AdTrackingEvent

    data class TimeSpentViewing(override val url: String) : AdTrackingEvent

    /**
     * Two Progress events with the same url but different offsets are not equal.
     */
    data class Progress(override val url: String, val offset: AdOffset) : AdTrackingEvent

    data class Loaded(override val url: String) : AdTrackingEvent

    data class Skip(override val url: String) : AdTrackingEvent

    data class Rewind(override val url: String) : AdTrackingEvent

    data class Click(override val url: String, val id: String?) : AdTrackingEvent

    data class CustomClick(override val url: String, val id: String?) : AdTrackingEvent

    data class Start(override val url: String) : AdTrackingEvent

    data class FirstQuartile(override val url: String) : AdTrackingEvent

    data class Midpoint(override val url: String) : AdTrackingEvent

    data class ThirdQuartile(override val url: String) : AdTrackingEvent

    data class Complete(override val url: String) : AdTrackingEvent

    data class Error(override val url: String) : AdTrackingEvent

    /**
     * Viewable is a nullable Boolean, so it has three states: true, false or absent.
     */
    data class ViewableImpression(override val url: String, val id: String?, val viewable: Boolean?) : AdTrackingEvent

    data class Mute(override val url: String) : AdTrackingEvent

    data class Unmute(override val url: String) : AdTrackingEvent

    data class Pause(override val url: String) : AdTrackingEvent

    data class Resume(override val url: String) : AdTrackingEvent

    data class OtherAdInteraction(override val url: String) : AdTrackingEvent

    data class AcceptInvitationLinear(override val url: String) : AdTrackingEvent
}
