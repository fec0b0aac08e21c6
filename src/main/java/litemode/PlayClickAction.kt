package litemode

import android.app.Activity
import android.content.Intent
import app.ui.StateDispatcher
import uy.com.tordevel.veratv.repository.models.LiteModeData
import uy.com.tordevel.veratv.ui.player.home_lite.LitePlayerActivity

/**
 * Lite mode's play button (kind 0): opens the lite player with the lite-mode stream's URL, title,
 * poster and cast flag.
 */
class PlayClickAction(private val kind: Int, private val activity: Activity, private val data: LiteModeData) :
    () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, LitePlayerActivity::class.java)
        StateDispatcher(data, 2).invoke(intent)
        activity.startActivity(intent)
    }
}
