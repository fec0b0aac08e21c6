package extensions

import actions.ButtonAction
import android.content.Context
import app.action.FreeAvailability
import app.action.HiddenState
import app.action.PlayState
import app.action.RentAvailability
import app.action.SubscriptionAvailability
import app.action.UnknownState
import uy.com.adinet.adinettv.R

/**
 * The main action of a simple banner. Free or unresolved content and guests get the play icon
 * instead, so the button shows only for a signed-in user who must subscribe or rent; a subscription
 * shows its package's description below.
 */
fun PlayState.getButtonAction(isLogged: Boolean, subscribeText: String, rentText: String, context: Context): ButtonAction =
    if (!isLogged) ButtonAction.Hidden else paidAction(subscribeText, rentText) ?: ButtonAction.Hidden

/**
 * The main action of a starred banner, which has no play icon: guests and playable content get
 * [playText]; otherwise as [getButtonAction].
 */
fun PlayState.getStarredButtonAction(
    isLogged: Boolean,
    subscribeText: String,
    rentText: String,
    playText: String,
    context: Context
): ButtonAction {
    val play = ButtonAction(true, playText, R.color.banner_play_button, false, null)
    if (!isLogged) return if (this == HiddenState) ButtonAction.Hidden else play
    return when (this) {
        FreeAvailability, UnknownState -> play
        else -> paidAction(subscribeText, rentText) ?: ButtonAction.Hidden
    }
}

private fun PlayState.paidAction(subscribeText: String, rentText: String): ButtonAction? = when (this) {
    is RentAvailability -> ButtonAction(true, rentText, R.color.banner_rent_button, true, rentInfo.price)
    is SubscriptionAvailability -> {
        val description = catalogueItem?.description
        ButtonAction(true, subscribeText, R.color.banner_subscribe_button, description != null, description)
    }
    else -> null
}
