/*
 * Shows the media route chooser or controller dialog on the activity behind a weakly held context,
 * and keeps a MediaRouter callback registered for the current selector. The selector decides which
 * dialog appears and which routes the chooser lists.
 */
package com.bitmovin.player.core.cast

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import java.lang.ref.WeakReference

internal class MediaRouteDialogLauncher(context: Context) {
    /**
     * Held weakly so the launcher does not keep an Activity alive; it is read afresh on each use.
     */
    private val contextRef = WeakReference(context)
    private val routerAdapter: MediaRouterWrapper = MediaRouterProvider.createAdapter(context)
    private val callback = MediaRouterCallbackForwarder(this)

    private var selector = MediaRouteSelector.EMPTY
    private var dialogFactory: MediaRouteDialogFactory = MediaRouteDialogFactory.getDefault()

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity, and returns
     * null if the chain ends without one.
     */
    private val activity: Activity?
        get() {
            var context: Context? = contextRef.get()
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }

    fun setSelector(selector: MediaRouteSelector) {
        // An equal selector is ignored. Otherwise the callback moves from the old selector to the
        // new one, and an empty selector leaves it unregistered.
        if (selector != this.selector) {
            if (!this.selector.isEmpty) {
                routerAdapter.removeCallback(callback)
            }
            if (!selector.isEmpty) {
                routerAdapter.addCallback(
                    selector, callback
                )
            }
            this.selector = selector
        }
    }


    private val fragmentManager: FragmentManager?
        get() {
            val activity = activity
            if (activity is FragmentActivity) {
                return activity.supportFragmentManager
            }
            return null
        }

    fun showDialog(): Boolean {
        val context = contextRef.get()
        // Rejects a held Activity that is finishing or lacks window focus before any fragment is
        // created.
        if (context is Activity && (context.isFinishing || !context.hasWindowFocus())) {
            throw IllegalStateException(
                "Invalid Context! Ensure to call " +
                    "BitmovinCastManager.getInstance().updateContext(\u2026) on every activity"
            )
        }

        val fragmentManager = fragmentManager
            ?: throw IllegalStateException("The activity must be a subclass of FragmentActivity")

        var dialogFragment: DialogFragment? = null
        val selectedRouteInfo = routerAdapter.getRoute()
        val CONTROLLER_DIALOG_FRAGMENT_TAG = "MediaRouteControllerDialogFragment"
        val CHOOSER_FRAGMENT_TAG = "MediaRouteChooserDialogFragment"

        val isDefaultOrBluetooth = selectedRouteInfo.isDefaultOrBluetooth

        // A selected route that is neither default nor Bluetooth and matches the selector gets the
        // controller dialog; otherwise the chooser opens, filtered by the selector. If a fragment
        // already exists under the same tag, the call returns false and shows no second dialog.
        if (!isDefaultOrBluetooth && selectedRouteInfo.matchesSelector(selector)) {
            if (fragmentManager.findFragmentByTag(CONTROLLER_DIALOG_FRAGMENT_TAG) != null) {
                return false
            }
            dialogFragment = dialogFactory.onCreateControllerDialogFragment()
            dialogFragment.show(fragmentManager, CONTROLLER_DIALOG_FRAGMENT_TAG)
        } else {
            if (fragmentManager.findFragmentByTag(CHOOSER_FRAGMENT_TAG) != null) {
                return false
            }
            dialogFragment = dialogFactory.onCreateChooserDialogFragment()
            dialogFragment.setRouteSelector(selector)
            dialogFragment.show(fragmentManager, CHOOSER_FRAGMENT_TAG)
        }
        return true
    }
}
