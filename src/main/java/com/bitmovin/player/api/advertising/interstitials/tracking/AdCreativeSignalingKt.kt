/*
 * Decodes an X-AD-CREATIVE-SIGNALING custom attribute into AdCreativeSignalingData, then registers
 * the first payload's click-through URL and tracking events on a registry. decode reads
 * Base64-wrapped JSON for interstitial tags and plain JSON for asset lists and assets. It returns
 * a Result, and map is meant to run only on a successful one, as AdCreativeSignaling does.
 * Tracking entries with an unsupported type or no URLs are dropped.
 */
@file:JvmName("AdCreativeSignalingKt")

package com.bitmovin.player.api.advertising.interstitials.tracking

import android.util.Base64
import com.bitmovin.player.api.advertising.interstitials.InterstitialCustomAttributesMappingRegistry
import com.bitmovin.player.api.advertising.interstitials.InterstitialMappingData
import com.bitmovin.player.core.json.JsonProvider
import kotlinx.serialization.SerializationException

@Suppress("MaxLineLength")
private const val AD_CREATIVE_SIGNALING_KEY = "X-AD-CREATIVE-SIGNALING"

/**
 * runCatching turns any failure, such as bad Base64 or malformed JSON, into a failed Result, so
 * callers can ignore undecodable payloads without try/catch.
 */
@Suppress("ReturnCount")
internal fun decode(
    data: InterstitialMappingData,
    encodedValue: String,
): Result<AdCreativeSignalingData> = runCatching {
    // Interstitial values are Base64 text that wraps JSON, while asset lists and assets carry the
    // JSON directly.
    when (data) {
        is InterstitialMappingData.Interstitial -> decodeFromBase64(encodedValue)
        is InterstitialMappingData.AssetList, is InterstitialMappingData.Asset -> decodeFromJson(encodedValue)
    }
}

// For HLS Interstitial tags only
private fun decodeFromBase64(encodedValue: String): AdCreativeSignalingData =
    decodeFromJson(
        value = try {
            Base64.decode(encodedValue, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            // Invalid Base64 is rethrown with the key name in the message, and runCatching in
            // decode still captures it.
            throw SerializationException(
                "Custom attribute '$AD_CREATIVE_SIGNALING_KEY' is expected to be a Base64 encoded String.",
                e,
            )
        }.decodeToString(),
    )

private fun decodeFromJson(value: String): AdCreativeSignalingData {
    val json = JsonProvider.json()
    return json.decodeFromString(AdCreativeSignalingData.serializer(), value)
}

/**
 * Parses the signaling data, and registers the first payload on [registry].
 */
internal fun map(
    data: AdCreativeSignalingData,
    registry: InterstitialCustomAttributesMappingRegistry,
) {
    // Only the first payload is used, and an empty payload list registers nothing.
    val payload = data.payload.firstOrNull() ?: return

    mapClickThrough(registry, payload.clickThrough)
    mapTracking(registry, payload.tracking)
}

private fun mapClickThrough(
    registry: InterstitialCustomAttributesMappingRegistry,
    clickThrough: String?,
) {
    if (clickThrough == null) return
    // A null click-through leaves whatever URL the registry already holds unchanged.
    registry.clickThroughUrl = clickThrough
}

@Suppress("NestedBlockDepth")
private fun mapTracking(
    registry: InterstitialCustomAttributesMappingRegistry,
    tracking: List<Tracking>,
) {
    if (tracking.isEmpty()) return

    tracking.forEach {
        // Unsupported tracking types are skipped
        val trigger = it.type.toTrackingTrigger() ?: return@forEach

        // Tracking entries without URLs are skipped
        if (it.urls.isEmpty()) return@forEach

        // For example, type "clickTracking" with urls [u] and no offset registers
        // InterstitialTrackingEvent([u], null) under Clicked.
        registry.tracking.register(
            InterstitialTrackingEvent(it.urls, it.offset),
            trigger,
        )
    }
}

/**
 * Matching ignores case, so "CLICKTRACKING" also maps to Clicked; a type matching no trigger
 * returns null, and the entry is skipped.
 */
private fun String.toTrackingTrigger(): InterstitialTrackingEventTrigger? {
    // "clickTracking" maps to the click trigger
    if (equals("clickTracking", ignoreCase = true)) return InterstitialTrackingEventTrigger.Clicked

    // Otherwise the trigger whose name matches, ignoring case
    return InterstitialTrackingEventTrigger.entries.find { it.name.equals(this, ignoreCase = true) }
}
