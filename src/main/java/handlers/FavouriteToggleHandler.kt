package handlers

import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import app.databinding.PlayerControlsBinding
import app.navigation.RadioPlayerController
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

/**
 * The favourite button of the radio player: adds the current radio to the user's favourite
 * radios, or removes it when it is one. The button changes at once; a failed request puts it
 * back. Without a session the sign-in screen opens instead. [kind] is the button's action code.
 */
class FavouriteToggleHandler(
    private val kind: Int,
    private val controller: RadioPlayerController,
    private val binding: PlayerControlsBinding,
) : () -> Unit {
    override fun invoke() {
        val radio = controller.currentRadio ?: return
        if (!controller.hostActivity.hasActiveSession()) {
            BaseActivity.startSignIn(controller.hostActivity)
            return
        }
        if (RadioContentCache.isFavourite(radio)) {
            controller.updateFavouriteButton(false)
            controller.hostActivity.getViewModel().loadFavoritesList(radio.content, FavoriteListType.RADIOS)
        } else {
            controller.updateFavouriteButton(true)
            controller.hostActivity.getViewModel().addToFavorites(radio.content, FavoriteListType.RADIOS)
        }
    }
}
