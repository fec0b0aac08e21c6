package app.ui.compose

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.ContentSetup

/** A content's playback setup is ready to be played by the screen already showing a player. */
class ContentSetupEvent(
    val setup: ContentSetup,
    val content: CdsContent,
    val agendaEventId: Int?,
)
