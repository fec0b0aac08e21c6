/*
 * Serializable holder for pitch, roll and yaw, with value-based equals, hashCode and toString.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.Serializable

/**
 * Serializable surrogate for a viewing direction.
 */
@Serializable
internal class ViewingDirectionSurrogate(val pitch: Double, val roll: Double, val yaw: Double) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ViewingDirectionSurrogate -> false
            // Uses compareTo, so NaN equals NaN and 0.0 differs from -0.0, consistent with
            // Double.hashCode.
            pitch.compareTo(other.pitch) != 0 -> false
            roll.compareTo(other.roll) != 0 -> false
            yaw.compareTo(other.yaw) != 0 -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Combines the three hashes in field order with factor 31, so equal directions hash alike.
        return (31 * (31 * pitch.hashCode() + roll.hashCode())) + yaw.hashCode()
    }

    override fun toString(): String {
        return "ViewingDirectionSurrogate(pitch=$pitch, roll=$roll, yaw=$yaw)"
    }
}
