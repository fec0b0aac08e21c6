/*
 * Lists associated services in a RecyclerView and acts as the MessageHost its ServiceAdapter
 * reports to. The adapter is built on attach and the activity-result launcher on create. The
 * action button is wired on view creation, and the list and state observer are set up once the
 * view exists. Each resume either enables the action and launches syncElon in the view model's
 * scope, or shows a no-internet dialog.
 */
package uy.com.tordevel.veratv.ui.settings.fragments

import adapters.MessageHost
import adapters.ServiceAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.ContentViewUtils
import app.catalog.DebouncedClickListener
import app.catalog.UiUtils
import app.content2.FunctionObserver
import app.databinding.ButtonListBinding
import app.eventaccess.ui.EventAccessFlowDispatcher
import app.notifications2.ElonViewModel
import app.notifications2.syncElon
import app.player2.StartActivityResultCallback
import app.settings.FragmentActionLambda
import app.ui.StateDispatcher
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R

class AssociatedServicesFragment : Fragment(), MessageHost {
    lateinit var binding: ButtonListBinding
    val viewModel: ElonViewModel by viewModels()
    lateinit var adapter: ServiceAdapter
    var launcherHolder: EventAccessFlowDispatcher? = null

    override fun showMessage(msg: String) {
        // A message disables the action button and shows the text both as the title and in a
        // dialog.
        binding.setActionEnabled(false)
        binding.setTitle(msg)
        UiUtils.showDialog(requireContext(), null, msg)
    }

    override fun onAttach(context: Context) {
        // Built before super.onAttach so the adapter already exists when onViewCreated attaches it
        // to the list.
        adapter = ServiceAdapter(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcherHolder = EventAccessFlowDispatcher().apply {
            // Registering in onCreate keeps the call within the lifecycle window where
            // registerForActivityResult is allowed, before the fragment is started.
            flowResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                StartActivityResultCallback(this@AssociatedServicesFragment, 1)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_associated_services, container, false)
        binding.actionButton.setOnClickListener(DebouncedClickListener(FragmentActionLambda(this, 1)))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (ContentViewUtils.isNetworkConnected(requireContext())) {
            binding.setActionEnabled(true)
            val value = viewModel
            // The application context is passed rather than the fragment, and the sync runs in the
            // view model's scope. The work can therefore continue after this fragment's view is
            // gone without referencing the fragment.
            requireContext().applicationContext.let { context -> value.viewModelScope.launch { syncElon(value, context) } }
        } else {
            UiUtils.showNoInternetDialog(requireContext(), FragmentActionLambda(this, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.also { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            rv.adapter = adapter
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so updates
        // never reach a binding from an old view.
        viewModel.observedState.observe(viewLifecycleOwner, FunctionObserver(StateDispatcher(this, 18), 9))
    }

}
