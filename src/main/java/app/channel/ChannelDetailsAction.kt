/*
 * Runs one of two actions on the channel screen, picked by the id given at construction.
 */
package app.channel

import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelDetailsActivity

/**
 * Only this id casts the channel; every other id, including 1, takes the sign-in branch.
 */
private const val LOGIN_AND_PLAY = 0

internal class ChannelDetailsAction(
    private val binder: ChannelDetailsActivity,
    private val id: Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            LOGIN_AND_PLAY -> {
                binder.setLoading(true)
                binder.viewModel.castToDevice(binder.channel)
            }

            // any other id opens the sign-in screen
            else -> BaseActivity.startSignIn(binder)
        }
    }
}
