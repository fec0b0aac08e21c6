package com.bitmovin.player.core.util

/** Null-safe equality: two nulls are equal, otherwise this value's equals decides. */
internal fun Any?.equalsSafe(other: Any?): Boolean = if (this == null) other == null else this == other
