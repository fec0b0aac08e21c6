/*
 * Describes the JSON shape of a stored OfflineContent: its id, root folder and source config as
 * JSON, with the callbacks kept as parceled bytes.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.source.SourceConfig

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed text, so stored data does not depend on where this class lives, and
 * version is 0 when it is absent.
 */
@Serializable
@SerialName("com.bitmovin.player.offline.persistence.OfflineContentSurrogate")
internal data class OfflineContentSurrogate(
    val version: Int = 0,
    val contentId: String,
    val rootFolder: String,
    @Contextual val sourceConfig: SourceConfig,
    val parceledCallbacks: ParceledOfflineContentCallbacks,
)
