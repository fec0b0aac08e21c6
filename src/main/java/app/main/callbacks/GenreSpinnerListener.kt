package app.main.callbacks

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import app.filters.loadGenreFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uy.com.tordevel.veratv.ui.main.explore.filters.GenreFilterActivity

/**
 * The genre spinner of the genre filter screen: a selection becomes the screen's genre and, with
 * the section's package and classification, loads that genre's contents.
 */
class GenreSpinnerListener(
    private val activity: GenreFilterActivity,
    private val subType: String,
    private val classification: String
) : AdapterView.OnItemSelectedListener {
    private var job: Job? = null

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        activity.genre = position
        // A new selection replaces the pages of the previous one.
        job?.cancel()
        job = activity.lifecycleScope.launch {
            loadGenreFilter(activity, parent.getItemAtPosition(position).toString(), subType, classification)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
