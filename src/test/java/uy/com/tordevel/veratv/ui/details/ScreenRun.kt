package uy.com.tordevel.veratv.ui.details

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import stubs.frontend.FrontendConfigServer

/** Starts a screen with the stand-ins answering, as its callers start it, and lets it load. */
object ScreenRun {
    fun <T : Activity> open(cls: Class<T>, extras: Intent.() -> Unit): T {
        FrontendConfigServer.start()
        StubServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).apply(extras)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle(5000)
        return activity
    }

    /** Runs the main looper while the background loads answer. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The texts the screen shows (visible text views, in layout order). */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}
