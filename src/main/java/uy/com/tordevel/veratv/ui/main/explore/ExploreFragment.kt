/*
 * Displays one section of the app's configured layout as a vertical list of rows. Fragment
 * arguments choose the section type, id and toolbar spinner position; onViewCreated resolves the
 * section from the app settings and either loads it through the view model or, for an
 * access-controlled special event, drives it through the access-state observer and handleAccess.
 * View model state is rendered by an ActionHandler, and after loadSection a main-thread handler
 * re-notifies the adapter every two minutes until onDestroy. onAttach must set the listener before
 * onCreateView builds the adapter, and EventBus callbacks arrive only between onStart and onStop.
 */
package uy.com.tordevel.veratv.ui.main.explore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import app.eventaccess.ui.AccessStateObserver
import app.eventaccess.ui.EventAssociationCover
import app.eventaccess.ui.EventAccessFlowDispatcher
import app.catalog.SlideItemAnimator
import app.cds.AppConfigRepository
import app.databinding.RecyclerProgressBinding
import app.eventaccess.ui.AccessState
import app.events.AuthenticationEvent
import app.events.NavigateEvent
import app.events.SectionKey
import app.compat.ServiceLocator
import app.handlers.ActionHandler
import app.rows.RowsListener
import fe.model.FESectionLayout
import fe.model.FESectionsLayout
import app.reflect2.AppPreferences
import app.home.rows.RowsAdapter
import app.prefs.ScheduledShowsStore
import viewmodel.ExploreViewModel
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.base.fragment.BaseFragment

@StabilityInferred(parameters = 0)
class ExploreFragment : BaseFragment(){

    /**
     * Inflated in onCreateView from fragment_explore; onViewCreated reads it and expects it to be
     * set.
     */
    lateinit var binding: RecyclerProgressBinding

    lateinit var adapter: RowsAdapter
    /**
     * The host activity must implement RowsListener, because onCreateView passes this to the
     * adapter and nothing else assigns it.
     */
    private lateinit var listener: RowsListener

    private var sections : FESectionsLayout? = null
    /**
     * Spinner index taken from the "position" argument; Bundle.getInt gives 0 when the key is
     * absent.
     */
    private var position = 0
    /**
     * Set in onViewCreated; the result and EventBus callbacks dereference it with !!, so they
     * expect a resolved section.
     */
    private var currentSection : FESectionLayout? = null

    private val accessObserver = EventAssociationCover()

    /**
     * Both JvmName annotations keep the property getter and getViewModel() from sharing one JVM
     * signature; both return the same instance.
     */
    @get:JvmName("screenViewModel")
    val viewModel: ExploreViewModel by viewModels()

    @JvmName("viewModelValue")
    fun getViewModel(): ExploreViewModel = viewModel

    var banner : Banner? = null
    /**
     * Empty defaults fall into the else branch of the section lookup, which leaves currentSection
     * null.
     */
    private var sectionId = ""
    private var sectionType = ""

    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes.
     */
    val refreshIntervalMillis = 2 * 60 * 1000L
    val handler = Handler(Looper.getMainLooper())

    var calendar: Calendar? = null
    private var session: ScheduledShowsStore? = null
    lateinit var specialEventsRunnable: Runnable


    override fun refreshToolbar() {
            // The back arrow is hidden for categories and special events; "peliculas", for
            // example, gives visibleBack = true.
            val visibleBack = !listOf("categorias", "evento_especial").contains(sectionType)

            (toolBarHandler as BaseActivity).configureActionBar(false, true, visibleBack)


        (toolBarHandler as BaseActivity).toolbarBinding?.let {
            val spinner = it.firstSpinner
            // Moves the selection without notifying the current listener
            val selectionListener = spinner.onItemSelectedListener
            spinner.onItemSelectedListener = null
            spinner.setSelection(position, false)
            spinner.onItemSelectedListener = selectionListener
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            sectionId = args.getString("section_id", "")
            sectionType = args.getString("section_type", "")
            position = args.getInt("position")
        }
        // Creates the view model before the sections are read
        viewModel
        sections = AppConfigRepository.appSettings
        // After it is first posted, the runnable redraws all rows and posts itself again, so it
        // repeats every 120000 ms until its callbacks are removed.
        specialEventsRunnable = Runnable {
            adapter.notifyDataSetChanged()
            handler.postDelayed(specialEventsRunnable, refreshIntervalMillis)
        }
        accessObserver.eventAccessFlowDispatcher =
                EventAccessFlowDispatcher().apply {
                    // Registered in onCreate, because a result launcher has to be registered
                    // before the fragment reaches STARTED.
                    flowResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            // Only RESULT_OK re-runs the access check for the current section;
                            // other result codes are ignored.
                            viewModel.handleAccess(requireContext(), currentSection!!, viewModel.viewModelScope)
                        }
                    }
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the refresh loop, whose only posts come from loadSection and from the runnable
        // itself.
        handler.removeCallbacks(specialEventsRunnable)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recycler.adapter = adapter
        binding.recycler.itemAnimator = SlideItemAnimator()
        // The section's feed (banners, special events, rows) is drawn by the explore handler.
        viewModel.state.observe(viewLifecycleOwner) { ActionHandler(this, 13)(it) }

        viewModel.getNagraFormat().observe(viewLifecycleOwner, Observer {
            // The dialog is shown only when no dialog with its tag is attached; showNow commits at
            // once, so a later emission finds it by tag.
            when(childFragmentManager.findFragmentByTag(NagraDialog.TAG)){

                null ->{
                    if(it?.getContentIfNotHandled() == true)
                        NagraDialog().apply {
                            showNow(this@ExploreFragment.childFragmentManager,
                                    NagraDialog.TAG
                            )
                        }

                }

            }
        })

        refreshToolbar()

        // The progress indicator is shown and the old rows are cleared, so a recreated view starts
        // empty until the section loads.
        binding.setProgressVisible(true)

        adapter.rows.clear()
        adapter.notifyDataSetChanged()

        // Maps sectionType to a section; "categorias" with sectionId "x" reads categories["x"]. An
        // unknown type yields null, nothing below runs, and the progress indicator stays visible.
        currentSection = when(sectionType) {

            "suscripcion" ->
                sections?.subscription

            "suscripciones" ->
                sections?.subscriptions?.get(sectionId)

            "peliculas" ->
                sections?.movies

            "series" ->
                sections?.tvShows

            "kids" ->
                sections?.kids

            "categorias" ->
                sections?.categories?.get(sectionId)

            "proveedor" ->
                sections?.providers?.get(sectionId)

            "evento_especial" ->
                sections?.specialEvent

            else ->
                null
        }

        currentSection?.apply {
            // The special-event path applies only when the section equals the configured special
            // event and its accessControl is present and enabled.
            val onSpecialEvent = this == sections?.specialEvent && !this.accessControl.isNull() && this.accessControl?.enable == true
            if(onSpecialEvent) {
                // This path loads through the access flow rather than loadSection, so the
                // two-minute refresh is not scheduled here.
                binding.setProgressVisible(false)
                val accessState = viewModel.accessViewModel.accessState
                accessObserver.accessState = accessState
                val observer = AccessStateObserver(
                        accessObserver,
                        binding.container,
                        this@ExploreFragment::onVerifiedUserCallback,
                        this@ExploreFragment
                )
                accessObserver.observer = observer
                accessState.observe(viewLifecycleOwner, observer)
                viewModel.preLoadSection(this)
                viewModel.handleAccess(requireContext(), this, viewModel.viewModelScope)
            }
            else
                loadSection(this)

            // Posted as sticky, so subscribers that register later still get the last opened
            // section.
            EventBus.getDefault().postSticky(SectionKey(this, sectionType, sectionId))
        }

    }

    private fun onVerifiedUserCallback() = Unit

    override fun onAttach(context: Context) {
        session = AppPreferences.getInstance(context)
        // The listener is assigned before super.onAttach; a host that does not implement
        // RowsListener leaves it unset.
        if(context is RowsListener)
            this.listener = context

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false)
        // A new adapter is built for each view, using the listener from onAttach.
        adapter = RowsAdapter(listener)
        return binding.root
    }

    override fun onStart() {
        // While registered, the fragment also receives any sticky NavigateEvent or AccessState
        // that is already posted.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Suppress("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    fun onUpdateListEvent(navigateEvent: NavigateEvent) {
        // Runs on a background thread when posted from the main thread; banners are refreshed only
        // for a logged-in user with a non-null banner.
        if((ServiceLocator.getInstance(activity as Context).isLoggedIn()) && banner != null) {
            viewModel.viewModelScope.launch { viewModel.refreshBannerStatuses() }
        }
        // The sticky event is removed, so re-registering in a later onStart does not deliver it
        // again.
        EventBus.getDefault().removeStickyEvent(NavigateEvent::class.java)
    }

    @Suppress("unused")
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onAuthenticationEvent(authenticationEvent: AuthenticationEvent) {
        viewModel.handleAccess(requireContext(), currentSection!!, viewModel.viewModelScope)
        // Removing a sticky AuthenticationEvent stops later sticky subscribers from receiving it.
        EventBus.getDefault().removeStickyEvent(AuthenticationEvent::class.java)
    }

    @Suppress("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onServiceAssociated(accessState: AccessState) {
        // Reloads both the section and its access state after a service association, then drops
        // the sticky event so it is handled once.
        viewModel.loadSectionAndAccessState(requireContext(), viewModel.viewModelScope, currentSection!!)
        EventBus.getDefault().removeStickyEvent(AccessState::class.java)
    }

    private fun loadSection(section: FESectionLayout) {
        lifecycleScope.launchWhenCreated {
            // Removing pending callbacks before posting keeps only one refresh loop running when a
            // section is loaded again.
            handler.removeCallbacks(specialEventsRunnable)
            handler.postDelayed(specialEventsRunnable, refreshIntervalMillis)
        }
        viewModel.loadSection(section)
    }
}
