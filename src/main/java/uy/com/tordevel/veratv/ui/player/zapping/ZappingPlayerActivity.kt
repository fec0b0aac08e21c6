/*
 * Shows channel content as pages in a pager, where each page holds its own player view. onCreate
 * binds the layout, sends view model state to a ZappingStateObserver, wires the adapter and
 * page-change callback into the pager, and then asks the view model for the zapping list.
 * playContentAt moves the activity's player to the page at a position before the view model starts
 * playback.
 */
package uy.com.tordevel.veratv.ui.player.zapping

import android.os.Bundle
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.tv.client.core.databinding.ZappingPlayerBinding
import app.tv.client.core.session.PlayerSession
import app.tv.client.core.ui.player.zapping.ZappingAdapter
import app.tv.client.core.ui.player.zapping.ZappingPageChangeCallback
import app.tv.client.core.ui.player.zapping.ZappingStateObserver
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity

class ZappingPlayerActivity : BasePlayerActivity() {
    companion object {
        const val START_PAGE = 0
    }

    private lateinit var binding: ZappingPlayerBinding

    private val zappingAdapter = ZappingAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_zapping_player)
        viewModel.state.observe(this, ZappingStateObserver(this))

        binding.controlsShown = true

        with (binding.zappingViewPager) {
            // Keeps one page on each side of the current one built, so nearby pages already have
            // their view holders.
            offscreenPageLimit = 1
            adapter = zappingAdapter
            registerOnPageChangeCallback(ZappingPageChangeCallback(this@ZappingPlayerActivity))
        }
        // Swiping is turned off, so the page changes only from code.
        binding.zappingViewPager.isUserInputEnabled = false
        viewModel.loadZappingList()
    }

    override fun setupToolbar() {
        val bindingContainer = binding.appBarContainer

        setupToolbarContainer(bindingContainer.containerToolbar)
        bindingContainer.appBarLayout.bringToFront()
    }

    override fun setControlsShown(controlsShown: Boolean) {
        binding.controlsShown = controlsShown
    }

    internal fun playContentAt(position: Int) {
        val content: CdsContent = zappingAdapter.zappingList[position]
        // The pager's first child is the RecyclerView that hosts its pages, and the holder for
        // this position is looked up there.
        val viewHolder = (binding.zappingViewPager.get(0) as RecyclerView)
            .findViewHolderForAdapterPosition(position) as ZappingAdapter.ZappingViewHolder
        val itemBinding = viewHolder.binding
        // The player is swapped before setupPlayer, so setup and the new session use this page's
        // view.
        player = itemBinding.playerView
        itemBinding.controlsShown = true

        setupPlayer()
        // A player view without an attached player is not expected here
        playerSession = player?.player?.let { PlayerSession.getInstance(this, it) }!!
        viewModel.playZappingContent(content)
    }
}
