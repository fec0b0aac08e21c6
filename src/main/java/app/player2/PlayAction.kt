package app.player2

import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result

/** Play request with full context to start the player. */
data class PlayAction(
    val content: CdsContent,
    val setup: Result<*>,
    val agendaId: Int?,
) : EventsGuideState {
    /**
     * agendaId is null when a CdsEvent is played directly.
     */
    override fun toString(): String = "Play(content=$content, setup=$setup, agendaId=$agendaId)"
}
