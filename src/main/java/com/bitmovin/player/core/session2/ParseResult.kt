package com.bitmovin.player.core.session2

/** The outcome of parsing one tag: the parsed [info], or the [warning] that tells why it failed. */
internal sealed class ParseResult<out T, out E> {
    data class Success<out T>(val info: T) : ParseResult<T, Nothing>()

    data class Failure<out E>(val warning: E) : ParseResult<Nothing, E>()
}
