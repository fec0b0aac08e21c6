package com.bitmovin.player.core.drm3

/**
 * Singleton class to hold the bytes of an empty DRM challenge.
 *
 * A key request whose `ExoMediaDrm.KeyRequest.getData` is this very array instance is recognized
 * by [BitmovinDrmSession].
 */
internal object DrmChallengeHolder {
    /**
     * Built once, so every caller shares this one instance, which the identity check relies on.
     */
    private val challengeBytes = """{"challenge": {}}""".toByteArray()

    /**
     * Get the empty DRM challenge bytes.
     */
    fun getChallengeBytes(): ByteArray = challengeBytes
}
