/*
 * Runs the app's main screen: a bottom navigation bar built from server menu entries, a navigation
 * host, toolbar spinners and a radio player held in a bottom sheet. handleIntent and
 * handleLinkIntent send each incoming intent to navigation, playback, the live section or a
 * dialog, using the first extra that matches. onCreate wires the binding, LiveData observers, the
 * child-fragment navigator, the back handler and the sheet, then handles the launch intent and
 * registers the radio receiver. onStart binds the background playback service, onResume reattaches
 * the player, and onDestroy undoes both. The RadioPlayerController behind playerViewModel is
 * shared state, cast at every use.
 */
package uy.com.tordevel.veratv.ui.main

import uy.com.tordevel.cds.models.*
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.comingsoon.ComingSoonOpener
import fe.model.ChannelListTarget
import fe.model.FEMenuItem
import app.cds.favorites.FavoriteListType
import app.databinding.ActivityMainBinding
import app.events.AuthenticationEvent
import app.events.ContentRefreshEvent
import app.events.NavigateEvent
import app.events.RefreshEvent
import app.events.SectionKey
import app.handlers.ActionHandler
import app.web.MainActivityRef
import activation.DrawableSpec
import app.notifications2.NavDestinationListener
import app.main.callbacks.AppCache
import app.main.callbacks.FilterSelectionListener
import app.main.callbacks.MainActivityCallback
import app.main.callbacks.PermissionResultCallback
import app.main.callbacks.SheetStateListener
import app.main.callbacks.SpinnerSelectionListener
import app.collections.CallDispatcher
import app.navigation.ChildFragmentNavigator
import app.navigation.NavOptionsBuilder
import app.content2.FunctionObserver as CallbackObserver
import app.navigation.NavigationHost
import app.navigation.PlayerCallback
import app.navigation.RadioPlayerController
import app.player2.BackPressHandler
import app.cds.AppConfigRepository
import app.toolbar.ToolbarController
import app.ui.adapter.SpinnerItem
import app.catalog.ContentViewUtils
import app.utils.DialogUtils
import app.catalog.DrawableTargetView
import app.catalog.NavigationSections
import app.catalog.applyZeroInsets
import app.catalog.parseIntOrNull
import app.catalog.setInsetsListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.veratv.receivers.LocalRadioBroadCastReceiver
import uy.com.tordevel.veratv.repository.models.Subscription
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity
import uy.com.tordevel.veratv.ui.main.coming_soon.details.ComingSoonEventDetailsActivity

class MainActivity : RowsActivity(), NavigationHost, MainActivityRef, ComingSoonOpener {

	companion object {

		private const val SUBSCRIPTION_SIGN_IN_REQUEST: Int = 13
		private const val REFRESH_CONTENT_REQUEST_CODE: Int = 14
		private const val PLAYER_ERROR_REQUEST_CODE: Int = 15

		// Entries outside the predefined sections share the menu id 24112022
		fun collectMenuIds(entries: List<FEMenuItem>): LinkedHashSet<Int> =
				entries.mapTo(linkedSetOf()) { nav ->
					val rawItemId = nav.id
					if (rawItemId != null && rawItemId in NavigationSections.NAV_SECTIONS) {
						val channelRef = CallDispatcher.parseChannelRef(rawItemId)
						channelRef.menuId
					} else {
						24112022
					}
				}

		/**
		 * Only checks the item; it does not navigate. A null result from findItem is ignored.
		 */
		fun selectMenuItem(activity: MainActivity, menuItemId: Int) {
			val item = activity.binding.bottomNav.menu.findItem(menuItemId)
			item?.isChecked = true
		}


		fun postTabEvent(fragmentType: FavoriteListType) {
			// Matches on ordinal, so reordering FavoriteListType changes which event is posted.
			// Ordinal 1 and any other ordinal post nothing.
			val event = when (fragmentType.ordinal) {
				0 -> NavigateEvent(ChannelListTarget.UserList)
				2 -> NavigateEvent(ChannelListTarget.RadioList)
				else -> return
			}
			EventBus.getDefault().post(event)
		}

	}

	private var resumedFlag = false
	var autoPlayPending = false
	/** The search text of the explore section, cleared when another destination opens. */
	var exploreQuery = ""

	/** Spinner position last shown per bottom-navigation item (explore, live). */
	val targetUrls = SparseIntArray()
	var useExternalSpecials = false
	/** The link of the menu entry opened last, so the same entry is not opened twice. */
	var countryChannelUrl = ""
	/** Whether the last menu entry tapped opened its link. */
	var mainHandler = false

	lateinit var navController: NavController
	lateinit var binding: ActivityMainBinding
	private lateinit var navHostFragment: NavHostFragment

	var bottomSheetBehavior: BottomSheetBehavior<*>? = null
		private set

	val mainViewModel: AppCache by viewModels()

	/**
	 * The radio player's results, observed also while the screen is stopped so that the
	 * notification's next, previous and retry reach the player in the background. onDestroy
	 * removes it.
	 */
	private val loadingObserver = CallbackObserver( MainActivityCallback(this, 4), 22 )

	/**
	 * Registered as a field so it exists before the activity is started, as the Activity Result
	 * API requires; the grant or denial goes to PermissionResultCallback.
	 */
	private val permissionLauncher = registerForActivityResult(
		ActivityResultContracts.RequestPermission(),
		PermissionResultCallback(this)
	)

	/**
	 * Lazy, so the controller is created on first use and then shared by every lifecycle method.
	 * Each caller casts it to RadioPlayerController, so another PlayerCallback type here would
	 * make those casts throw.
	 */
	val playerViewModel: PlayerCallback by lazy {
		RadioPlayerController(this, mainViewModel)
	}

	private val radioReceiver = LocalRadioBroadCastReceiver(this)
	/**
	 * Registered with LocalBroadcastManager, so only broadcasts sent inside this process with
	 * these three actions reach radioReceiver.
	 */
	private val receiverFilter =  IntentFilter().apply {
		addAction("com.bitmovin.player.next")
		addAction("com.bitmovin.player.prev")
		addAction("com.bitmovin.player.retry")
	}

	/**
	 * Uses the default thread mode, so it runs on whichever thread posts the event. A playing
	 * radio is released so it does not keep playing across a sign-in change.
	 */
	@Subscribe
	fun onAuthenticationEvent(event: AuthenticationEvent) {


		updateToolbarState()
		val controller = playerViewModel as RadioPlayerController
		if (controller.isActive) {
			controller.releasePlayer()
		}
	}

	/**
	 * Exposes the inherited content property.
	 */
	fun requireContent(): CdsContent = content


	/**
	 * Records the link before navigating so countryChannelUrl always names the latest entry
	 * opened.
	 */
	fun openLink(link: String) {
		countryChannelUrl = link
		navigateToLink(link)
	}

	fun setBindingFlag(update: Boolean) {
		binding.setNavVisible(update)
	}

	/**
	 * Checks are tried in a fixed order (app deep link, link, radio station, camera, event, event
	 * item, video) and only the first match runs, so an intent with both a link and a radio
	 * station id only follows the link.
	 */
	fun handleIntent(intent: Intent) {

		if (isDeepLinkForThisApp(intent)) {

			val handler = MainActivityCallback(this, 0)
			// Any deep link whose type parameter is not content, including a missing one, is
			// treated as package.
			when (intent.data?.getQueryParameter("type")) {
				"content" -> {
					handler("content")
				}
				else -> {
					handler("package")
				}
			}
		} else {

			val link = intent.extras?.getString("link")

			if (!link.isNullOrEmpty()) {
				handleLinkIntent(intent)
			} else if (!intent.extras?.getString("radio_station_id").isNullOrEmpty()) {
				val deepLink = intent.extras?.getString("radio_station_id")

				// With a player active, a request for the station already playing does nothing,
				// and only a different station is opened. Without an active player, the live
				// section opens with the radios tab selected.
				val controller = playerViewModel as RadioPlayerController
				if (controller.isActive) {
					if (deepLink != null && deepLink != controller.currentRadio?.contentId) {
						val viewModel = mainViewModel
						viewModel.viewModelScope.launch {
							viewModel.openRadioStation(this@MainActivity, deepLink)
						}
					}
				} else {
					buildSpinner(
						R.id.navigation_live,
						bundle = intent.extras,
						selectedId = R.id.navigation_radios
					)
				}
			} else if (!intent.extras?.getString("camera_id").isNullOrEmpty()) {

				buildSpinner(
					R.id.navigation_live,
					bundle = intent.extras,
					selectedId = R.id.navigation_camera
				)

			} else if (!intent.extras?.getSerializable("eventDeepLink").isNull()) {

				val cdsEvent = intent.extras?.getSerializable("eventDeepLink") as CdsEvent
				trackContentView(cdsEvent)

			} else if (!intent.extras?.getString("eventItemLink").isNullOrEmpty()) {

				// The content extra must be a CdsEvent; when it is absent the cast throws. A
				// non-numeric eventItemLink gives a null id, and then nothing is done.
				val cdsEvent: CdsEvent = intent.extras?.getSerializable("content") as CdsEvent
				val eventId: Int? = intent.extras?.getString("eventItemLink")?.parseIntOrNull()

				if (eventId != null) {
					val agendaEvent = cdsEvent.agenda?.firstOrNull { agendaItem ->
						agendaItem.id == eventId
					}

					if (agendaEvent != null) {
						// Null when nothing was opened or shown for the event
						val handled: Unit? = if (agendaEvent.isNow()) {
							this.openContent(eventId, cdsEvent)
						} else {
							cdsEvent.publicId?.let { publicId ->
								val specialEventId = AppConfigRepository.appSettings?.specialEvent?.eventId
								if (specialEventId.equals(publicId, false)) {
									openSpecialEvent()
								} else {
									AppConfigRepository.featureConfig?.infoMessages?.itemScheduleEndedShareMessage?.let {
										DialogUtils.showDialog(this, null, it)
										Unit
									}
								}
							}
						}
						if (handled != null) {
							return
						}
					}
					// Reached when the agenda has no item with that id, or when nothing above was
					// shown.
					openSpecialEvent()
				}

			} else if (!intent.extras?.getSerializable("playVideoLink").isNull()) {
				val content = intent.extras?.getSerializable("playVideoLink") as CdsContent
				this.playContent(content)
			}
		}

	}



	/**
	 * Callers only reach this with a non-empty link. An empty link would match the first menu
	 * entry that has any linkAndroid, because every string starts with the empty string.
	 */
	fun handleLinkIntent(intent: Intent) {

		val link = intent.extras?.getString("link") ?: ""

		// Picks the first menu entry whose linkAndroid starts with the link, case-sensitively:
		// link /a matches an entry with /a/b. While menuItems has no value, no entry matches and
		// the raw link is used.
		val navItem = mainViewModel.menuItems.value
			?.filter { !it.linkAndroid.isNullOrEmpty() }
			?.firstOrNull {
				it.linkAndroid?.startsWith(link, false) ?: false
			}

		val menuLink = navItem?.linkAndroid ?: ""

		when {
			// A matching menu entry marks autoplay as pending, navigates to the entry's full link
			// rather than the prefix that came in, and selects the shared custom-entry page.
			menuLink.isNotEmpty() -> {
				autoPlayPending = true
				navigateToLink(menuLink)
				mainViewModel.selectPage(24112022)
			}
			link.isNotEmpty() -> {
				navigateToLink(link)
			}
		}
	}

	/**
	 * Entries with a null id are skipped, and section entries with null text are skipped. All
	 * custom entries are added under the same id, so they cannot be told apart by id.
	 */
	fun addMenuItems(navItems: List<FEMenuItem>) {

		navItems.forEach { nav ->
			nav.id?.let { id ->

				if (id in NavigationSections.NAV_SECTIONS) {
					val channelRef = CallDispatcher.parseChannelRef(id)
					nav.text?.let {
						addMenuItem(channelRef.menuId, channelRef.iconRes, it)
					}
				} else {
					val menuItem = binding.bottomNav.menu.add(0, 24112022, 0, nav.text)
					val context: Context = baseContext
					val iconUrl = nav.iconUrlAndroid ?: ""

					// The icon loads asynchronously: the item is added at once and
					// DrawableTargetView fills in the drawable when Glide delivers it. The
					// resource disk cache keeps the decoded icon for later launches.
					val request = Glide.with(context)
						.`as`(Drawable::class.java)
						.load(iconUrl)
						.apply(
							RequestOptions().diskCacheStrategy(
								DiskCacheStrategy.RESOURCE
							)
						)
					request.into(
						DrawableTargetView(
							menuItem,
							0
						)
					)

				}
			}
		}
	}
	fun addMenuItem( id : Int, icon : Int, text:String?) {
		val menuItem =  binding.bottomNav.menu.add(0, id , 0, text)
		val drawable = ContextCompat.getDrawable( this, icon )
		menuItem.icon = drawable
	}

	/**
	 * Hands the content and event id to the view model's castContent with no third argument.
	 */
	override fun openContent(eventId: Int, content: CdsContent) {
		this.getViewModel().castContent(content, eventId, null)
	}


	override fun openVodContent(content: CdsContent) {
		trackContentView(content)
	}


	override fun onContentOpened(content: CdsContent) {
		this.playContent(content)
	}


	/**
	 * Radios start playing directly with deepLinked false; any other content opens its detail
	 * screen.
	 */
	override fun openItem(content: CdsContent) {

		when {
			content.isRadio() -> {
				this.playContent(content, false)
			}
			else -> {
				this.openContentDetail(content)
			}
		}
	}

	/**
	 * The network is checked before launching, so an offline tap shows a toast instead of starting
	 * a load. The load runs in viewModelScope, so it follows the view model's lifecycle and not
	 * the coroutine's caller.
	 */
	fun playContent(
		content: CdsContent,
		deepLinked: Boolean
	) {

		if ( ContentViewUtils.isNetworkConnected(this) ) {
			val viewModel = mainViewModel
			viewModel.viewModelScope.launch {
				viewModel.openContent(this@MainActivity, content, deepLinked)
			}
		} else {
			val message = getString(R.string.network_lost_msg)
			Toast.makeText(this, message, Toast.LENGTH_LONG).show()
		}

	}

	override fun openUrl(url: String?) {
		DialogUtils.showDialog(this, null, url)
	}


	/**
	 * The plain navigate overload is used only when both ordering flags are false; otherwise
	 * NavOptionsBuilder goes in as the fourth argument, with null nav options.
	 */
	override fun navigateTo(
		destinationNavId: Int,
		args: Bundle?,
		orderAscending: Boolean,
		orderByTitle: Boolean
	) {
		if (!orderAscending && !orderByTitle) {
			navController.navigate(destinationNavId, args)
		} else {
			navController.navigate(
				destinationNavId,
				args,
				null,
				NavOptionsBuilder(orderAscending, orderByTitle)
			)
		}
	}


	/**
	 * Navigation happens only when a special event id is configured. The ended-schedule message is
	 * shown whenever it is configured, so both can happen in one call.
	 */
	fun openSpecialEvent() {

		val specialEventId = AppConfigRepository.appSettings?.specialEvent?.eventId ?: ""
		if (specialEventId.isNotEmpty()) {
			this.navigateToLink("/evento_especial")
		}

		AppConfigRepository.featureConfig?.infoMessages?.itemScheduleEndedShareMessage?.let {
			DialogUtils.showDialog(this, null, it)
		}


	}


	/**
	 * The content goes as a Serializable extra under the key content.
	 */
	override fun openComingSoon(content: CdsContent) {
		val intent = Intent(this, ComingSoonEventDetailsActivity::class.java)
		intent.putExtra("content", content)
		startActivity(intent)
	}



	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)


		// The binding must be set first, because the toolbar, bottom navigation, sheet and player
		// container used below all come from it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

		binding.root.applyZeroInsets()

		setInsetsListener(this.window.decorView, DrawableSpec ( android.R.color.black, 3 ) )

		EventBus.getDefault().register(this)

		setupToolbar(binding.toolbarBinding.headerBinding, logoVisible = true)

		LocalBroadcastManager.getInstance(this)

		// These three observers are tied to this activity's lifecycle. loadingState uses
		// observeForever, so it also runs while the screen is stopped and is removed by hand in
		// onDestroy.
		getViewModel().state.observe(this, CallbackObserver( MainActivityCallback( this, 1 ), 0 ) )
		mainViewModel.menuItems.observe(this, CallbackObserver( MainActivityCallback(this, 2), 22 ) )
		mainViewModel.filterItems.observe(this, CallbackObserver( MainActivityCallback(this, 3), 22 ) )

		mainViewModel.loadingState.observeForever( loadingObserver )
		val viewModel = mainViewModel
		viewModel.viewModelScope.launch {
			viewModel.loadMenuItems()
		}


		navHostFragment =
			supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment) as NavHostFragment
		navController = navHostFragment.navController

		// The child-fragment navigator must be registered before the graph is inflated, because
		// inflating a graph with a destination type that has no navigator throws.
		navController.navigatorProvider
			.addNavigator(
				ChildFragmentNavigator(
					navHostFragment.childFragmentManager
				)
			)
		navController.graph = navController.navInflater.inflate(R.navigation.mobile_navigation)

		//Listener para las actualizaciones del controlador del navigation y UI
		navController.addOnDestinationChangedListener( NavDestinationListener(this, 1) )

		// The spinner opens its popup through the nav host's child fragment manager, so that must
		// exist before this block.
		toolbarBinding?.firstSpinner?.apply {

			setFragmentManager(navHostFragment.childFragmentManager)
			showBlurBackground = true

			onItemSelectedListener = SpinnerSelectionListener(this@MainActivity, 0 )


		}

			// Check notification permission
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

				// shouldShowRequestPermissionRationale returns false both before the first request
				// and after the user chose not to be asked again. The request launches in those
				// cases and is skipped when a rationale is expected.
				val permission = Manifest.permission.POST_NOTIFICATIONS
				if (!this.shouldShowRequestPermissionRationale(permission))
					permissionLauncher.launch(permission)
			}

        inflateMiniController()

        onBackPressedDispatcher.addCallback( this, BackPressHandler( this, 3 ) )

		// The sheet starts collapsed and draggable; SheetStateListener receives every later state
		// change.
		bottomSheetBehavior = BottomSheetBehavior.from (  binding.fragmentHost.root  )
		with (bottomSheetBehavior!!) {
			state = BottomSheetBehavior.STATE_COLLAPSED
			isDraggable = true
		}

		bottomSheetBehavior!!.addBottomSheetCallback( SheetStateListener( this ) )

				// The launch intent is handled last, after navigation, toolbar and sheet are
				// ready, because its handlers navigate and change spinners.
				val intent = intent
				handleIntent(intent)

		LocalBroadcastManager.getInstance(this).registerReceiver(radioReceiver, receiverFilter)


	}

	/**
	 * A completed sign-in returns RESULT_FIRST_USER with the subscription, which re-enters
	 * onSubscriptionSelected. The refresh request posts RefreshEvent whatever the result code.
	 * Unknown codes go to the superclass.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

		when(requestCode) {
			SUBSCRIPTION_SIGN_IN_REQUEST -> {
				if (resultCode == Activity.RESULT_FIRST_USER && data != null && data.hasExtra("subscription") ) {
					val subs =  data.extras!!.getSerializable("subscription") as Subscription
					onSubscriptionSelected(subs)
				}
			}
			REFRESH_CONTENT_REQUEST_CODE -> {
				EventBus.getDefault().post( RefreshEvent() )
			}
			// The player's error message is shown only for result code 2 with the message extra
			// present.
			PLAYER_ERROR_REQUEST_CODE ->  if (resultCode == 2 && data != null && data.hasExtra("playerErrorDataMsg") ) {

				val msg = data.getStringExtra("playerErrorDataMsg")
				DialogUtils.showDialog(this, null, msg!!)


			}
			else -> {
				super.onActivityResult(requestCode, resultCode, data)
			}
		}

	}

	/**
	 * With a session, the subscription's package JSON is sent straight to launchJsonTask. Without
	 * one, sign-in opens under SUBSCRIPTION_SIGN_IN_REQUEST, and its result comes back through
	 * onActivityResult.
	 */
	override fun onSubscriptionSelected(subscription: Subscription) {

		if (hasActiveSession()) {
			val payloadJson = subscription.asPackageJson()
            launchJsonTask(this, payloadJson, null, null, null)
		} else {
			launchSignInForResult(SUBSCRIPTION_SIGN_IN_REQUEST) { ActionHandler(subscription, 9)(this) }
		}
	}

	override fun onDestroy() {
		super.onDestroy()

		EventBus.getDefault().unregister(this)

        LocalBroadcastManager.getInstance(this).unregisterReceiver(radioReceiver)

		// Clears every sticky event on the default bus, not only those this activity subscribes
		// to.
		EventBus.getDefault().removeAllStickyEvents()

        // The player is released, its listeners and pending hide callback removed, and the service
        // unbound only if still bound. serviceBound is reset so later code does not unbind twice.
        val controller = playerViewModel as RadioPlayerController
		if (controller.isActive) {
			controller.releasePlayer()
		}
		controller.playerView?.onDestroy()
        controller.detachPlayerListeners()
        controller.mainHandler.removeCallbacks(controller.hideRunnable)
		if (controller.serviceBound) {
			controller.hostActivity.unbindService(controller.serviceConnection)
		}
		controller.playerView?.player = null
		controller.serviceBound = false

        getViewModel().state.removeObservers(this)
		// Needed because observeForever is not bound to the lifecycle and would otherwise keep
		// this activity referenced.
		mainViewModel.loadingState.removeObserver( loadingObserver )

	}

	/**
	 * Restores the toolbar defaults: no title, filter or genre spinner and no up arrow, with the
	 * subtype spinner visible. The cast button is hidden.
	 */
	override fun onUiReset() {

		ToolbarController(supportActionBar, toolbarBinding).let { state ->
			state.showTitleEnabled = false
			state.filterVisible = false
			state.genreVisible = false
			state.homeAsUpEnabled = false
			state.subtypeVisible = true
			state.apply()
		}

		toolbarBinding?.castButton?.visibility = View.GONE

	}

	override fun onStart() {
		super.onStart()

		// Reattaches the player view to the container recreated with the binding. It then binds
		// the background playback service with BIND_AUTO_CREATE, so the service is created if it
		// is not running.
		val controller = playerViewModel as RadioPlayerController
		controller.attachPlayerView( binding.fragmentHost.playerContainer )
		controller.playerView?.onStart()

		val context = controller.hostActivity
		val intent = Intent(context, BackgroundRadioPlaybackService::class.java)
		context.bindService(intent, controller.serviceConnection, Context.BIND_AUTO_CREATE)
	}

	override fun onResume() {
		super.onResume()

		val intent = intent
		// A link extra still on the current intent is handled here. Once handled, the link is
		// removed from the intent so it is not handled again.
		if (intent != null) {
			val extras = intent.extras
			val link = extras?.getString("link")
			if (!link.isNullOrEmpty()) {
				handleLinkIntent(intent)
				intent.removeExtra("link")
			}
		}
		// Gives the view back the controller's current player, since onDestroy clears it.
		val controller = playerViewModel as RadioPlayerController
		controller.playerView?.player = controller.player
		controller.playerView?.onResume()


	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		handleIntent(intent)
	}

	/**
	 * Uses the default thread mode, so it runs on the thread that posts SectionKey. The label for
	 * the hidden first item depends on the selected first-spinner entry: a section_type of
	 * proveedor gives the category label, anything else the genre label.
	 */
	@Subscribe
	fun onUpdateFilterSpinner(event: SectionKey) {

		val countrySpinnerPair = toolbarBinding?.firstSpinner?.let { it.createEntryPair(it.selectedItemPosition) }
		val filterSpinnerItem = countrySpinnerPair?.second as SpinnerItem?
		val sectionTypeString = filterSpinnerItem?.pair?.second as Bundle?
		val sectionType = sectionTypeString?.getString("section_type")


		val filterStringRes = this.run {
			if (sectionType == "proveedor") {
				R.string.lb_filter_category
			} else {
				R.string.lb_filter_genre
			}
		}


		val filterSpinnerString = this.getString(filterStringRes)
		val parentFilterItems = ArrayList<SpinnerItem>()
		parentFilterItems.add(
			SpinnerItem(
				0,
				Pair(filterSpinnerString, null)
			)
		)
		// The label and the first filter both get index 0: for filters f1 and f2 the list is
		// label(0), f1(0), f2(1).
		val currentSection = event.section
		parentFilterItems.addAll(
			AppConfigRepository.buildSectionItems( currentSection.filters)
				.mapIndexed { index, filterItem -> SpinnerItem(index, filterItem) }
		)

		toolbarBinding?.secondSpinner?.apply {

			this.setFragmentManager(this@MainActivity.navHostFragment.childFragmentManager)
			this.showBlurBackground = true

			this.setItems( parentFilterItems )
			this.hideFirstItem = true
			this.setOnItemSelectedListener(
				FilterSelectionListener(
					sectionType,
					this@MainActivity,
                    currentSection
                )
			)


		}

		// The section id wins when it is non-empty: id abc gives /abc; an empty id falls back to /
		// plus the section type.
		val pageKey =  event.sectionId

		currentLink = if (pageKey.isNotEmpty()) "/$pageKey" else "/" + event.sectionType

	}

	/**
	 * Sticky and delivered on the main thread, so an event posted before registration still
	 * arrives once registered. It is then removed so it is not delivered again on a later
	 * registration.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onVideoStartEvent(event: ContentRefreshEvent) {
		val controller = playerViewModel as RadioPlayerController
		if (controller.isActive) {
			controller.releasePlayer()
		}
		EventBus.getDefault().removeStickyEvent(ContentRefreshEvent::class.java)
	}

}
