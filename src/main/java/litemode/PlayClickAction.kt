package litemode

import android.app.Activity
import android.content.Intent
import app.ui.StateDispatcher
import uy.com.tordevel.veratv.repository.models.LiteModeData

/**
 * Lite mode's play button (kind 0): opens the lite player with the lite-mode stream's URL, title,
 * poster and cast flag. The lite player is named by its class name, as the manifest declares it.
 */
class PlayClickAction(private val kind: Int, private val activity: Activity, private val data: LiteModeData) :
    () -> Unit {
    override fun invoke() {
        val intent = Intent().setClassName(activity, "uy.com.tordevel.veratv.ui.player.home_lite.LitePlayerActivity")
        StateDispatcher(data, 2).invoke(intent)
        activity.startActivity(intent)
    }
}
