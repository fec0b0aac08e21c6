/*
 * Holds OfflineContentCallbacks as marshalled parcel bytes so they can sit inside the serializable
 * surrogate. The secondary constructor does the marshalling, and ParcelUtil.unmarshall reverses
 * it.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.util.ParcelUtil

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.offline.persistence.ParceledOfflineContentCallbacks")
@JvmInline
internal value class ParceledOfflineContentCallbacks(val data: ByteArray) {
    constructor(offlineContentCallbacks: OfflineContentCallbacks) : this(ParcelUtil.marshall(offlineContentCallbacks))
}
