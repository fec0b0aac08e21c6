package app.action

import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

/** The "sign in" answer of a sign-in-required dialog, by kind: 0 starts the sign-in from [activity]. */
class SignInAction(private val activity: BaseActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> BaseActivity.startSignIn(activity)
            else -> throw IllegalArgumentException("No sign-in action of kind $kind")
        }
    }
}
