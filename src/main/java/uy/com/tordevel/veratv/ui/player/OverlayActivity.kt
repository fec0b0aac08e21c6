/*
 * Base for overlay screens opened from the player. onCreate draws edge to edge with the system
 * bars hidden, then passes the intent extras to the subclass's setupContent. While started, it
 * listens on EventBus for web-store, Elon and login events. Each of these closes the screen with
 * RESULT_OK.
 */
package uy.com.tordevel.veratv.ui.player

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.events.ElonEvent
import app.events.LoginEvent
import app.events.WebStoreEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

abstract class OverlayActivity: ContentActionActivity() {
    protected abstract fun setupContent(bundle: Bundle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // The bars stay hidden, but a swipe shows them briefly.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // Falls back to an empty Bundle, so setupContent never receives null.
        setupContent(intent.getExtras() ?: Bundle())
    }

    override fun onStart() {
        // Registered only between onStart and onStop, so finish events posted while the screen is
        // stopped are not received.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebStore(event: WebStoreEvent) {
        closeWithResult(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onElon(event: ElonEvent) {
        closeWithResult(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        closeWithResult(this)
    }

    companion object {
        @JvmStatic
        fun closeWithResult(activity: OverlayActivity) {
            // The empty Intent carries no extras; only the result code tells the caller that the
            // overlay closed.
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        }
    }
}
