/*
 * Checks the data bindings of the radio row and the advertising row under Robolectric, with views
 * inflated in the app theme. The radio row's binding is constructed directly over the inflated
 * holder_radio view. Setter calls reach the views only on executePendingBindings, so each test
 * runs it before reading any view.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uy.com.adinet.adinettv.R

// DataBinderMapperImpl is not in the build yet (build/excluded-sources.txt): the radio row's
// binding is made from its inflated layout the way the mapper makes it for "layout/holder_radio_0".
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HolderRadioBindingTest {

    /**
     * The FrameLayout only provides layout params; passing false leaves the inflated view
     * unattached.
     */
    private fun bind(): ProgressImageBinding {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.holder_radio, FrameLayout(context), false)
        return ProgressImageBinding(view, null)
    }

    @Test
    fun theRadioRowShowsItsTitleAndHidesTheLeftImageWhenNotLoading() {
        val binding = bind()
        binding.setTitleText("Radio Sarandí")
        binding.setLoading(false)
        binding.executePendingBindings()

        assertEquals("Radio Sarandí", binding.titleView.text.toString())
        assertEquals(View.GONE, binding.leftImage.visibility)
    }

    @Test
    fun aMissingProgressSetsTheBarToZeroAndLoadingShowsTheLeftImage() {
        val binding = bind()
        // Progress is set to 40 first so the test can see null reset the bar, not merely leave it
        // at its default.
        binding.setProgress(40)
        binding.executePendingBindings()
        // A null progress sets the bar back to 0 instead of keeping 40.
        binding.setProgress(null)
        binding.setLoading(true)
        binding.executePendingBindings()

        assertEquals(0, binding.progressBar.progress)
        assertEquals(View.VISIBLE, binding.leftImage.visibility)
    }

    @Test
    fun anAdvertisingRowWithATitleShowsItsHeader() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Inflated through DataBindingUtil, unlike the radio row, which is bound by hand.
        val binding = DataBindingUtil.inflate<SectionListBinding>(LayoutInflater.from(context), R.layout.advertising_collection_recycler, FrameLayout(context), false)
        binding.setTitle("Promociones")
        binding.executePendingBindings()

        // A non-empty title makes the included header's layout visible.
        assertEquals(View.VISIBLE, binding.headerBinding.layout.visibility)
    }
}
