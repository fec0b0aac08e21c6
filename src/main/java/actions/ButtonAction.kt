package actions

import androidx.annotation.ColorRes

/**
 * The main action button of a banner: whether it shows, its [text] on [backgroundColorRes], and an
 * optional [message] drawn below it when [showMessage] is set.
 */
data class ButtonAction(
    val isVisible: Boolean,
    val text: String,
    @ColorRes val backgroundColorRes: Int?,
    val showMessage: Boolean,
    val message: String?
) {
    companion object {
        val Hidden = ButtonAction(false, "", null, false, null)
    }
}
