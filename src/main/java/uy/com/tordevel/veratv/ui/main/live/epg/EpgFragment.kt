/*
 * Shows the EPG in a Compose view and keeps its data current from EventBus events. Loads are
 * launched in the EpgViewModel's scope in three cases: once when the view is created, again on
 * each sticky authentication event, and as a refresh when a sticky channel-list update arrives.
 * The bus subscription lasts from onCreate to onDestroy, so events can be handled while no view
 * exists. The channel-list handler sets the pendingRefresh flag, and refreshEpgIfPending consumes
 * it; onResume also calls refreshEpgIfPending.
 */
package uy.com.tordevel.veratv.ui.main.live.epg

import app.events.AuthenticationEvent
import app.events.ChannelListUpdatedEvent
import app.content2.FragmentProvider
import app.ui.lazy.ViewModelLazyInitializer
import app.nordero.EpgContentLambda
import app.nordero.EpgLoadAction
import app.nordero.EpgRefreshAction
import app.nordero.EpgViewModel
import app.navigation.NavigationHost
import app.rows.RowsListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.compat.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.fragment.BaseLiveFragment

@StabilityInferred(parameters = 0)
class EpgFragment : BaseLiveFragment() {

    var listener: RowsListener? = null
    /**
     * Initialized on first access with no synchronization, which relies on every read happening on
     * the same thread.
     */
    val viewModel: EpgViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(1, this, FragmentProvider(this, 5))
    )
    private var pendingRefresh = false

    private fun loadEpg() {
        // The logged-in state is read on each call rather than cached, so each load gets the value
        // current at launch time.
        val loadFlag = ServiceLocator.of(requireContext()).isLoggedIn()
        viewModel.viewModelScope.launch(block = EpgLoadAction(viewModel, loadFlag, null))
    }

    private fun refreshEpgIfPending() {
        // Clearing the flag before launching means each time the flag is set yields at most one
        // refresh.
        if (pendingRefresh) {
            pendingRefresh = false
            viewModel.viewModelScope.launch(block = EpgRefreshAction(viewModel, null))
        }
    }

    override fun onAttach(context: Context) {
        if (context is RowsListener) {
            listener = context
        }
        if (context is NavigationHost) {
            val navigationHost: NavigationHost = context
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here at once delivers a pending sticky AuthenticationEvent, because its MAIN
        // mode runs inline on the main thread. A load can therefore start before the view exists
        // and run again in onViewCreated.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_epg, container, false)
        root.findViewById<ComposeView>(R.id.composeView)!!
            .setContent(
                composableLambdaInstance(899211728, true, EpgContentLambda(this, 0)) as @Composable () -> Unit
            )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadEpg()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        refreshEpgIfPending()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    fun onUpdateChannelListEvent(event: ChannelListUpdatedEvent) {
        pendingRefresh = true
        // Removing the sticky copy stops later registrations, such as a recreated fragment, from
        // refreshing again for the same update.
        EventBus.getDefault().removeStickyEvent(ChannelListUpdatedEvent::class.java)
        refreshEpgIfPending()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAuthenticationEvent(event: AuthenticationEvent) {
        loadEpg()
        EventBus.getDefault().removeStickyEvent(AuthenticationEvent::class.java)
    }
}
