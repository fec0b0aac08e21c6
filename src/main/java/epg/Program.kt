/*
 * Holds one guide entry: channel, time span, title, labels and an empty flag.
 */
package epg

data class Program(
    val channel: Int,
    val start: Float,
    val end: Float,
    val title: String,
    val startLabel: Float,
    val endLabel: Float,
    val isEmpty: Boolean
)
