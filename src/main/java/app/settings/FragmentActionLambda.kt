package app.settings

import android.app.Activity
import app.cds.ProviderType
import uy.com.tordevel.veratv.ui.settings.fragments.AssociatedServicesFragment

/**
 * kind=0: finishes the fragment's host activity.
 * other kinds: starts the ELON access flow with the fragment's context.
 */
internal class FragmentActionLambda(val fragment: AssociatedServicesFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kind 0 expects the fragment's context to be its host Activity.
        if (kind == 0) {
            val ctx = fragment.getContext()
            (ctx as Activity).finish()
        } else {
            // requireContext throws when the fragment is detached, so the flow never starts
            // without a context.
            val ctx = fragment.requireContext()
            fragment.launcherHolder!!.launchFlow(ctx, ProviderType.ELON)
        }
    }
}
