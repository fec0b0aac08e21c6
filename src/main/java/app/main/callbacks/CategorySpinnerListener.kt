package app.main.callbacks

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import app.filters.applyFilter
import kotlinx.coroutines.launch
import uy.com.tordevel.dialogspinner.ui.DialogSpinner
import uy.com.tordevel.veratv.ui.main.explore.filters.CategoryFilterActivity

/**
 * The category spinner of the category filter screen: a selection becomes the screen's position
 * and provider, and its category ("catKey") is loaded: applyFilter takes it and the adapter's refresh
 * loads the pages again from the first.
 */
class CategorySpinnerListener(private val activity: CategoryFilterActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = (parent as? DialogSpinner)?.entries?.getOrNull(position) ?: return
        val args = item.pair.second ?: return
        activity.position = position
        activity.provider = args.getString("proveedor") ?: activity.provider
        val category = args.getString("catKey") ?: return
        activity.lifecycleScope.launch { applyFilter(activity, category) }
        activity.adapter.refresh()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
