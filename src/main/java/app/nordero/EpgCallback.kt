package app.nordero

import androidx.lifecycle.lifecycleScope
import app.cds.CdsRepository
import epg.Program
import epg2.EpgLine
import kotlinx.coroutines.launch
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.main.live.epg.EpgFragment

/**
 * The guide's taps, by kind: 0 a channel cell (an [EpgLine]), 1 a programme cell (a [Program], whose
 * channel is its row). Either opens the channel through the screen's rows listener, which plays it.
 */
class EpgCallback(val fragment: EpgFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val line = when (kind) {
            0 -> item as EpgLine
            else -> fragment.viewModel.epgData.value.getOrNull((item as Program).channel) ?: return
        }
        fragment.lifecycleScope.launch {
            val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
            val content = client.fetchContentById(line.channelId) as? CdsContent ?: return@launch
            fragment.listener?.onContentOpened(content)
        }
    }
}
