package uy.com.tordevel.veratv.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.ShadowCastContext
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.frontend.FrontendConfigServer
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.onboarding.StartActivity
import uy.com.tordevel.veratv.ui.splash.SplashActivity

/**
 * The walk from the start on a phone of 360 x 740 dp, drawn with native graphics and followed by touch: the onboarding's
 * tour ("next"), "continue as guest", then each section of the main screen's bottom navigation. On each screen every
 * control that shows must have a size, lie on the screen (or in a list that scrolls to it) and be the view that a touch
 * at its centre reaches. With -Dwalk.pictures=DIR each screen is also drawn to DIR, with each view's place and size.
 */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val faults = mutableListOf<String>()

    @Test
    fun aGuestReachesTheMainSectionsByTouch() {
        FrontendConfigServer.start().reset()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val start = open(StartActivity::class.java, next(splash))
        val pager = start.findViewById<ViewPager2>(R.id.viewPager)!!
        settle { pager.adapter?.itemCount ?: 0 > 0 }
        while (button(start, R.string.onboarding_guest) == null) {
            val page = pager.currentItem
            touch(start.window.decorView, button(start, R.string.next) ?: error("the tour shows neither next nor continue as guest"))
            settle { pager.currentItem > page }
            assertTrue("next turns the tour's page", pager.currentItem > page)
            check(start, "tour page ${pager.currentItem}")
        }
        touch(start.window.decorView, button(start, R.string.onboarding_guest)!!)
        val main = open(MainActivity::class.java, next(start))
        val sections = main.binding.bottomNav
        settle { sections.menu.size() > 0 }
        for (i in 0 until sections.menu.size()) {
            val item = sections.menu.getItem(i)
            touch(main.window.decorView, sections.findViewById<View>(item.itemId)!!)
            settle { false }
            assertEquals("a touch selects ${item.title}", item.itemId, sections.selectedItemId)
            check(main, item.title.toString())
            // A section that opens with a dialog (the explore and live sections' choice) shows it over the screen: once
            // checked, the dialog is closed by the back key.
            if (dialog() != null) {
                ShadowDialog.getLatestDialog().onBackPressed()
                settle { false }
                check(main, "${item.title}, back")
            }
        }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    private fun <T : Activity> open(screen: Class<T>, intent: Intent?): T {
        assertEquals(screen.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        settle { false }
        check(activity, screen.simpleName)
        return activity
    }

    /** The screen the activity starts next. */
    private fun next(activity: Activity): Intent? {
        var next: Intent? = null
        settle { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    /** Notes each control that shows with no size, off the screen, or where a touch at its centre reaches another view. */
    private fun check(activity: Activity, screen: String) {
        val root = dialog() ?: activity.window.decorView
        System.getProperty("walk.pictures")?.let { dir ->
            picture(root, File(dir, "$screen.png"))
            File(dir, "$screen.txt").writeText(shown(root).joinToString("\n") { "${"  ".repeat(ancestors(it).size)}${describe(it)} ${box(it)}" })
        }
        val display = Rect(0, 0, root.rootView.width, root.rootView.height)
        for (control in shown(root).filter { it.hasOnClickListeners() || it is Button || it is CompoundButton || it is EditText }) {
            val name = "$screen: ${describe(control)}"
            val box = box(control)
            if (control.width == 0 || control.height == 0) { faults += "$name has no size"; continue }
            // A list, a pager or a sheet brings a control that it holds out of its bounds in by a scroll or a drag.
            val holder = ancestors(control).firstOrNull { it is RecyclerView || it is ScrollView || it is NestedScrollView ||
                it is HorizontalScrollView || it is CoordinatorLayout }
            if (holder == null && !display.contains(box)) { faults += "$name lies off the screen at $box"; continue }
            if (holder != null && !Rect(box(holder)).apply { intersect(display) }.contains(box.centerX(), box.centerY())) continue
            val reached = hit(root, box.centerX(), box.centerY())
            if (reached !== control && (reached == null || control !in ancestors(reached)))
                faults += "$name: a touch at its centre reaches ${reached?.let(::describe)}"
        }
    }

    /** The window of the dialog that shows over the screen, if one does. */
    private fun dialog(): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView

    /** Touches the centre of the view in its window, as a finger does. */
    private fun touch(window: View, view: View) {
        val box = box(view)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, box.exactCenterX(), box.exactCenterY(), 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        // The click runs, and the buttons' shared debounce (500 ms) runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The view that a touch at (x, y) reaches: the topmost clickable one there, as ViewGroup hands touches down. */
    private fun hit(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !box(view).contains(x, y)) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).map { it.value }
            for (child in children.asReversed()) hit(child, x, y)?.let { return it }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun shown(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun ancestors(view: View) = generateSequence(view.parent as? View) { it.parent as? View }.toList()

    private fun box(view: View): Rect {
        val at = IntArray(2).also(view::getLocationOnScreen)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun describe(view: View): String {
        val id = if (view.id == View.NO_ID) view.tag ?: "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id)
        return "${view.javaClass.simpleName} $id ${(view as? android.widget.TextView)?.text ?: ""}".trim()
    }

    private fun picture(root: View, file: File) {
        file.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun button(activity: Activity, label: Int): Button? = activity.getString(label).let { text ->
        shown(activity.window.decorView).filterIsInstance<Button>().firstOrNull { it.text.toString() == text }
    }

    /** Runs the main looper (its clock too) until done or 5 s have passed. */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
