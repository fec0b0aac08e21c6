package spinner

import app.ui.adapter.SpinnerItem

/** A spinner whose entries open in a dialog; it answers the entry at a position with its own id. */
interface SpinnerView {
    /** The spinner's identifier paired with its entry at [index]. */
    fun createEntryPair(index: Int): Pair<Int, SpinnerItem>
}
