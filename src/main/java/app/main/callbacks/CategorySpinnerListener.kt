package app.main.callbacks

import android.view.View
import android.widget.AdapterView
import uy.com.tordevel.veratv.ui.main.explore.filters.CategoryFilterActivity

/**
 * The category spinner of the category filter screen: a selection becomes the screen's category and
 * the list reloads with it.
 */
class CategorySpinnerListener(private val activity: CategoryFilterActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val categoryId = activity.categories.getOrNull(position) ?: return
        activity.position = position
        activity.viewModel.categoryId = categoryId
        activity.adapter.refresh()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
