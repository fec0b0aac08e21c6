/*
 * Shows a spinner whose click opens a full-screen Dialog list instead of the platform dropdown.
 * setItems fills both the inline adapter and entries from the same list, so an index the dialog
 * reports matches the entry that createEntryPair returns. setFragmentManager must be called before
 * the first click, because showDialog uses it to show the Dialog. The spinner passes itself to the
 * dialog as the listener, along with its layout ids, its blur flag and hideFirstItem.
 */
package uy.com.tordevel.dialogspinner.ui

import app.ui.adapter.SpinnerItem
import dialogspinner.R
import spinner.SpinnerView
import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.FragmentManager
import uy.com.tordevel.dialogspinner.ui.dialog.Dialog

class DialogSpinner : AppCompatSpinner, SpinnerView {
    var entries: List<SpinnerItem> = emptyList()
    constructor(ctx : Context) : this(ctx, null)
    constructor(ctx: Context, attrSet: AttributeSet?) : this(ctx, attrSet, 0)
    /**
     * Property initializers run before this body, so the layout ids read here are kept even though
     * they are declared further down. Without an AttributeSet all three keep their default layouts.
     */
    constructor(ctx: Context, attrSet: AttributeSet?, defStyleAttr : Int) : super(ctx, attrSet, defStyleAttr) {
        attrSet?.let {
            val attrs = context.obtainStyledAttributes(it, R.styleable.DialogSpinner, 0, 0)
            dialogViewResId = attrs.getResourceId(R.styleable.DialogSpinner_customLayoutDialogView, R.layout.layout_fragment_dialog)
            dialogItemViewResId = attrs.getResourceId(R.styleable.DialogSpinner_customLayoutDialogItemView, R.layout.layout_dialog_list_item)
            spinnerItemViewResId = attrs.getResourceId(R.styleable.DialogSpinner_customSpinnerItemView, R.layout.layout_default_spinner_item)
        }
    }

    private lateinit var fragmentManager : FragmentManager
    private var dialog: Dialog? = null
    var hideFirstItem: Boolean = false
    var showBlurBackground: Boolean = false
    var identifier : Int = 0
    var forceRefresh = false
    private var dialogViewResId: Int = R.layout.layout_fragment_dialog
    private var dialogItemViewResId: Int = R.layout.layout_dialog_list_item
    private var spinnerItemViewResId: Int = R.layout.layout_default_spinner_item

    /**
     * Pairs identifier with the entry at the given index. An index outside entries throws
     * IndexOutOfBoundsException.
     */
    override fun createEntryPair(index : Int) = Pair(identifier, entries[index])

    fun showDialog() {
        // A new Dialog is built on every call from the current entries, so items set after one
        // opening show in the next one.
        dialog = Dialog(entries.map { it.label }, dialogViewResId, dialogItemViewResId, showBlurBackground).apply {
            listener = this@DialogSpinner
            hideFirstItem = this@DialogSpinner.hideFirstItem
        }
        // fragmentManager is lateinit, so clicking before setFragmentManager throws
        // UninitializedPropertyAccessException.
        dialog?.show(fragmentManager, Dialog::class.simpleName)
        forceRefresh = true
    }

    fun setItems(items : List<SpinnerItem>) {
        // The adapter holds only the labels, while entries keeps the full items that
        // createEntryPair hands out by index.
        adapter = ArrayAdapter(context, spinnerItemViewResId, items.map { it.label })
        entries = items
    }

    fun setFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    /**
     * Returns true without calling super, so the platform dropdown never opens and the dialog
     * takes its place.
     */
    override fun performClick(): Boolean {
        showDialog()
        return true
    }
}
