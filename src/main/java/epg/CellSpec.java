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
     * Bits 16 and 32 of mask force resizable and movable to false regardless of the arguments.
     * verticalSize moves to the last argument.
     */
    public CellSpec(float width, float padding, float horizontalSize, float verticalSize, boolean resizable, boolean movable, int mask) {
        this(width, padding, horizontalSize, (mask & 16) != 0 ? false : resizable, (mask & 32) != 0 ? false : movable, verticalSize);
    }

    public CellSpec(float width, float padding, float horizontalSize, boolean resizable, boolean movable, float verticalSize) {
        // Both sizes become absolute.
        this(width, padding, new AbsoluteSize(horizontalSize), new AbsoluteSize(verticalSize), resizable, movable);
    }
}
