package app.cds.viewmodel

import android.content.Intent
import app.ui.compose.ContentSetupEvent
import org.greenrobot.eventbus.EventBus
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity
import uy.com.tordevel.veratv.ui.player.SinglePlayerActivity

/** Handles content setup result — opens the player or posts it as an event, then calls onDone. */
internal class SetupCallback(
    private val playInPlayer: Boolean,
    private val activity: ContentActionActivity,
    private val content: CdsContent,
    private val agendaEventId: Int?,
    private val onDone: () -> Unit,
) : (Any?) -> Unit {

    /**
     * playInPlayer true opens SinglePlayerActivity with setup, content and agenda id extras; false
     * posts a ContentSetupEvent through EventBus.getDefault() instead.
     */
    override fun invoke(data: Any?) {
        val setup = data as ContentSetup
        if (playInPlayer) {
            val node = Intent(activity, SinglePlayerActivity::class.java)
            node.putExtra("setup", setup)
            node.putExtra("content", content)
            // agendaEventId may be null, so readers of this extra must treat it as optional.
            node.putExtra("agenda_event_id", agendaEventId)
            activity.startActivity(node)
        } else {
            EventBus.getDefault().post(
                ContentSetupEvent(
                    setup,
                    content,
                    agendaEventId,
                )
            )
        }
        // onDone runs once after either path.
        onDone()
    }
}
