/*
 * Carries a saved playback position, mapped from JSON by its SerializedName keys, and is
 * Serializable so it can be passed whole.
 */
package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
class PlaybackDataPosition(
    @SerializedName("posicion")
    val position: Int? = null,
    @SerializedName("ultima_reproduccion")
    val lastReproduction: String? = null,
    @SerializedName("reproduccion_completada")
    val playbackComplete: Int? = null
) : Serializable
