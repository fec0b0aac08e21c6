/*
 * Carries DRM payload bytes tagged with their kind, which is only a PSSH box here. Instances
 * compare by byte content, so separate arrays with equal bytes count as the same entry in sets and
 * maps.
 */
package com.bitmovin.player.model.drm

data class DrmData(
    val data: ByteArray,
    val type: Type
) {
    // Compares the content of the data array instead of its identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrmData

        if (!data.contentEquals(other.data)) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array contents so the hash stays consistent with the content-based equals.
        var result = data.contentHashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    enum class Type {
        PSSH_BOX
    }
}
