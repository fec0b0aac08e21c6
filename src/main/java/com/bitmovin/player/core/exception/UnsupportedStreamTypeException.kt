package com.bitmovin.player.core.exception

/** A source whose stream type this player cannot play (thrown while its media source is built). */
internal class UnsupportedStreamTypeException(message: String) : Exception(message)
