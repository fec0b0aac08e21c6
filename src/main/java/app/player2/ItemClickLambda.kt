package app.player2

import androidx.lifecycle.viewModelScope
import app.cds.viewmodel.ChannelLoaded
import app.player.SwitchLambda
import epg2.EpgLine
import kotlinx.coroutines.launch

/** Click callbacks of the TV guide rows; [kind] 3 selects the clicked row's channel. */
class ItemClickLambda(
    val kind: Int,
    val viewModel: GuideViewModel,
    val item: EpgLine,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> viewModel.selectChannel(item.channelId)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

/**
 * Marks [channelId] as the selected channel and loads its content; the playback setup is
 * emitted as [PlayContent] (or a message) through SwitchLambda case 4.
 */
fun GuideViewModel.selectChannel(channelId: String) {
    mutableEvents.value = channelId
    viewModelScope.launch {
        val result = findContentById(channelId)
        if (result is ChannelLoaded) castWithCallback(result.channel) { SwitchLambda(4, this@selectChannel, null)(it) }
    }
}
