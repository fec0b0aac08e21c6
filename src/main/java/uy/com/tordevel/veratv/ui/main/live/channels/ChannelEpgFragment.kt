/*
 * Shows a channel's EPG under four day tabs and loads it for the channel id in the arguments. The
 * fragment shares ChannelDetailsViewModel with its activity and observes its data on the view
 * lifecycle. loadingState is raised before each load. Tab changes go to ChannelEpgTabListener.
 */
package uy.com.tordevel.veratv.ui.main.live.channels

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import java.util.Date
import app.catalog.addDays
import app.catalog.dayLabel
import app.catalog.setTabTypeface
import channel.ChannelDetailsViewModel
import app.channel.ChannelEpgTabListener
import app.content2.FunctionObserver
import app.databinding.EpgTabsBindingBase
import epg.ItemClickListener
import kotlinx.coroutines.launch
import app.nordero.BooleanState
import app.ui.StateDispatcher
import uy.com.adinet.adinettv.R

class ChannelEpgFragment : Fragment() {

    lateinit var binding: EpgTabsBindingBase
    lateinit var detailsHandler: ItemClickListener

    var channelId: Int = 0
    /**
     * This is captured once, at construction, so the tab dates stay the same if the view is
     * recreated later.
     */
    val originDate: Date = Calendar.getInstance().time

    val viewModel: ChannelDetailsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        channelId = arguments?.getInt("channelId") ?: 0

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_channel_epg,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabs.initTabs()
        viewModel.dataLiveData.observe(viewLifecycleOwner, FunctionObserver(StateDispatcher(this, 6), 2))
        // The first load uses the current time, not originDate.
        loadEpg(channelId, Date())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host does not implement ItemClickListener.
        detailsHandler = context as ItemClickListener
    }

    private fun TabLayout.initTabs() {
        (0 until 4).forEach { day ->
            val date = originDate.addDays(day)
            // Tab dates are origin plus 0, 1, 2 and 3 days. For example, an origin on the 10th
            // gives tabs for the 10th through the 13th.
            val tab = newTab().setText(dayLabel(date, requireContext()))
            addTab(tab)
            // TabLayout selects the first tab added, so only the day-0 tab starts bold.
            setTabTypeface(tab, if (tab.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }
        // The listener is added after the tabs, so the automatic selection of the first tab never
        // reaches it.
        addOnTabSelectedListener(ChannelEpgTabListener(this@ChannelEpgFragment, binding.tabs))
    }

    fun loadEpg(channelId: Int, date: Date) {
        viewModel.apply {
            // loadingState is set before the launch, so it is already true when load starts.
            loadingState.value = BooleanState(true)
            viewModelScope.launch { load(channelId, date) }
        }
    }
}
