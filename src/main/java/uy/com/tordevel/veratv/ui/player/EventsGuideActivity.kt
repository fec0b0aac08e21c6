package uy.com.tordevel.veratv.ui.player

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.lazy.ActivityLambdaFactory
import app.player2.ContentViewModel
import app.player2.DispatchLambda

class EventsGuideActivity: OverlayActivity() {
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ActivityLambdaFactory<Any>(this, 6))
    public override fun setupContent(bundle: Bundle) {
        // An agenda event id takes precedence over the content id as the search text. With
        // neither, the text is empty.
        getViewModel().searchText.value = if (bundle.containsKey("agenda_event_id")) bundle.getInt("agenda_event_id").toString() else bundle.getString("content").orEmpty()
        setContent(content = DispatchLambda(this, 0))
    }

    override fun getViewModel() = viewModelLazy.value as ContentViewModel
}
