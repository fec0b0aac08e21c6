package com.bitmovin.player.api.deficiency.exception

/** Thrown on player creation when neither the config nor the app manifest holds a license key. */
class LicenseKeyMissingException : IllegalArgumentException(
    "No license key: set PlayerConfig.key or the BITMOVIN_PLAYER_LICENSE_KEY meta-data entry",
)
