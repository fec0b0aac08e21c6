/*
 * Lists coming-soon items in a RecyclerView fed by ComingSoonViewModel, and keeps the list in step
 * with sign-in and list-refresh events from the EventBus. onAttach records whether the user is
 * logged in and takes the toolbar and rows callbacks from the host. onViewCreated builds the
 * adapter, routes view model states to an ActionHandler and starts the first load. The fragment is
 * registered with the bus only between onStart and onStop, so sticky events posted while it is
 * stopped arrive at the next onStart, by which time the adapter exists.
 */
package uy.com.tordevel.veratv.ui.main.coming_soon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ProgressListBinding
import app.comingsoon.ComingSoonViewModel
import app.events.AuthenticationEvent
import app.events.ListRefreshEvent
import app.rows.RowsListener
import app.navigation.NavigationHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.action.FreeAvailability
import app.reflect2.AppPreferences
import app.compat.ServiceLocator
import app.content2.FunctionObserver
import app.handlers.ActionHandler
import app.toolbar.ListenerCallbacks
import app.comingsoon2.ComingSoonAdapter
import app.comingsoon2.ComingSoonListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.base.fragment.BaseFragment

class ComingSoonFragment : BaseFragment(), ComingSoonListener {
    lateinit var binding: ProgressListBinding
    val viewModel: ComingSoonViewModel by viewModels()
    lateinit var adapter: ComingSoonAdapter
    /**
     * Filled in onCreate from the scheduled shows stored in AppPreferences.
     */
    val selectedIds: LinkedHashSet<String> = LinkedHashSet<String>()
    lateinit var listener: RowsListener
    /**
     * Index of the row that onUpdateListEvent updates; it stays 0 unless other code assigns it.
     */
    var position = 0
    var userSubscribed = false
    override fun refreshToolbar() {
        (toolBarHandler as BaseActivity).refresh()
    }

    override fun onAttach(context: Context) {
        // Read from the Context passed in here, before super.onAttach runs.
        userSubscribed = ServiceLocator.getInstance(context).isLoggedIn()
        if (context is ListenerCallbacks) {
            toolBarHandler = context
        }
        if (context is NavigationHost) {
            val navigationHost: NavigationHost = context
        }
        if (context is RowsListener) {
            listener = context
        }
        super.onAttach(context)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthenticationEvent(event: AuthenticationEvent) {
        // The sticky event is removed once it is handled, so the next register in onStart does not
        // deliver it again and reload the list a second time.
        userSubscribed = true
        viewModel.loadItems()
        EventBus.getDefault().removeStickyEvent(AuthenticationEvent::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val favorites = AppPreferences.getInstance(requireContext()).getScheduledShows()
        if (favorites != null) {
            selectedIds.addAll(favorites)
        }
        // This observer is bound to the fragment's own lifecycle and redraws every row through the
        // adapter field, which onViewCreated assigns.
        viewModel.state.observe(this) {
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateListEvent(event: ListRefreshEvent) {
        val adapter: ComingSoonAdapter = adapter
        val i = position
        // A row is marked FreeAvailability only when the event reports a play-state change and
        // position lies inside the current items; otherwise only the selections are refreshed.
        if (event.playStateChanged && i in adapter.items.indices) {
            adapter.items[i].playState = FreeAvailability
        }
        // Selections are rebuilt from the adapter's stored scheduled shows rather than patched in
        // place, so reminders that were removed drop out as well.
        adapter.selectedIds.clear()
        val selectedIds = adapter.favorites.getScheduledShows()
        if (selectedIds != null) {
            adapter.selectedIds.addAll(selectedIds)
        }
        adapter.notifyItemChanged(i)
        EventBus.getDefault().removeStickyEvent(ListRefreshEvent::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context? = context
        val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
        binding.list.layoutManager = layoutManager
        val adapter: ComingSoonAdapter = ComingSoonAdapter(requireContext(), this)
        this.adapter = adapter
        binding.list.adapter = adapter
        // The list's states (contents loaded, loading, reminder set or cancelled) reach the screen.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver(ActionHandler(this, 11), 11))
        // Each time the view is created the items are requested again and the toolbar is reset for
        // this screen.
        viewModel.loadItems()
        refreshToolbar()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coming_soon, container, false)
        return binding.root
    }

    override fun onStart() {
        // Registering before super.onStart hands any pending sticky AuthenticationEvent or
        // ListRefreshEvent to the main-thread handlers; onUpdateListEvent depends on adapter,
        // which onViewCreated has already set by this point.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
