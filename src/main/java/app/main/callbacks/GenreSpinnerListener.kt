package app.main.callbacks

import android.view.View
import android.widget.AdapterView
import uy.com.tordevel.veratv.ui.main.explore.filters.GenreFilterActivity

/**
 * The genre spinner of the genre filter screen: a selection becomes the screen's genre and, with
 * the section's package and classification, the filter of its view model.
 */
class GenreSpinnerListener(
    private val activity: GenreFilterActivity,
    private val subType: String,
    private val classification: String
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        activity.genre = position
        activity.viewModel.genre = parent.getItemAtPosition(position).toString()
        activity.viewModel.packageId = subType
        activity.viewModel.classification = classification
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
