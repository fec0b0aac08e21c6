package com.bitmovin.player.core.offline4

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.offline2.DrmCallbacks
import com.bitmovin.player.core.offline2.OfflineContentCallbacks
import com.bitmovin.player.core.offline2.OfflineContentSurrogate
import com.bitmovin.player.core.offline2.WidevineCallbacks
import com.bitmovin.player.core.offline2.marshall
import com.bitmovin.player.core.offline2.passThrough
import com.bitmovin.player.core.serialization.JsonProvider
import com.bitmovin.player.offline.OfflineContent

/**
 * Convert to the [OfflineContentSurrogate] which is persisted.
 */
private fun OfflineContent.toContentConfig(): OfflineContentSurrogate = OfflineContentSurrogate(
    contentID = contentID,
    rootFolder = rootFolder,
    sourceConfig = sourceConfig,
    callbacks = createDrmConfig().marshall(),
)

/**
 * Serialize an OfflineContent instance to byte array.
 */
internal fun OfflineContent.serializeContent(): ByteArray = JsonProvider.getJson().encodeToString(
    OfflineContentSurrogate.serializer(),
    toContentConfig(),
).toByteArray(Charsets.UTF_8)
    .passThrough()

/**
 * Create the callbacks object to persist drm settings
 */
private fun OfflineContent.createDrmConfig() = OfflineContentCallbacks(
    identifierCallback = resourceIdentifierCallback,
    drmCallbacks = DrmCallbacks(
        WidevineCallbacks(
            (sourceConfig.drmConfig as? WidevineConfig)?.prepareMessageCallback,
            (sourceConfig.drmConfig as? WidevineConfig)?.prepareLicenseCallback,
        ),
    ),
)
