/*
 * Shows a channel's videos as a paged vertical list fed by the activity-scoped
 * ChannelDetailsViewModel. The host must implement ContentActionHandler, which the adapter
 * receives, and the adapter's load states go to a StateDispatcher.
 */
package uy.com.tordevel.veratv.ui.main.live.channels

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.ContentActionHandler
import channel.ChannelDetailsViewModel
import app.databinding.RecyclerBindingBase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.StateDispatcher
import app.content.list.ProviderAdapter
import uy.com.adinet.adinettv.R

class ChannelVideosFragment : Fragment() {

    lateinit var videosHandler: ContentActionHandler
    lateinit var binding: RecyclerBindingBase
    lateinit var adapter: ProviderAdapter

    val viewModel: ChannelDetailsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel_videos, container, false)

        // videosHandler is assigned in onAttach, which runs before onCreateView, so the lateinit
        // is ready here.
        adapter = ProviderAdapter(videosHandler).apply {
            addLoadStateListener(StateDispatcher(this@ChannelVideosFragment, 7)::invoke)
        }

        binding.list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // collectLatest abandons a pending submitData when videos emits new paging data. The
        // collection stops when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.videos().collectLatest { adapter.submitData(it) } }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException if the host does not implement ContentActionHandler.
        videosHandler = context as ContentActionHandler
    }
}
