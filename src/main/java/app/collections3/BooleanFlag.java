/*
 * Provides two shared boolean flags, one false and one true, built on FlagBase's single enabled
 * value.
 */
package app.collections3;

public final class BooleanFlag extends FlagBase {
    public static final BooleanFlag NEGATIVE;
    public static final BooleanFlag POSITIVE;

    static {
        NEGATIVE = new BooleanFlag(false);

        POSITIVE = new BooleanFlag(true);
    }

    public BooleanFlag(boolean enabled) {
        super(enabled);
    }
}
