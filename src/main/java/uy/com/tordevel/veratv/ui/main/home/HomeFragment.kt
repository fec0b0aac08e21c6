/*
 * Hosts the home screen's vertical list of rows, using a HomeViewModel owned by the parent
 * fragment. Once the activity is created, the fragment builds a RowsAdapter around the host's
 * RowsListener. It then observes the view model's state and results through HomeFragmentObserver
 * and starts loading, which clears the rows and launches startStopRoutine for the current login
 * state. Swipe-to-refresh and sticky EventBus events trigger full reloads or targeted loads, and
 * each handler removes its sticky event. The bus is registered only between onStart and onStop.
 * removeItem and updateItem edit single rows in the adapter.
 */
package uy.com.tordevel.veratv.ui.main.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.UiUtils
import app.catalog.ContentViewUtils
import app.compat.ServiceLocator
import app.databinding.SwipeRefreshBinding
import app.events.AuthenticationEvent
import app.events.NavigateEvent
import app.events.RefreshEvent
import app.events.WatchingEvent
import app.home.rows.RowsAdapter
import app.home.rows2.Section
import app.home2.HomeViewModel
import app.home2.HomeFragmentObserver
import app.home2.loadChannelsWithName
import app.home2.loadRadiosWithName
import app.home2.loadUserList
import app.home2.selectCurrentPackage
import app.home2.startStopRoutine
import app.home2.watchContinueWatching
import kotlinx.coroutines.launch
import fe.model.ChannelListTarget
import app.rows.RowsListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.ui.base.fragment.BaseFragment

class HomeFragment : BaseFragment() {

    // Lazy ViewModel
    private val viewModel by viewModels<HomeViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    //region variables
    lateinit var binding: SwipeRefreshBinding
    private lateinit var listener: RowsListener
    /**
     * Created in onActivityCreated. loadContent, removeItem and updateItem all need it to exist.
     */
    lateinit var adapter: RowsAdapter

    /**
     * Set in onCreate. Once run, it reloads all rows and re-posts itself every refreshIntervalMs;
     * onDestroy removes any pending post.
     */
    lateinit var specialEventsHomeRunnable: Runnable

    var banners = emptyList<Banner>()

    val refreshIntervalMs = 300000L // 5 minutes in millis
    val handler = Handler(Looper.getMainLooper())
    //endregion

    override fun onAttach(context: Context) {
        // The host must implement RowsListener. Otherwise listener stays uninitialized, and
        // creating the adapter in onActivityCreated throws.
        if (context is RowsListener) {
            listener = context
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        specialEventsHomeRunnable = Runnable {
            // The reload runs in viewModelScope, and the adapter is notified only after
            // loadAllRows completes.
            viewModel.viewModelScope.launch { viewModel.loadAllRows(); adapter.notifyDataSetChanged() }
            // The next run is posted right away, not after the reload finishes.
            handler.postDelayed(specialEventsHomeRunnable, refreshIntervalMs)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<SwipeRefreshBinding>(
            inflater, R.layout.fragment_home, container, false
        ).apply {
            // The screen starts in its loading state before any row arrives.
            this.isLoadingVisible = true
            this.isRefreshing = true
            this.swipeRefresh.setOnRefreshListener {
                refreshData()
            }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on the listener captured in onAttach.
        adapter = RowsAdapter(listener)
        binding.recycler.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        binding.recycler.adapter = adapter
        // Feed entries fill the rows; banner updates refresh the banner row.
        viewModel.state.observe(viewLifecycleOwner) { HomeFragmentObserver(this, 0)(it) }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { HomeFragmentObserver(this, 1)(it) }
        // Runs after the adapter and observers exist, because loadContent clears the adapter's
        // rows.
        loadContent()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthenticationEvent(event: AuthenticationEvent) {
        refreshData()
        // Removing the sticky event keeps it from triggering another refresh on the next
        // registration in onStart.
        EventBus.getDefault().removeStickyEvent(AuthenticationEvent::class.java)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateEvent(event: RefreshEvent) {
        refreshData()
        EventBus.getDefault().removeStickyEvent(RefreshEvent::class.java)
    }

    /**
     * Runs on a background thread. For a logged-out user the event is discarded without loading
     * anything.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    fun onUpdateListEvent(event: NavigateEvent) {
        if (!ServiceLocator.userSession(requireContext()).isLoggedIn()) {
            EventBus.getDefault().removeStickyEvent(NavigateEvent::class.java)
            return
        }
        // Any target other than the three list targets is treated as a package selection.
        viewModel.viewModelScope.launch { when (event.target) {
            ChannelListTarget.ChannelList -> {
                viewModel.loadChannelsWithName()
            }

            ChannelListTarget.RadioList -> {
                viewModel.loadRadiosWithName()
            }

            ChannelListTarget.UserList -> {
                viewModel.loadUserList()
            }

            else -> {
                viewModel.selectCurrentPackage(event.target)
                // The banners' play states are resolved again for the newly selected package.
                viewModel.refreshBannerStatuses()
            }
        } }
        // The sticky event is removed as soon as the load is launched, not when it completes.
        EventBus.getDefault().removeStickyEvent(NavigateEvent::class.java)
    }

    /**
     * Runs on its own thread. Continue-watching data is loaded only for a logged-in user, but the
     * event is always consumed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    fun onUpdateWatchingEvent(event: WatchingEvent) {
        if (ServiceLocator.userSession(activity as Context).isLoggedIn()) {
            viewModel.viewModelScope.launch { viewModel.watchContinueWatching() }
        }
        EventBus.getDefault().removeStickyEvent(WatchingEvent::class.java)
    }

    // region Functions
    override fun onStart() {
        // Sticky events are delivered during registration, so the handlers above may run here. The
        // view exists by this point.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending periodic reload from firing after the fragment is destroyed.
        handler.removeCallbacks(specialEventsHomeRunnable)
    }

    private fun loadContent() {
        // The list is emptied before the new load starts.
        adapter.rows.clear()
        adapter.notifyDataSetChanged()
        // Needs the fragment to be attached, because the activity is cast to Context.
        val loggedIn = ServiceLocator.userSession(activity as Context).isLoggedIn()
        viewModel.viewModelScope.launch { viewModel.startStopRoutine(loggedIn) }
    }

    private fun refreshData() {
        // When offline, only the swipe indicator is stopped and a dialog is shown; the current
        // rows are left in place.
        if (!ContentViewUtils.isNetworkConnected(requireContext())) {
            binding.swipeRefresh.apply {
                isRefreshing = false
            }
            UiUtils.showDialog(
                requireContext(),
                R.string.no_internet_message_title,
                getString(R.string.no_internet_message),
                showOnlyOnce = true
            )
            return
        }
        binding.swipeRefresh.apply {
            // The swipe widget's own spinner is turned off, and the binding's loading and
            // refreshing flags show progress instead.
            isRefreshing = false
            binding.isEmptyState = false
            binding.isLoadingVisible = true
            binding.isRefreshing = true
            loadContent()
        }
    }

    fun removeItem(item: Section) {
        // positionOf only confirms that the row type is present. The row actually removed is the
        // one at indexOfRow(item), and both lookups must be zero or above.
        val index = adapter.positionOf(item.type)
        if (index >= 0) {
            val children = adapter.indexOfRow(item)
            if (children >= 0) {
                adapter.rows.removeAt(children)
                adapter.notifyItemRemoved(children)
            }
        }
    }

    fun updateItem(item: Section) {
        // A row type that is already present is updated in place. If positionOf returns a negative
        // value, the section is added as a new row.
        val index = adapter.positionOf(item.type)
        if (index >= 0) {
            adapter.updateRow(item)
        } else {
            adapter.addRow(item)
        }
    }

    //endregion
}
