/*
 * A CellSize that scales the parent length by fraction. The only constructor fixes fraction at
 * 1.0, so resolve returns the parent length unchanged and all instances are equal and share one
 * hash code.
 */
package epg;

public final class MatchParentSize implements CellSize {
    public final float fraction;

    public MatchParentSize() {
        this.fraction = 1.0f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MatchParentSize) {
            return Float.compare(this.fraction, ((MatchParentSize) obj).fraction) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fraction);
    }

    @Override
    public final String toString() {
        return "MatchParent(fraction=" + this.fraction + ")";
    }
}
