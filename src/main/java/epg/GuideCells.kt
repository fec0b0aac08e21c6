package epg

import eu.wewox.minabox.MinaBoxItem
import eu.wewox.minabox.MinaBoxScope

/*
 * The cells of the program guide grid and the MinaBox library types that GridContentBlock places
 * them with (the guide's grid is the library's MinaBox, io.github.oleksandrbalan:minabox).
 */

/** Position and size of one grid item: the library's MinaBoxItem. */
internal typealias GridContentEdge = MinaBoxItem

/** An item size in pixels. */
internal typealias FixedSize = MinaBoxItem.Value.Absolute

/** An item size as a fraction of the grid's size. */
internal typealias FillSize = MinaBoxItem.Value.MatchParent

/** The scope the grid's items are registered in. */
internal typealias LazyGridScope = MinaBoxScope

/** A program of channel row [row], from hour [start] to hour [end]. */
internal class ProgramCell(val row: Int, val start: Float, val end: Float) : GridCell

/** The current time indicator at hour [time], as high as the grid. */
internal class NowIndicatorCell(val time: Float) : GridCell

/** The channel cell of row [row], fixed at the left edge. */
internal class ChannelCell(val row: Int) : GridCell

/** The timeline cell from hour [start] to hour [end], fixed at the top edge. */
internal class TimelineCell(val start: Float, val end: Float) : GridCell

/** The top left corner, over the channel column and the timeline. */
internal object CornerCell : GridCell
