package app.cds.viewmodel

import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

/**
 * A button of the access dialogs of ContentActionActivity. Kinds 0 (free content), 1 (registered
 * coming-soon content) and 2 (sign-in dialog's positive button) open the sign-in screen; kind 3
 * (its negative button) only closes the dialog.
 */
class ContentDialogAction(private val activity: ContentActionActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2 -> BaseActivity.startSignIn(activity)
            else -> Unit
        }
    }
}
