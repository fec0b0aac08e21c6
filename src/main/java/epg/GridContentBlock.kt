/*
 * Adds five item groups from a TabBuilder to a LazyGridScope in order, first through fifth,
 * turning each item into a pixel rectangle for the program guide. Each group's span maps an index
 * to a GridCell, then measurePolicy maps that cell to a GridContentEdge. Time values are measured
 * from items.padding and scaled by the hour width. Results are offset right by the channel column
 * and down by the timeline row, so programs, channels, the timeline and the now indicator share
 * one coordinate space.
 */
package epg

internal class GridContentBlock(
    val items: TabBuilder,
    private val dimensions: ProgramGuidePxDimensions,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val placement: (GridCell) -> GridContentEdge = { cell -> measurePolicy(cell) }
        for (item in arrayListOf(
            items.first,
            items.second,
            items.third,
            items.fourth,
            items.fifth
        )) {
            // Chains the group's own index-to-cell span with the cell-to-edge placement, so the
            // grid receives geometry directly.
            val span = { index: Int -> placement(item.span(index)) };
            val contentType = item.contentType;
            val content = item.itemContent;
            scope.items(item.count, span, item.key, contentType, content);
        }
    }

    // Maps a grid cell to its position and size inside the program guide.
    private fun measurePolicy(cell: GridCell): GridContentEdge {
        val origin = items.padding
        val rowHeight = dimensions.channelHeight
        val hourWidth = dimensions.timelineHourWidth
        val timelineHeight = dimensions.timelineHeight
        val channelWidth = dimensions.channelWidth
        return if (cell is ProgramCell) {
            val height = rowHeight.toFloat()
            val width = hourWidth.toFloat()
            // Example: start 2, end 3.5, origin 1, hour width 200, channel width 100 gives x 300
            // and width 300; row 2 with row height 80 and timeline height 60 gives y 220.
            GridContentEdge(
                (cell.start - origin) * width + channelWidth,
                cell.row * height + timelineHeight,
                (cell.end - cell.start) * width,
                height
            )
        } else if (cell is NowIndicatorCell) {
            val width = dimensions.currentTimeWidth.toFloat()
            // Subtracting half the indicator's width centers it on its time.
            GridContentEdge(
                (cell.time - origin) * hourWidth + channelWidth - width / 2,
                0.0f,
                FixedSize(width),
                FillSize(1f),
                false,
                true
            )
        } else if (cell is ChannelCell) {
            val height = rowHeight.toFloat()
            // Channel cells sit at x 0 and use the same row formula as programs, so each channel
            // lines up with its programs.
            GridContentEdge(
                0.0f,
                cell.row * height + timelineHeight,
                channelWidth.toFloat(),
                height,
                true
            )
        } else if (cell is TimelineCell) {
            val width = hourWidth.toFloat()
            // Uses the same horizontal formula as program cells, so timeline labels align with
            // program start times.
            GridContentEdge(
                (cell.start - origin) * width + channelWidth,
                0.0f,
                (cell.end - cell.start) * width,
                timelineHeight.toFloat(),
                lockVertically = true
            )
        } else if (cell is CornerCell) {
            GridContentEdge(
                0.0f,
                0.0f,
                channelWidth.toFloat(),
                timelineHeight.toFloat(),
                true,
                true
            )
        } else {
            // Any other GridCell subtype is rejected with an exception.
            throw NoWhenBranchMatchedException()
        }
    }
}
