/*
 * Holds the hosting activity as a toolbar handler when it implements ListenerCallbacks, and resets
 * that activity's toolbar whenever the fragment is shown again.
 */
package uy.com.tordevel.veratv.ui.base.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import app.toolbar.ListenerCallbacks
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

open class BaseFragment : Fragment() {

    lateinit var toolBarHandler: ListenerCallbacks

    open fun refreshToolbar() {
        // Skips the reset when the host does not implement ListenerCallbacks, because the handler
        // is then never assigned.
        if (::toolBarHandler.isInitialized) {
            (toolBarHandler as BaseActivity).onUiReset()
        }
    }

    override fun onAttach(context: Context) {
        if (context is ListenerCallbacks) {
            toolBarHandler = context
        }
        super.onAttach(context)
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshToolbar()
        }
    }
}
