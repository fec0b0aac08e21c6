package app.collections3;

/**
 * Two shared instances, one per boolean value, so callers need not build their own.
 */
public final class BooleanFlag extends FlagBase {
    public static final BooleanFlag NEGATIVE;
    public static final BooleanFlag POSITIVE;

    static {
        boolean z = false;
        NEGATIVE = new BooleanFlag(z);
        boolean z2 = true;

        POSITIVE = new BooleanFlag(z2);
    }

    public BooleanFlag(boolean z) {
        super(z);
    }
}
