package epg

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableIntStateOf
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
}
