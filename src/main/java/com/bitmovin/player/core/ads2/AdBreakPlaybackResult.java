/*
 * Immutable value holding one playout number; equality, hash and text form all come from that
 * number alone.
 */
package com.bitmovin.player.core.ads2;

final class AdBreakPlaybackResult {
    private final double playout;

    @Override
    public String toString() {
        return new StringBuilder("AdBreakPlaybackResult(playout=").append(this.playout).append(')').toString();
    }

    public AdBreakPlaybackResult(double playout) {
        this.playout = playout;
    }

    public final double getPlayout() {
        return this.playout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdBreakPlaybackResult)) {
            return false;
        }
        // Double.compare, unlike ==, counts NaN as equal to itself and tells 0.0 from -0.0, which
        // matches Double.hashCode, so equal objects hash alike.
        return Double.compare(this.playout, ((AdBreakPlaybackResult) obj).playout) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.playout);
    }
}
