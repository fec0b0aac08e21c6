package epg;

public final class CellSpec {
    public final CellSize horizontal;
    public final boolean movable;
    public final float padding;
    public final boolean resizable;
    public final CellSize vertical;
    public final float width;

    public CellSpec(float f, float f2, AbsoluteSize absoluteSize, CellSize dimension2, boolean z, boolean z2) {
        this.width = f;
        this.padding = f2;
        this.horizontal = absoluteSize;
        this.vertical = dimension2;
        this.resizable = z;
        this.movable = z2;
    }

    /**
     * Bits 16 and 32 of i force resizable and movable to false regardless of z and z2. f4 moves to
     * the last argument and becomes the vertical size.
     */
    public CellSpec(float f, float f2, float f3, float f4, boolean z, boolean z2, int i) {
        this(f, f2, f3, (i & 16) != 0 ? false : z, (i & 32) != 0 ? false : z2, f4);
    }

    public CellSpec(float f, float f2, float f3, boolean z, boolean z2, float f4) {
        // Both sizes become absolute: f3 is horizontal and f4 is vertical.
        this(f, f2, new AbsoluteSize(f3), new AbsoluteSize(f4), z, z2);
    }
}
