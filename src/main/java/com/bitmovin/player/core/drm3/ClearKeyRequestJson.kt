package com.bitmovin.player.core.drm3

import androidx.media3.exoplayer.drm.ExoMediaDrm
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.core.source.toJwk
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Builds the ClearKey license JSON object and reads key ids from ClearKey key requests.
 */
internal object ClearKeyRequestJson {
    /**
     * Each config entry becomes one JWK. With no entries, the keys array is empty.
     */
    fun buildClearKeyJson(config: ClearKeyConfig, placeholderKid: String): JsonObject =
        buildJsonObject {
            put("type", "temporary")
            putJsonArray("keys") {
                config.entries.forEach { entry ->
                    add(entry.toJwk(placeholderKid))
                }
            }
        }

    /**
     * Attempts to extract the KID string from the DRM request. This is referred to as
     * `<Base64kidString>` in this file.
     *
     *
     * The [ExoMediaDrm.KeyRequest] is in the following form (line breaks for ease of readability):
     * ```
     *     {
     *       "kids":["<Base64kidString>"],
     *       "type":"temporary"
     *     }
     * ```
     * The first entry of the `kids` array is taken as the kid.
     *
     * @param request the DRM request that includes the KID as part of its JSON string
     *
     * @return the KID extracted from the [request], or an empty string if the request has no `kids`
     */
    fun extractKid(request: ExoMediaDrm.KeyRequest) = parseKidFromRequest(request)

    private fun parseKidFromRequest(request: ExoMediaDrm.KeyRequest): String {
        // The player's event Json (dispatch2's SerializationModules, out of the build); a JsonElement needs no module.
        val json = Json
        // Kotlin's String(ByteArray) decodes the request bytes as UTF-8.
        val jsonString = String(request.data)
        // Malformed JSON throws here. It isn't caught in this method.
        val requestJsonElement = json.decodeFromString(JsonElement.serializer(), jsonString)

        if (requestJsonElement is JsonObject && requestJsonElement.containsKey(kidsKey)) {
            // The kids value must be a non-empty array whose first element is a primitive.
            // Otherwise the cast, the index or jsonPrimitive throws. Only the first kid is used.
            val kids = requestJsonElement[kidsKey] as JsonArray
            val kid = kids[0]

            return kid.jsonPrimitive.content
        }

        return ""
    }

    private const val kidsKey = "kids"
}
