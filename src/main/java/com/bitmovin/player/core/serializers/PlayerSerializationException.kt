package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerializationException

/** Thrown by the player's serializers for what they cannot encode or decode (the encode-only ones on decoding). */
internal class PlayerSerializationException(message: String) : SerializationException(message)
