package epg

import androidx.compose.ui.Alignment

/** Where the program guide places its items horizontally. */
interface GuidePositionProvider {
    /** The x offset that brings item [indexOffset] (counted after the leading rows) to [horizontalAlignment]. */
    fun horizontalOffset(horizontalAlignment: Alignment.Horizontal, indexOffset: Int): Float
}
