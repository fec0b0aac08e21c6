package app.player2

import kotlinx.coroutines.CoroutineScope
import uy.com.adinet.adinettv.R

/**
 * The first load of the TV guide, started by [GuideViewModel]: the lines of the saved channel list
 * become [EpgData]; a failed load shows the no-EPG message instead.
 */
class InitialLoadLambda(private val viewModel: GuideViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.repository.fetchChannels()
        val lines = result.getOrNull()
        viewModel.stateFlow.emit(if (lines != null) EpgData(lines) else MessageData(R.string.no_epg_data_available))
    }
}
