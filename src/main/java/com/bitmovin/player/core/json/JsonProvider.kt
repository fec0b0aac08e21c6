package com.bitmovin.player.core.json

import com.bitmovin.player.casting.data.caf.CafSourceOptions
import com.bitmovin.player.core.serializers.CafSourceOptionsSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual

/**
 * The Json that writes the cast receiver's custom data (CastMediaUtils): the receiver's source options go through
 * their own serializer. It has the settings of `dispatch2/SerializationModules.kt`'s `getCafJson()`, which stays out
 * of the build with the configs that module registers.
 */
internal object JsonProvider {
    val json: Json by lazy {
        Json {
            serializersModule = SerializersModule {
                contextual(CafSourceOptions::class, CafSourceOptionsSerializer)
            }

            ignoreUnknownKeys = true
            classDiscriminator = "jvmType"
            encodeDefaults = true
        }
    }
}
