/*
 * Builds a ClearKey JSON Web Key from a config entry. The hex key and key id are zero-padded to
 * even length, turned into bytes and Base64url-encoded.
 */
package com.bitmovin.player.core.source

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal val ClearKeyConfigEntry.keyBase64: String
    get() = key.padHex().hexToBytes().toBase64()

internal val ClearKeyConfigEntry.kidBase64: String?
    get() = kid?.padHex()?.hexToBytes()?.toBase64()

internal fun ClearKeyConfigEntry.toJwk(missingKidPlaceholder: String): JsonObject {
    // A null kid falls back to missingKidPlaceholder, so the JWK always has a kid field.
    val key = kidBase64 ?: missingKidPlaceholder

    return buildJsonObject {
        put("kty", "oct")
        put("kid", key)
        put("k", keyBase64)
    }
}
