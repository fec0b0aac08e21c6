/*
 * Bridges media3 DASH types to the player's API types. These helpers read the manifest from a
 * timeline window, convert event messages, and list periods and event messages.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.emsg.EventMessage

/**
 * Returns null when the window has no manifest or a non-DASH one.
 */
private fun Timeline.Window.findManifest(): DashManifest? =
    manifest as? DashManifest

internal fun Timeline.Window.getManifestFromWindow(): DashManifest? =
    findManifest()

/**
 * C.TIME_UNSET becomes a null duration, which callers must handle.
 */
internal fun androidx.media3.extractor.metadata.emsg.EventMessage.toApiEventMessage() =
    EventMessage(
        schemeIdUri = schemeIdUri,
        value = value,
        durationMs = durationMs.takeIf { it != C.TIME_UNSET },
        id = id,
        messageData = messageData
    )

internal fun DashManifest.getPeriods(): List<Period> =
    List(periodCount) { i -> getPeriod(i) }

/**
 * Every entry is cast to EventMessage.
 */
internal fun Metadata.getEventMessages(): List<EventMessage> =
    List(length()) { index -> get(index) as EventMessage }
