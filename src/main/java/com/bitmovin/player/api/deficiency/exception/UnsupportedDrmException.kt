package com.bitmovin.player.api.deficiency.exception

/** Thrown when a source's DRM config names a DRM system the player doesn't support. */
class UnsupportedDrmException(message: String) : Exception(message)
