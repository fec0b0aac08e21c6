/*
 * Shows the events guide in Compose over the player. The search field is pre-filled from the
 * launch extras, and a chosen event goes to handleContentClick.
 */
package uy.com.tordevel.veratv.ui.player

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.lazy.ActivityLambdaFactory
import app.player2.ContentViewModel
import app.catalog.UiUtils
import app.player2.EventsGuideScreen

class EventsGuideActivity: OverlayActivity() {
    /**
     * NONE mode does no locking, so the view model must only be read from the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ActivityLambdaFactory<Any>(this, 6))
    public override fun setupContent(bundle: Bundle) {
        // An agenda_event_id of 42 gives the search text "42". Without that key, the "content"
        // string is used, or "" when it is missing.
        getViewModel().searchText.value = if (bundle.containsKey("agenda_event_id")) bundle.getInt("agenda_event_id").toString() else bundle.getString("content").orEmpty()
        // Messages and errors arrive as string resources; a picked event plays through the content
        // actions of this screen.
        setContent {
            EventsGuideScreen(
                getViewModel(),
                onMessage = { UiUtils.showMessageDialog(this, getString(it)) },
                onError = { UiUtils.showMessageDialog(this, getString(it)) },
                onClose = { finish() },
                playContent = { setup, content, _ -> handleContentClick(this, setup, content) },
            )
        }
    }

    override fun getViewModel() = viewModelLazy.value as ContentViewModel
}
