package app.main.callbacks

import android.view.View
import android.widget.AdapterView
import uy.com.tordevel.dialogspinner.ui.DialogSpinner
import uy.com.tordevel.veratv.ui.main.explore.filters.CategoryFilterActivity

/**
 * The category spinner of the category filter screen: a selection becomes the screen's position
 * and provider, and its category ("catKey") is loaded.
 */
class CategorySpinnerListener(private val activity: CategoryFilterActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = (parent as? DialogSpinner)?.entries?.getOrNull(position) ?: return
        val args = item.pair.second ?: return
        activity.position = position
        activity.provider = args.getString("proveedor") ?: activity.provider
        activity.viewModel.getByCategory(activity, args.getString("catKey") ?: return)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
