/*
 * Sealed result type with exactly two value variants: BufferReached, which carries a fallback
 * offset, and Offset, which carries an offset. Both compare and hash their double field by value.
 */
package com.bitmovin.player.core.ad;

public sealed interface PlaybackOffset permits PlaybackOffset.BufferReached, PlaybackOffset.Offset {

    public final class BufferReached implements PlaybackOffset {
        private final double fallbackOffset;

        @Override
        public String toString() {
            return "BufferReached(fallbackOffset=" + this.fallbackOffset + ')';
        }

        public BufferReached(double fallbackOffset) {
            this.fallbackOffset = fallbackOffset;
        }

        public final double getFallbackOffset() {
            return this.fallbackOffset;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            // So BufferReached(NaN) equals itself, and BufferReached(0.0) does not equal
            // BufferReached(-0.0).
            return (obj instanceof BufferReached) && Double.compare(this.fallbackOffset, ((BufferReached) obj).fallbackOffset) == 0;
        }

        @Override
        public int hashCode() {
            // Double.hashCode agrees with the Double.compare equality above, so equal instances
            // hash alike.
            return Double.hashCode(this.fallbackOffset);
        }
    }

    public final class Offset implements PlaybackOffset {
        private final double offset;

        @Override
        public String toString() {
            // The label is the class name, so an instance with 5.0 prints as Offset(offset=5.0).
            return "Offset(offset=" + this.offset + ')';
        }

        public Offset(double offset) {
            this.offset = offset;
        }

        public final double getOffset() {
            return this.offset;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Compared like BufferReached. A BufferReached and an Offset holding the same value
            // are never equal.
            return (obj instanceof Offset) && Double.compare(this.offset, ((Offset) obj).offset) == 0;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(this.offset);
        }
    }
}
