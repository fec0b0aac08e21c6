package uy.com.tordevel.veratv

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.home.ShadowCastContext
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import stubs.frontend.FrontendConfigServer
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService

/**
 * The start command (README, "Start"): starts the stand-in servers, lets Robolectric create the
 * manifest's application and launch the launcher activity that the manifest names, then follows
 * each activity the app starts and prints what each screen shows; on a screen that waits for its user (the
 * onboarding) it pages through the tour and presses "continue as guest", and follows on. Named without "Test" so that
 * only `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false` runs it.
 * Robolectric has no Play services, so Cast's shared context is absent (as on a device without them), and
 * the radio service is not bound: its player needs the SDK's creation path, which is not wired yet.
 */
// A phone's screen (411 x 891 dp), so that the main screen shows its first home rows.
@Config(shadows = [ShadowCastContext::class], qualifiers = "w411dp-h891dp")
@RunWith(DeviceRunner::class)
class AppStart {

    @Test
    fun start() {
        FrontendConfigServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        say("application: ${app.javaClass.name}" +
            if (app.javaClass.name != APPLICATION) " ($APPLICATION is not in the build yet)" else "")
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).firstOrNull()?.activityInfo?.name
        if (launcher == null) {
            say("the manifest names no launcher activity")
            return
        }
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, launcher)
        var screens = 0
        while (intent != null && screens < MAX_SCREENS) {
            val name = intent.component?.className ?: intent.toString()
            val cls = classOrNull(name)
            if (cls == null) {
                say("stop: $name is not in the build yet")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val controller = try {
                Robolectric.buildActivity(cls as Class<out Activity>, intent).setup()
            } catch (e: Exception) {
                say("stop: ${cls.simpleName} fails to start: $e")
                return
            }
            val activity = controller.get()
            screens++
            intent = settle(activity)
            show(activity)
            // The onboarding waits for its user: the start goes on as a guest.
            if (intent == null) intent = pageOn(activity) ?: press(activity, R.string.onboarding_guest)
        }
        if (intent != null) say("stop: $MAX_SCREENS screens shown")
    }

    /** Runs the main looper until the activity starts another one or nothing changes for a while. */
    private fun settle(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + SETTLE_MS
        val application = shadowOf(activity.application)
        while (System.currentTimeMillis() < deadline) {
            // The clock goes on too: the screens' delayed work (the rows' layout, debounces) runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (shadowOf(activity).nextStartedActivity ?: application.nextStartedActivity)?.let {
                // A system screen (the notification permission request) is no screen of the app:
                // it is left unanswered and the app's own screen goes on loading.
                if (it.component?.packageName == activity.packageName) return it
                say("(${activity.javaClass.simpleName} asks the system: ${it.action}; left unanswered)")
            }
            Thread.sleep(50)
        }
        return null
    }

    /** Presses the visible button that reads the string [label], if the screen has one. */
    private fun press(activity: Activity, label: Int): Intent? {
        val text = activity.getString(label)
        val button = buttons(activity.window.decorView).firstOrNull { it.text.toString() == text } ?: return null
        say("press: $text")
        button.performClick()
        return settle(activity) ?: null.also { say("stop: pressing $text started no screen") }
    }

    /** Pages through the onboarding's tour ("next") until the screen offers "continue as guest". */
    private fun pageOn(activity: Activity): Intent? {
        val guest = activity.getString(R.string.onboarding_guest)
        val next = activity.getString(R.string.next)
        repeat(MAX_SCREENS) {
            val shown = buttons(activity.window.decorView)
            if (shown.any { it.text.toString() == guest }) return null
            val button = shown.firstOrNull { it.text.toString() == next } ?: return null
            say("press: $next")
            button.performClick()
            // The buttons' debounce (500 ms) ends before the next press.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            show(activity)
        }
        return null
    }

    private fun buttons(view: View): List<Button> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is Button -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(activity: Activity) {
        say("")
        say("== screen ${activity.javaClass.simpleName}: ${activity.title}")
        walk(activity.window.decorView, "  ")
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            say("  dialog:")
            dialog.window?.decorView?.let { walk(it, "    ") }
        }
    }

    private fun walk(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is Button -> say("${indent}[button] ${view.text.ifEmpty { view.contentDescription ?: idName(view) }}")
            is ImageButton -> say("${indent}[image button] ${view.contentDescription ?: idName(view)}")
            is TextView -> if (view.text.isNotBlank()) say("${indent}${view.text}")
            // A Compose view (the home banners): the texts of its semantics tree.
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { say("${indent}${it}") }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), indent)
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName
        else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { view.id.toString() }

    private fun say(line: String) = println("[start] $line")

    companion object {
        const val APPLICATION = "uy.com.tordevel.veratv.VeraApplication"
        const val MAX_SCREENS = 8
        const val SETTLE_MS = 8000L

        fun classOrNull(name: String): Class<*>? =
            try { Class.forName(name, false, AppStart::class.java.classLoader) } catch (e: ClassNotFoundException) { null }
    }
}
