package epg

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.coroutineScope
import org.junit.Assert.assertTrue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The guide grid's scroll rules: published bounds and the header's offset steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GuideScrollTest {

    @Test
    fun snappingTheGridPublishesNewBoundsOnlyWhenTheyChange() = runBlocking {
        val state = ScrollOffsetState {}
        state.translateX = Animatable(120f).apply { updateBounds(0f, 900f) }
        state.translateY = Animatable(30f)
        assertNull(state.bounds)

        state.updateBounds()
        val first = state.bounds
        // No upper bound on y is published as 0.
        assertEquals(OffsetBounds(120f, 30f, 900f, 0f), first)
        state.updateBounds()
        assertSame(first, state.bounds)

        // A drag of 20 to the right moves the translation back by 20; y is untouched.
        state.snapOffset(Offset(20f, 50f))
        state.snapOffsetY(Offset(0f, 10f))
        state.updateBounds()
        assertEquals(OffsetBounds(100f, 20f, 900f, 0f), state.bounds)
    }

    @Test
    fun headerOffsetStepsFollowTheScrolledPosition() = runBlocking {
        val reported = mutableListOf<Int>()
        val step = mutableIntStateOf(0)
        val collector = OffsetCollector(
            { reported += it }, lazyOf(100f), step, lazyOf(200f), lazyOf(300f),
        )
        fun at(x: Float) = OffsetBounds(x, 0f, 1000f, 0f)

        collector.emit(null)
        collector.emit(at(50f))      // before the channel column, already at 0
        collector.emit(at(150f))     // channel column -> 40
        collector.emit(at(160f))     // same step: no report
        collector.emit(at(350f))     // past logo and limit: 48 first
        collector.emit(at(350f))     // then 88
        collector.emit(at(50f))      // back before the column -> 0

        assertEquals(listOf(40, 48, 88, 0), reported)
        assertEquals(0, step.intValue)
    }

    @Test
    fun dragMovesBothAxesAndTheFlingKeepsOnlyTheAlignedOne() {
        val state = ScrollOffsetState {}
        state.translateX = Animatable(500f).apply { updateBounds(0f, 1000f) }
        state.translateY = Animatable(500f).apply { updateBounds(0f, 1000f) }
        val tracker = VelocityTracker()
        var frame = 0L
        val clock = object : MonotonicFrameClock {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
                frame += 16_000_000L
                return onFrame(frame)
            }
        }
        runBlocking(clock) {
            coroutineScope {
                val onDrag = DragGestureHandler(state, tracker, this)
                // The finger moves 10 right and 5 down every 10 ms.
                for (i in 1..8) {
                    val t = i * 10L
                    val change = PointerInputChange(
                        PointerId(1L), t, Offset(i * 10f, i * 5f), true,
                        t - 10, Offset((i - 1) * 10f, (i - 1) * 5f), true, false,
                    )
                    onDrag(change, Offset(10f, 5f))
                }
            }
            assertEquals(420f, state.translateX.value)
            assertEquals(460f, state.translateY.value)

            // A finger moving 1000 px/s right and 500 px/s down when it lifts.
            val lift = VelocityTracker()
            for (i in 1..8) lift.addPosition(i * 10L, Offset(i * 10f, i * 5f))
            coroutineScope {
                FlingOnDragEnd(state, lift, this, mutableStateOf(GridAlignment.HORIZONTAL))()
            }
        }
        // The fling follows the finger on x only; y stays where the drag left it.
        assertTrue(state.translateX.value < 420f)
        assertEquals(460f, state.translateY.value)
    }
}
