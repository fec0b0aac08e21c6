package app.ui.compose

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.repository.models.ContentSetup

/**
 * Sticky EventBus event that switches the open player to another channel or event: its playback
 * [setup] (null only clears the sticky event), the [content] and the agenda event it belongs to.
 */
class ChannelSetupEvent(val setup: ContentSetup?, val content: CdsContent?, val agendaEventId: Int?)
