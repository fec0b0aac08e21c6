/*
 * A CellSize with a fixed value that CellSize.resolve returns whatever the parent length is.
 * Float.compare and Float.hashCode keep equals and hashCode consistent, so NaN equals NaN but 0.0f
 * differs from -0.0f.
 */
package epg;

public final class AbsoluteSize implements CellSize {
    public final float value;

    public AbsoluteSize(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AbsoluteSize) {
            return Float.compare(this.value, ((AbsoluteSize) obj).value) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Absolute(value=" + this.value + ")";
    }
}
