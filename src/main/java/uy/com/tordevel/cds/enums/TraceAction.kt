/*
 * Playback actions with their strings; SEEK maps to seeked and QUALITY_CHANGE to visual_quality.
 */
package uy.com.tordevel.cds.enums

enum class TraceAction(val value: String) {
    COMPLETE("complete"),
    ERROR("error"),
    MUTE("mute"),
    PAUSE("pause"),
    PLAY("play"),
    PLAYING("playing"),
    QUALITY_CHANGE("visual_quality"),
    READY("ready"),
    SEEK("seeked"),
    STOP("stop")
}
