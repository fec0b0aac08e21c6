package com.bitmovin.player.core.macroreplace;

import kotlin.text.Regex;

/**
 * The lazy group stops at the first closing bracket, so "[A][B]" gives A and B. Raw and encoded
 * brackets may mix, as in "[A%5D".
 */
public abstract class MacroPatterns {
    // Matches a macro name in square brackets, either raw or percent-encoded.
    private static final Regex pattern = new Regex("(?:\\[|%5B)(.+?)(?:]|%5D)");

    public static final Regex getPattern() {
        return pattern;
    }
}
