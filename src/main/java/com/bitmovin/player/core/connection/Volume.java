/*
 * Immutable value that pairs a volume level with a mute flag and compares, hashes and prints by
 * those two fields. Neither field can be changed after construction, so the copy methods return a
 * new instance instead.
 */
package com.bitmovin.player.core.connection;

public final class Volume {
    private final int value;
    private final boolean muted;

    public final int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return new StringBuilder("Volume(value=").append(this.value).append(", isMuted=").append(this.muted).append(')').toString();
    }

    public final Volume copy(int value, boolean muted) {
        return new Volume(value, muted);
    }

    // Each set bit in mask takes the corresponding value from volume instead of the argument.
    public static Volume copy(Volume volume, int value, boolean muted, int mask, Object marker) {
        if ((mask & 1) != 0) {
            value = volume.value;
        }

        if ((mask & 2) != 0) {
            muted = volume.muted;
        }

        // Example: with mask 1, value 80 and muted true, the result keeps the source's level and
        // takes muted true. With mask 3 the result equals the source.
        return volume.copy(value, muted);
    }

    public Volume(int value, boolean muted) {
        this.value = value;
        this.muted = muted;
    }

    public final boolean getMuted() {
        return this.muted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Volume)) {
            return false;
        } else {
            Volume volume = (Volume)other;
            if (this.value != volume.value) {
                return false;
            } else {
                return this.muted == volume.muted;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.value);
        // Uses the usual 31 multiplier over both fields, so two instances that are equal under
        // equals always share a hash code.
        return result * 31 + Boolean.hashCode(this.muted);
    }
}
