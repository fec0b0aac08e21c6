/*
 * Lists the given labels in a full-screen DialogFragment, using a RecyclerView with a
 * SpinnerHolder adapter that receives listener so that a chosen row reaches the spinner. The blur
 * flag picks one of two looks. On API 31 and up the activity's decor view gets a blur
 * RenderEffect, which onStop removes. Below that, the dialog's own root view gets a solid
 * background colour. listener and hideFirstItem must be set before the fragment creates its view,
 * because onCreateView hands them to the adapter.
 */
package uy.com.tordevel.dialogspinner.ui.dialog

import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dialogspinner.R

import spinner.SpinnerView

import app.ui.adapter.SpinnerHolder

import java.lang.ref.WeakReference

class Dialog(
    private val items: List<String?>,
    private val layoutResId: Int,
    private val itemLayoutResId: Int,
    private val showBlurBackground: Boolean
) : DialogFragment() {
    /** The system makes the dialog again through this constructor after its activity is recreated. */
    constructor() : this(emptyList(), R.layout.layout_fragment_dialog, R.layout.layout_dialog_list_item, false)

    private var recyclerView: RecyclerView? = null

    lateinit var listener: SpinnerView
    var hideFirstItem: Boolean = false

    /**
     * Held weakly, so the dialog does not keep the activity's decor view alive.
     */
    private var rootViewRef: WeakReference<View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutResId, container, false)
        if (showBlurBackground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val rootView = requireActivity().window.decorView
                rootViewRef = WeakReference(rootView)
                rootViewRef?.get()?.let { view ->
                    val blurEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.REPEAT)
                    view.setRenderEffect(blurEffect)
                }
            } else {
                val colorResId = ContextCompat.getColor(requireContext(), R.color.spinner_background)
                val backgroundDrawable = ColorDrawable(colorResId)
                view.background = backgroundDrawable
            }
        }
        recyclerView = view.findViewById<RecyclerView>(R.id.recycle_view).also {
            it?.layoutManager = LinearLayoutManager(context)
        }
        // hideFirstItem is read here, so changing it after the view exists does not change the
        // shown list.
        recyclerView?.adapter = SpinnerHolder(items, hideFirstItem, itemLayoutResId, listener)
        return view
    }

    override fun onStop() {
        super.onStop()
        // Only API 31 and up stored a decor view, so only that branch clears its render effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rootViewRef?.get()?.let { view -> view.setRenderEffect(null) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the platform dialog is built, and onCreate runs before
        // that happens.
        setStyle(STYLE_NORMAL, R.style.DialogSpinner_FullScreen)
        // Made again by the system, the dialog has no spinner to report a choice to, so it closes.
        if (!::listener.isInitialized) dismiss()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // dialog here is the fragment's own platform dialog, not this class. Its window is
            // stretched to fill the screen once it exists at start.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
