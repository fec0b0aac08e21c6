/*
 * Lists camera content in a recycler backed by a ContentViewModel scoped to this fragment,
 * starting from the camera id in the arguments. onCreateView subscribes to the view model state
 * and sets the id. onViewCreated then attaches the adapter and starts the first load. Picking an
 * item through the adapter posts a ContentRefreshEvent and loads that item.
 */
package uy.com.tordevel.veratv.ui.main.live.cameras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.content2.ContentAdapter
import content.ContentSelector
import app.content2.ContentViewModel
import app.content2.FunctionObserver
import app.content2.load
import app.databinding.RecyclerBinding
import app.events.ContentRefreshEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.ui.StateDispatcher
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.fragment.BaseLiveFragment

class CamerasFragment : BaseLiveFragment(), ContentSelector {
    lateinit var binding: RecyclerBinding

    val viewModel: ContentViewModel by viewModels(
        ownerProducer = { this }
    )

    /**
     * The adapter gets this fragment as its ContentSelector, so item picks come back through
     * selectContent.
     */
    val adapter = ContentAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cameras,
            container,
            false
        )

        // The observer is tied to the view lifecycle, so it is dropped with the view. contentId is
        // set here, before onViewCreated starts load, and is null when there are no arguments or
        // no camera_id key.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(StateDispatcher(this, 4), 0))
        viewModel.contentId = arguments?.getString("camera_id")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Launched in viewModelScope, this load outlives a destroyed view, and each recreated view
        // starts another one.
        viewModel.viewModelScope.launch { viewModel.load() }
    }

    override fun selectContent(content: CdsContent) {
        EventBus.getDefault().post(ContentRefreshEvent())
        viewModel.viewModelScope.launch { viewModel.load(content) }
    }

    fun setLoading(loading: Boolean) {
        // The binding's setEnabled sets its isLoading variable, which shows the progress;
        // setLoading there sets its empty variable.
        binding.setEnabled(loading)
    }
}
