package app.player

import androidx.databinding.ViewDataBinding
import app.databinding.ProgressBannerBinding
import app.rows.ChannelSectionHolder
import app.rows.RadioListHolder
import app.ui.holders.CardViewHolder
import app.ui.holders2.OrientationViewHolder

/**
 * Builds the item holders of the live rows, by kind: 1 a channel card of a ChannelSectionHolder
 * (channel_section_item), 2 a radio card of a RadioListHolder (holder_radio). The row's flag picks
 * the compact card.
 */
class HlsCallbackAdapter(private val row: Any, private val kind: Int) : (ViewDataBinding) -> OrientationViewHolder {
    override fun invoke(binding: ViewDataBinding): OrientationViewHolder = when (kind) {
        1 -> CardViewHolder(binding, (row as ChannelSectionHolder).enabled, 1)
        2 -> CardViewHolder(binding as ProgressBannerBinding, (row as RadioListHolder).enabled)
        else -> throw IllegalArgumentException("No holder for kind $kind")
    }
}
