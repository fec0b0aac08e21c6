/*
 * Lists radio stations in a RecyclerView whose adapter is created once per fragment and attached
 * to each new view. Loading runs through RadiosLoader in the ViewModel's scope, while
 * RadiosFlowCollector, tied to the view lifecycle, feeds the list. Loads start when the view is
 * created, on an authentication event with the loader flag set to true, and on a radio-list update
 * event. The bus subscription lasts from onCreate to onDestroy.
 */
package uy.com.tordevel.veratv.ui.main.live.radios

import app.events.AuthenticationEvent
import app.events.RadioListUpdatedEvent
import app.web.MainActivityRef
import app.web.RadioListAdapter
import app.web.RadiosFlowCollector
import app.web.RadiosLoader
import app.web.RadiosViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.fragment.BaseLiveFragment
import app.databinding.ListItemBinding

@StabilityInferred(parameters = 0)
class RadiosListFragment : BaseLiveFragment() {
    val viewModel: RadiosViewModel by viewModels()
    lateinit var binding: ListItemBinding

    /**
     * The fragment holds the adapter rather than the binding, so the same adapter instance is set
     * on every newly inflated list.
     */
    val adapter = RadioListAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainActivityRef; otherwise the cast throws.
        adapter.clickHandler = activity as MainActivityRef
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // An optional station id from the arguments is handed to the ViewModel; when it is absent,
        // any value already there is left unchanged.
        val stationId = arguments?.getString("radio_station_id")
        if (stationId != null) {
            viewModel.pendingStationId = stationId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radios_list, container, false)
        binding.list.apply {
            adapter = this@RadiosListFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector is tied to the view's lifecycle, while loads run in viewModelScope and
        // can outlive the view.
        viewLifecycleOwner.lifecycleScope.launch(block = RadiosFlowCollector(this, null))
        // Load the radios on first open. This is re-triggered by RadioListUpdatedEvent.
        viewModel.viewModelScope.launch(block = RadiosLoader(requireContext(), false, viewModel, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onAuthenticationEvent(event: AuthenticationEvent) {
        viewModel.viewModelScope.launch(block = RadiosLoader(requireContext(), true, viewModel, null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRadioListUpdated(event: RadioListUpdatedEvent) {
        viewModel.viewModelScope.launch(block = RadiosLoader(requireContext(), false, viewModel, null))
    }
}
