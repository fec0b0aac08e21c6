package com.bitmovin.player.core.license

/** Where the player's licence check stands. Only [Granted] lets playback start. */
internal enum class LicenseStatus {
    Unknown,
    Pending,
    Granted,
    Denied,
}

/** Something that knows the current licence status and can be released. */
internal interface LicenseStatusHolder {
    val status: LicenseStatus

    fun dispose()
}
