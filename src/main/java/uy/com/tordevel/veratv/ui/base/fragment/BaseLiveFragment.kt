/*
 * Extends the base toolbar refresh for live screens: after the reset it configures the action bar
 * and moves the toolbar's first spinner to the position taken from the fragment arguments.
 */
package uy.com.tordevel.veratv.ui.base.fragment

import android.os.Bundle
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

open class BaseLiveFragment : BaseFragment() {

    private var position: Int = 0

    final override fun refreshToolbar() {
        super.refreshToolbar()

        val itemPosition = position

        (toolBarHandler as BaseActivity).configureActionBar(
            false,
            true,
            false
        )

        /// Selecciona la posición en el spinner sin disparar su listener
        val binding = (toolBarHandler as BaseActivity).toolbarBinding
        binding?.firstSpinner?.also {
            val listener = it.onItemSelectedListener
            it.onItemSelectedListener = null
            it.setSelection(itemPosition, false)
            it.onItemSelectedListener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing "position" key yields 0, which is what getInt returns by default.
            position = getInt("position")
        }

        // onAttach runs before onCreate, so the handler assigned there is already available for
        // this first refresh.
        refreshToolbar()
    }
    
}
