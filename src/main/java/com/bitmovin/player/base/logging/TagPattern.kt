package com.bitmovin.player.base.logging

import java.util.regex.Pattern

/** Matches the `$1`, `$2$1`, ... suffix of anonymous and lambda class names, which a log tag drops. */
internal object TagPattern {
    private val pattern: Pattern = Pattern.compile("(\\$\\d+)+$")

    fun get(): Pattern = pattern
}
