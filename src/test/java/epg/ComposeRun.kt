package epg

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/** Runs and reads the Compose screens under Robolectric (the TV guides). */
object ComposeRun {
    // Compose's main dispatcher is one for all the tests: a test that ended with a dispatch or a frame of it
    // pending leaves it marked as posted while Robolectric's reset dropped the post, and Compose then
    // neither runs effects nor recomposes in later tests (the guide stayed empty, at scroll 0). It is posted again.
    fun resumeDispatch() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        val callback = field("dispatchCallback")
        if (field("scheduledTrampolineDispatch") == true) Handler(Looper.getMainLooper()).post(callback as Runnable)
        if (field("scheduledFrameDispatch") == true) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /** Runs the main looper until [done], for 10 s at most. */
    fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    // Robolectric draws no frame: Compose's layout pass (which places a grid's items at its scroll) is run before the tree is read.
    @OptIn(ExperimentalComposeUiApi::class)
    fun roots(view: View): List<View> =
        (if (view is RootForTest) listOf(view.apply { measureAndLayoutForTest() }) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    fun composeTexts(view: View): List<String> = roots(view).flatMap { (it as RootForTest).semanticsOwner.getAllSemanticsNodes(false) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
