package app.main.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import fe.model.FESectionLayout
import uy.com.tordevel.dialogspinner.ui.DialogSpinner
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.main.explore.filters.CategoryFilterActivity
import uy.com.tordevel.veratv.ui.main.explore.filters.GenreFilterActivity

/**
 * The filter spinner of an explore section. Entry 0 is the placeholder label; picking a filter
 * opens the contents of that category (a provider section, [sectionType] "proveedor") or genre
 * (any other section) and puts the spinner back on the placeholder.
 */
class FilterSelectionListener(
    private val sectionType: String?,
    private val activity: MainActivity,
    private val section: FESectionLayout,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position <= 0) return
        val spinner = parent as? DialogSpinner ?: return
        val item = spinner.entries.getOrNull(position) ?: return
        val intent = if (sectionType == "proveedor") {
            val categoryIds = section.filters?.categories?.map { it.categoryId ?: "" } ?: emptyList()
            Intent(activity, CategoryFilterActivity::class.java).apply {
                putExtra("proveedor", item.pair.second?.getString("proveedor") ?: "")
                putExtra("position", item.id)
                putExtra("metadata", Bundle().apply { putStringArray("catListType", categoryIds.toTypedArray()) })
            }
        } else {
            Intent(activity, GenreFilterActivity::class.java).apply {
                putExtra("genre", item.id)
                putExtra("subtype", sectionType ?: "")
            }
        }
        activity.startActivity(intent)
        spinner.setSelection(0)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
