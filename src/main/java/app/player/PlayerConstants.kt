package app.player

/** Settings the app gives every source it plays. */
object PlayerConstants {
    /** Video codecs in the order the player prefers them: AVC first, the widest supported on devices. */
    @JvmField
    val VIDEO_CODEC_PRIORITY: List<String> = listOf("avc", "hevc", "hvc", "vp9", "av1")
}
