package vastmodel

/** A Tracking element of a VAST creative: the event it reports, its URL and, for progress events, its offset. */
data class TrackingEventModel(
    val type: TrackingEventType,
    val url: String,
    val offset: String?,
)

/** The event attribute of a VAST Tracking element; [value] is its text in the document. */
enum class TrackingEventType(val value: String) {
    CreativeView("creativeView"),
    Start("start"),
    FirstQuartile("firstQuartile"),
    Midpoint("midpoint"),
    ThirdQuartile("thirdQuartile"),
    Complete("complete"),
    Mute("mute"),
    Unmute("unmute"),
    Pause("pause"),
    Resume("resume"),
    Rewind("rewind"),
    Skip("skip"),
    Progress("progress"),
    CloseLinear("closeLinear"),
    AcceptInvitationLinear("acceptInvitationLinear"),
    TimeSpentViewing("timeSpentViewing"),
    OtherAdInteraction("otherAdInteraction"),
}
