package app.main.callbacks

import android.view.View
import android.widget.AdapterView
import uy.com.adinet.adinettv.R
import uy.com.tordevel.dialogspinner.ui.DialogSpinner
import uy.com.tordevel.veratv.ui.main.MainActivity

/**
 * The section spinner of the main toolbar (explore sections, or the live sections: channels,
 * cameras, radios). Picking an entry opens its destination with the entry's arguments.
 * [kind] 0 is the main screen's first spinner.
 */
class SpinnerSelectionListener(private val activity: MainActivity, private val kind: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val spinner = parent as? DialogSpinner ?: return
        val item = spinner.entries.getOrNull(position) ?: return
        if (spinner.identifier == R.id.navigation_explore) {
            // Explore entries all open the explore destination, each with its own section.
            activity.mainViewModel.currentRowsId = position
            activity.navigateTo(R.id.navigation_explore, item.pair.second, false, false)
        } else {
            activity.navigateTo(item.id, item.pair.second, false, false)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
