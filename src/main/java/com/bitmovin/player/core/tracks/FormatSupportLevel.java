/*
 * Wraps an int support level in a value-style object whose equality, hash code and text depend on
 * the level alone. The instance methods delegate to static helpers that take the raw int, so
 * callers can compare or print a level without boxing it. For example, box(3) equals box(3), and
 * its toString yields "FormatSupport(level=3)".
 */
package com.bitmovin.player.core.tracks;

public final class FormatSupportLevel {
    private final int level;

    public static String describe(int level) {
        return "FormatSupport(level=" + level + ')';
    }

    public final int getLevel() {
        return this.level;
    }

    public static final FormatSupportLevel box(int level) {
        return new FormatSupportLevel(level);
    }

    // Compares a raw level value with a boxed instance
    public static boolean isEqual(int level, Object object) {
        if (!(object instanceof FormatSupportLevel)) {
            return false;
        }
        return level == ((FormatSupportLevel) object).getLevel();
    }

    private FormatSupportLevel(int level) {
        this.level = level;
    }

    /**
     * Returns its argument unchanged; no range check is made on the level.
     */
    public static int fromLevel(int level) {
        return level;
    }

    public static int hashOf(int level) {
        return Integer.hashCode(level);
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
