package app.player2

import app.player.PlayerController
import epg.EpgTimes
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEpg

/**
 * Runs when the EPG program [epg] of [content] begins: adds its marker to the player's timeline (and to
 * the view model's markers), then schedules the marker of the program after it.
 */
class MarkerRunnable(
    val viewModel: PlayerViewModel,
    val content: CdsContent,
    val epg: CdsEpg,
    val controller: PlayerController,
    val kind: Int,
) : Runnable {
    override fun run() {
        val start = EpgTimes.startTime(epg)
        val marker = ProgramMarker(start, epg.showName.orEmpty())
        viewModel.markers.add(marker)
        CallbackTask(controller, 0, viewModel, marker).run()
        // The next marker is looked up from this program's start.
        viewModel.markerOverride = start
        viewModel.addTimelineMarker(controller)
    }
}
