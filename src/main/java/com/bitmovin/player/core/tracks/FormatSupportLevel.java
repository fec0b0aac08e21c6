package com.bitmovin.player.core.tracks;

/**
 * A boxed support level. Two instances are equal exactly when their levels are equal, and the hash
 * agrees with that.
 */
public final class FormatSupportLevel {
    private final int level;

    public static String describe(int n) {
        return "FormatSupport(level=" + n + ')';
    }

    public final int getLevel() {
        return this.level;
    }

    public static final FormatSupportLevel box(int n) {
        return new FormatSupportLevel(n);
    }

    // Compares a raw level value with a boxed instance
    public static boolean isEqual(int n, Object object) {
        // Anything that is not a FormatSupportLevel, including null, is never equal.
        if (!(object instanceof FormatSupportLevel)) {
            return false;
        }
        return n == ((FormatSupportLevel) object).getLevel();
    }

    private FormatSupportLevel(int n) {
        this.level = n;
    }

    /**
     * Returns the level unchanged, without boxing.
     */
    public static int fromLevel(int n) {
        return n;
    }

    public static int hashOf(int n) {
        return Integer.hashCode(n);
    }

    public boolean equals(Object o) {
        return isEqual(this.level, o);
    }

    public int hashCode() {
        return hashOf(this.level);
    }

    public String toString() {
        return describe(this.level);
    }
}
