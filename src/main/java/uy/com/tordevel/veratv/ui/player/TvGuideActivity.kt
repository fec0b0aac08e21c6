/*
 * Hosts the TV guide as a Compose screen over a GuideViewModel. setupContent subscribes to the
 * model's state, pushes the bundle's "content" value into its event stream, and then renders
 * TvGuideScreen with callbacks bound to this activity.
 */
package uy.com.tordevel.veratv.ui.player

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.lazy.ActivityLambdaFactory
import app.cds.viewmodel.ContentViewModel
import app.content2.FunctionObserver
import app.player2.GuideViewModel
import app.player2.TvGuideActionHandler
import app.player2.TvGuideComposable
import app.ui.ActionTask
import app.ui.compose.TvGuideScreen

class TvGuideActivity : OverlayActivity() {

    /**
     * Created lazily without locking, so it must only be touched from the main thread.
     */
    private val viewModel: GuideViewModel by lazy(LazyThreadSafetyMode.NONE, ActivityLambdaFactory(this, 7))

    override fun getViewModel(): ContentViewModel {
        return viewModel
    }

    override fun setupContent(bundle: Bundle) {
        // The observer is attached before the event value is set below.
        viewModel.state.observe(this, FunctionObserver(TvGuideActionHandler(this, 0), 7))

        val content = bundle.getString("content")
        viewModel.mutableEvents.value = content

        setContent {
            TvGuideScreenContent()
        }
    }

    @Composable
    fun TvGuideScreenContent() {
        // Each callback is wrapped in remember keyed on the activity, so it stays the same object
        // across recompositions.
        TvGuideScreen(
            viewModel,
            remember(this) { { ActionTask(this, 8)() } },
            remember(this) { TvGuideComposable(this, 2) },
            remember(this) { TvGuideActionHandler(this, 1) }
        )
    }

}
