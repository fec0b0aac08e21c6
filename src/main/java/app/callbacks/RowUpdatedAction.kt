package app.callbacks

import app.home.HomeViewModel
import app.home.SingleRowContent
import app.home.rows2.Section

/** Tells the home screen that one of its rows was replaced, by kind: 11 posts [row] as a single-row update. */
class RowUpdatedAction(private val kind: Int, private val viewModel: HomeViewModel, private val row: Section) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> viewModel.setUiState(SingleRowContent(row))
            else -> throw IllegalArgumentException("No row update of kind $kind")
        }
    }
}
