/*
 * Shows the user's device sessions in a RecyclerView backed by a DeviceAdapter that can ask this
 * fragment to refresh. Once the view exists, the fragment attaches the adapter, observes the view
 * model's state with the view lifecycle, and starts the first refresh. logout and refreshDevices
 * both launch their work in the view model's scope.
 */
package uy.com.tordevel.veratv.ui.settings.fragments

import adapters.DeviceAdapter
import adapters.DevicesRefresher
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.content2.FunctionObserver
import app.databinding.DeviceListBinding
import app.notifications2.EnabledState
import app.notifications2.checkSessionToken
import app.notifications2.collectSessions
import app.notifications2.UserSessionViewModel
import app.ui.StateDispatcher
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R

class DevicesConfigFragment : Fragment(), DevicesRefresher {
    lateinit var binding: DeviceListBinding
    /**
     * Scoped to the activity, so other fragments of that activity share the same instance, and it
     * survives this fragment being recreated.
     */
    private val viewModel by viewModels<UserSessionViewModel>(ownerProducer = { requireActivity() })
    lateinit var adapter: DeviceAdapter

    override fun onAttach(context: Context) {
        adapter = DeviceAdapter(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_devices_config, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.also { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rv.adapter = adapter
        }
        viewModel.observedState.observe(viewLifecycleOwner, FunctionObserver(StateDispatcher(this, 19), 10))
        refreshDevices()
    }

    override fun refreshDevices() {
        val value = viewModel
        // The state is set to enabled synchronously before the collection coroutine is launched,
        // so observers see it first.
        value.state.value = EnabledState(true)
        value.viewModelScope.launch { collectSessions(value) }
    }

    /** Closes the session of the device with [token]; the list is refreshed from the outcome. */
    fun logout(token: String) {
        val value = viewModel
        value.viewModelScope.launch { checkSessionToken(value, token) }
    }


}
