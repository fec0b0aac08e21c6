/*
 * Packs five unrelated two-argument operations into one Function2 and picks one per instance from
 * switching_field: a decoder-priority call on a MediaType and codec list, a retry delay for an
 * HTTP attempt, an EPG cell composable, and two delimiter searches over a CharSequence. The
 * captured value and provideDelegate flag are read only by the case the instance was built for, so
 * all three fields must agree. The public invoke casts both arguments to that case's types and
 * forwards to a private overload.
 */
package compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.bitmovin.player.api.decoder.DecoderPriorityProvider
import com.bitmovin.player.api.media.MediaType
import epg.EpgCellContent
import epg.epgPadding
import io.ktor.client.plugins.HttpRetryDelayContext
import uy.com.adinet.adinettv.R

/**
 * Two-argument function whose behaviour is selected by [switching_field].
 */
class MultiCaseLambda : Function2<Any?, Any?, Any?> {
    /**
     * Payload per case: a DecoderPriorityProvider for 0, the retry block for 1, a Modifier for 2,
     * a CharArray for 3, and a List<String> otherwise; provideDelegate is that case's flag
     * (Retry-After handling, the EpgCellContent argument, or ignoreCase).
     */
    @JvmField
    val captured: Any?
    @JvmField
    val provideDelegate: Boolean
    /**
     * Values 0 to 3 pick a case; any other value selects the string-delimiter search.
     */
    @JvmField
    val switching_field: Int

    constructor(captured: Any?, provideDelegate: Boolean, switching_field: Int) {
        this.switching_field = switching_field
        this.captured = captured
        this.provideDelegate = provideDelegate
    }

    /**
     * Always builds the retry-delay case, with the block as its payload.
     */
    constructor(provideDelegate: Boolean, block: HttpRetryDelayContext.(Int) -> Long) {
        switching_field = 1
        this.provideDelegate = provideDelegate
        captured = block
    }

    private fun invoke(type: MediaType, codecs: List<String>): Any? {
        return com.bitmovin.player.core.C.a_2.b(captured as DecoderPriorityProvider, provideDelegate, type, codecs)
    }

    // Retry delay in milliseconds; when enabled, at least the Retry-After header value (seconds).
    @Suppress("UNCHECKED_CAST")
    private fun invoke(context: HttpRetryDelayContext, attempt: Int): Long {
        val block = captured as Function2<Any?, Any?, Any?>
        return if (provideDelegate) {
            // Applies only when provideDelegate is true; the header is read as whole seconds and
            // scaled to milliseconds, and a missing or non-numeric value counts as 0. Example: the
            // block returns 500 and Retry-After is 3, so the result is max(500, 3000) = 3000.
            val retryAfter = context.response?.headers?.get("Retry-After")?.toLongOrNull()?.times(1000)
            maxOf((block.invoke(context, attempt) as Number).toLong(), retryAfter ?: 0L)
        } else {
            (block.invoke(context, attempt) as Number).toLong()
        }
    }

    // Runs the composable content with the composer and change flags handed to this function.
    @Suppress("UNCHECKED_CAST")
    private fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val color = colorResource(R.color.cellBackground)
            ConstraintLayout(
                modifier = (captured as Modifier).fillMaxSize().epgPadding().background(color)
            ) {
                EpgCellContent(provideDelegate)
            }
        }
        // A @Composable lambda can be called with a Composer and a changed-flags Int, and this
        // cast exposes that form so the content runs with the caller's composer.
        val call = content as (Composer, Int) -> Unit
        call(composer, changed)
    }

    // Next delimiter character at or after startIndex, as (index, length 1).
    private fun invoke(sequence: CharSequence, delimiters: CharArray, startIndex: Int): Pair<Int, Int>? {
        // provideDelegate is passed as ignoreCase. Example: "a,b" searched for ',' from 0 gives
        // (1, 1); no match gives null.
        val index = sequence.indexOfAny(delimiters, startIndex, provideDelegate)
        return if (index < 0) null else Pair(index, 1)
    }

    // Next delimiter string at or after currentIndex, as (index, delimiter length).
    @Suppress("UNCHECKED_CAST")
    private fun invoke(sequence: CharSequence, currentIndex: Int): Pair<Int, Int>? {
        val strings = captured as List<String>
        val ignoreCase = provideDelegate
        var pair: Pair<Int, String>? = null
        // A single case-sensitive delimiter uses plain indexOf; several delimiters or ignoreCase
        // need the per-position scan below.
        if (!ignoreCase && strings.size == 1) {
            val delimiterString = strings.single()
            val index = sequence.indexOf(delimiterString, currentIndex, false)
            if (index >= 0) {
                pair = Pair(index, delimiterString)
            }
        } else {
            // A negative start is clamped to 0, and the range runs up to length inclusive.
            val indices = currentIndex.coerceAtLeast(0)..sequence.length
            // A String sequence uses the String overload of regionMatches.
            if (sequence is String) {
                for (index in indices) {
                    // The lowest index wins, and at that index the first listed string that
                    // matches. Example: ["ab", "a"] in "xab" from 0 yields (1, 2).
                    val matchingString = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, ignoreCase) }
                    if (matchingString != null) {
                        pair = Pair(index, matchingString)
                        break
                    }
                }
            } else {
                for (index in indices) {
                    val matchingString = strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, ignoreCase) }
                    if (matchingString != null) {
                        pair = Pair(index, matchingString)
                        break
                    }
                }
            }
        }
        // Only the delimiter's length is reported; an empty list or no match returns null.
        return pair?.let { Pair(it.first, it.second.length) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Arguments whose types don't fit the chosen case throw ClassCastException.
        return when (this.switching_field) {
            0 ->
                invoke(p1 as MediaType, p2 as List<String>)

            1 ->
                invoke(p1 as HttpRetryDelayContext, p2 as Int)

            2 ->
                invoke(p1 as Composer, p2 as Int)

            3 ->
                invoke(p1 as CharSequence, captured as CharArray, p2 as Int)

            else ->
                invoke(p1 as CharSequence, p2 as Int)
        }
    }
}
