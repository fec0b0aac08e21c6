/*
 * Acts as a single function object for MainActivity, and the branch number picks its behaviour
 * once, at construction. Branch 0 acts on a string key ("content" or "package"). Branch 1 hands
 * feed entries to onFeedEntry. Branch 2 builds the bottom navigation menu and wires it to the
 * navigation controller. Branch 3 opens a non-empty link. Any other branch checks the argument's
 * runtime type. A content result starts the radio player by filling RadioPlayerController's
 * fields, binding its views and then either binding the background playback service or loading the
 * source into the current player. Favourite add or remove failures show a toast and reset the
 * radio favourite button, and content type changes are posted as tab events. All state lives on
 * the activity and its view models.
 */
package app.main.callbacks

import uy.com.tordevel.cds.models.*
import action.ContentAddFailed
import action.ContentRemoveFailed
import action.ContentTypeAdded
import action.ContentTypeRemoved
import action.SeasonSelected
import action.SeriesSelected
import app.errors.Analytics
import app.callbacks.DispatchCallback
import app.catalog.NavigationSections
import app.catalog.UiUtils
import app.compat.ServiceLocator
import app.events.NavigateEvent
import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import handlers.FavouriteToggleHandler
import kotlinx.coroutines.Job
import fe.model.ChannelListTarget
import fe.model.FEMenuItem
import app.collections.CallDispatcher
import app.navigation.FeedEntry
import app.navigation.RadioPlayerActionHandler
import app.navigation.RadioPlayerController
import app.player.AudioFocusManager
import app.tv.coroutines.CdsListener
import app.player2.AnalyticsConfigFactory
import app.cds.viewmodel.ChannelLoaded
import app.cds.viewmodel.ContentByIdLoader
import app.cds.viewmodel.ContentError
import app.cds.viewmodel.ContentNetworkError
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.ContentsByIdState
import app.action.GenericError
import viewmodel.OffsetBounds
import app.cds.viewmodel.ResultContentState
import app.cds.viewmodel.SeasonLoader
import app.cds.viewmodel.SettingsDeviceSelected
import app.cds.viewmodel.SettingsNavigate
import app.cds.viewmodel.SetupContentState
import app.cds.viewmodel.SkuContentState
import app.cds.viewmodel.SuccessContentState
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.dto.Result
import uy.com.tordevel.veratv.repository.models.ContentSetup
import uy.com.tordevel.veratv.repository.models.RadioItemVO
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.veratv.ui.main.MainActivity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.widget.Toast

/**
 * The branch value fixes which arm of invoke runs for the life of the instance. Branches 0, 1 and
 * 3 cast the argument with plain as, so a null or a value of another type throws
 * ClassCastException or NullPointerException.
 */
class MainActivityCallback(
    private val activity: MainActivity,
    private val branch: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val type = p1 as String
                // Only the keys "content" and "package" do anything, and any other string is
                // ignored.
                when (type) {
                    "content" -> {
                        Analytics.track(4, activity.content?.publicId, activity.content?.name)
                        // The analytics call above runs even when no content is set, passing a
                        // null id and name. An event is checked before TVOD, so content that is
                        // both only goes through trackContentView.
                        if (activity.content != null) {
                            if (activity.requireContent().isEvent) {
                                // An event goes through its access check, as an event deep link does.
                                activity.trackContentView(activity.requireContent())
                            } else if (activity.requireContent().isTVOD) {
                                // TVOD content that is not an event is added to the video
                                // favourites list. Other content gets only the analytics call.
                                activity.viewModel.addToFavorites(activity.requireContent(), FavoriteListType.VIDEOS)
                            }
                        }
                    }
                    "package" -> {
                        Analytics.track(7, null, null)
                        val mainViewModel = activity.mainViewModel
                        // The authorized packages are fetched again, so a package just bought is seen as owned.
                        mainViewModel.viewModelScope.launch { RadioContentCache.hasAuthorizedId(emptyList(), checkLatest = true) }
                        // Navigation is requested through the global EventBus, so whatever
                        // subscriber handles NavigateEvent carries it out.
                        EventBus.getDefault().post(NavigateEvent(ChannelListTarget.SubscribedPackage))
                    }
                }
            }
            1 -> {
                val event = p1 as FeedEntry
                onFeedEntry(event)
            }
            2 -> {
                // At runtime the cast only checks that the value is a List or null. Element types
                // are not checked until items are used.
                @Suppress("UNCHECKED_CAST")
                val menuItems = p1 as List<FEMenuItem>?
                if (menuItems != null) {
                    // These ids become the top-level destinations of the AppBarConfiguration
                    // below, so screens listed here show no Up arrow. The error screen is always
                    // in the set.
                    val nonTopLevelIds = mutableSetOf(R.id.navigation_error)
                    // An empty menu list falls back to five fixed items. Their own ids are not
                    // added to the set here; only the menu ids parsed from
                    // NavigationSections.NAV_SECTIONS are.
                    if (menuItems.isEmpty()) {
                        activity.addMenuItem(R.id.navigation_home, R.drawable.ic_inicio, activity.getString(R.string.bottom_nav_home))
                        activity.addMenuItem(R.id.navigation_live, R.drawable.ic_vivo, activity.getString(R.string.bottom_nav_live))
                        activity.addMenuItem(R.id.navigation_explore, R.drawable.ic_explorar, activity.getString(R.string.bottom_nav_explore))
                        activity.addMenuItem(R.id.navigation_search, R.drawable.ic_buscar, activity.getString(R.string.bottom_nav_search))
                        activity.addMenuItem(R.id.navigation_coming_soon, R.drawable.ic_proximamente, activity.getString(R.string.bottom_nav_comingsoon))

                        for (key in NavigationSections.NAV_SECTIONS) {
                            // Each key is cast to String, so a non-string entry in NAV_SECTIONS
                            // throws here.
                            val navId = CallDispatcher.parseChannelRef(key as String).menuId
                            nonTopLevelIds.add(navId)
                        }
                    } else {
                        // More than five entries: show the first four and a "more" item
                        val resolvedDestinations = if (menuItems.size > 5) {
                            // Worked example: seven items give subList(0, 4), which is items 0 to
                            // 3, and items 4 to 6 are not added to the bar. Exactly five items
                            // take the else arm and all five are shown.
                            val subsetItems = menuItems.subList(0, 4)
                            activity.addMenuItems(subsetItems)
                            // The extra entry uses order 0 and the fixed id navigation_more_menu,
                            // which joins the top-level set.
                            val moreItem = activity.binding.bottomNav.menu
                                .add(0, R.id.navigation_more_menu, 0, activity.getString(R.string.more_for_button_navigation_menu))
                            moreItem.icon = ContextCompat.getDrawable(activity, R.drawable.ic_more_for_menu)
                            nonTopLevelIds.add(R.id.navigation_more_menu)
                            // The value of each arm is what collectMenuIds returns for the items
                            // actually shown. That becomes resolvedDestinations, so items cut off
                            // after the fourth contribute nothing.
                            MainActivity.collectMenuIds(subsetItems)
                        } else {
                            activity.addMenuItems(menuItems)
                            MainActivity.collectMenuIds(menuItems)
                        }
                        nonTopLevelIds.addAll(resolvedDestinations)
                    }

                    // Every item in the bar, whether fixed, from the list or the extra entry, gets
                    // its icon wrapped in an InsetDrawable with this pixel inset. An icon that is
                    // already an InsetDrawable is kept as it is, so a second run does not stack
                    // insets, and an item without an icon keeps null.
                    val iconInsetPx = activity.resources.getDimensionPixelSize(R.dimen.bottom_nav_icon_inset)
                    val menu = activity.binding.bottomNav.menu
                    for (i in 0 until menu.size()) {
                        val item = activity.binding.bottomNav.menu.getItem(i)
                        val icon = item.icon
                        val insetIcon = icon?.let { drawable ->
                            (drawable as? InsetDrawable) ?: InsetDrawable(drawable, iconInsetPx)
                        }
                        item.icon = insetIcon
                    }

                    // setOpenableLayout(null) means there is no drawer. When navigateUp has
                    // nowhere to go, the navigation library calls NavigateUpFallback.
                    val appBarConfig = AppBarConfiguration.Builder(nonTopLevelIds.toSet())
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener(NavigateUpFallback())
                        .build()
                    activity.setupActionBarWithNavController(activity.navController, appBarConfig)
                    val bottomNavView = activity.binding.bottomNav
                    val navController = activity.navController
                    // setupWithNavController installs its own item-selected listener, and the next
                    // call replaces it with DispatchCallback. Swapping the two calls would leave
                    // the navigation controller's listener in place.
                    bottomNavView.setupWithNavController(navController)
                    activity.binding.bottomNav.setOnItemSelectedListener(DispatchCallback(21, activity, menuItems))
                }
            }
            3 -> {
                val type = p1 as String
                // An empty link is ignored and never reaches navigateToLink.
                if (type.isNotEmpty()) {
                    activity.navigateToLink(type)
                }
            }
            else -> {
                // A content result sets the radio controller up again. Any existing player is
                // unloaded first, before the new state is written.
                if (p1 is ResultContentState) {
                    val handler = activity.playerViewModel
                    val result = p1.result
                    val content = p1.content
                    val item = RadioItemVO(content)
                    val radioBinding = activity.binding.fragmentHost
                    val sheetBehavior = activity.bottomSheetBehavior
                    // This cast requires playerViewModel to be a RadioPlayerController, and throws
                    // ClassCastException otherwise.
                    val radioManager = handler as RadioPlayerController
                    val cachedPlayer = radioManager.player
                    if (cachedPlayer != null) {
                        cachedPlayer.unload()
                    }
                    // This runs while the controller's fields still hold the previous result,
                    // binding and radio, before they are overwritten below.
                    radioManager.trackEvent("complete")
                    radioManager.contentResult = result
                    radioManager.radioPlayerBinding = radioBinding
                    radioManager.currentRadio = item
                    radioManager.sheetBehavior = sheetBehavior
                    val radioFocusController = AudioFocusManager
                    // Focus is set up with two handlers on the same controller and then requested,
                    // and the manager object itself is then stored as scheduledTask.
                    AudioFocusManager.initialize(
                        radioManager.hostActivity,
                        RadioPlayerActionHandler(radioManager, 14),
                        RadioPlayerActionHandler(radioManager, 0),
                    )
                    radioFocusController.requestFocus()
                    radioManager.scheduledTask = radioFocusController
                    // Tracking is on only when the device allows it and the content enables it. If
                    // either is false, it is off.
                    radioManager.hasContent = ServiceLocator.from(radioBinding.root.context).isTrackingAllowed()
                            && item.content.isTrackingEnabled
                    val radioPlayerBinding = radioManager.radioPlayerBinding
                    radioManager.attachPlayerView(radioPlayerBinding.playerContainer)
                    // The view starts as loading, not favourite and not playing. The favourite and
                    // playing flags are corrected further down, once the cache and player are
                    // checked.
                    radioPlayerBinding.setLoading(true)
                    radioPlayerBinding.setFavorite(false)
                    radioPlayerBinding.setPlaying(false)
                    radioPlayerBinding.setTitle(radioManager.currentRadio?.name)
                    radioPlayerBinding.setSubtitle(radioManager.currentRadio?.station)
                    val stationImage = radioManager.currentRadio?.stationImage
                    if (stationImage != null) {
                        // The same station image feeds both the radio icon and the poster. Without
                        // an image both views keep what they showed before.
                        val stationRequest = Glide.with(radioManager.radioPlayerBinding.root.context).load(stationImage).centerCrop()
                        stationRequest.into(radioManager.radioPlayerBinding.radioIcon)
                        val posterRequest = Glide.with(radioManager.radioPlayerBinding.root.context).load(stationImage).centerCrop()
                        posterRequest.into(radioManager.radioPlayerBinding.posterImage)
                    }

                    // Both live badges load the same drawable through Glide, using the player root
                    // view's context.
                    val liveIconContext = radioManager.radioPlayerBinding.root.context
                    Glide.with(liveIconContext)
                        .asDrawable().load(R.drawable.ic_vivo)
                        .into(radioManager.radioPlayerBinding.liveIcon)

                    Glide.with(liveIconContext)
                        .asDrawable().load(R.drawable.ic_vivo)
                        .into(radioManager.radioPlayerBinding.liveIconTag)

                    // Each button gets its own handler on the same controller, told apart only by
                    // the number passed in. Only the favourite toggle uses FavouriteToggleHandler,
                    // which also receives the binding.
                    UiUtils.setOnClickAction(radioPlayerBinding.miniPauseBtn, RadioPlayerActionHandler(radioManager, 2))
                    UiUtils.setOnClickAction(radioPlayerBinding.miniPlayBtn, RadioPlayerActionHandler(radioManager, 5))
                    UiUtils.setOnClickAction(radioPlayerBinding.bigPlay, RadioPlayerActionHandler(radioManager, 6))
                    UiUtils.setOnClickAction(radioPlayerBinding.bigPause, RadioPlayerActionHandler(radioManager, 7))
                    UiUtils.setOnClickAction(radioPlayerBinding.turnOffBtn, RadioPlayerActionHandler(radioManager, 8))
                    UiUtils.setOnClickAction(radioPlayerBinding.toggleFav, FavouriteToggleHandler(10, radioManager, radioPlayerBinding))
                    UiUtils.setOnClickAction(radioPlayerBinding.shareBtn, RadioPlayerActionHandler(radioManager, 9))
                    UiUtils.setOnClickAction(radioPlayerBinding.miniBackTrack, RadioPlayerActionHandler(radioManager, 10))
                    UiUtils.setOnClickAction(radioPlayerBinding.bigBackTrack, RadioPlayerActionHandler(radioManager, 11))
                    UiUtils.setOnClickAction(radioPlayerBinding.miniNextTrack, RadioPlayerActionHandler(radioManager, 12))
                    UiUtils.setOnClickAction(radioPlayerBinding.bigNextTrack, RadioPlayerActionHandler(radioManager, 3))
                    UiUtils.setOnClickAction(radioPlayerBinding.dragHandler, RadioPlayerActionHandler(radioManager, 4))

                    val currentRadio = radioManager.currentRadio
                    if (currentRadio != null) {
                        // Replaces the false set above with the cached favourite state of this
                        // radio.
                        radioManager.updateFavouriteButton(RadioContentCache.isFavourite(currentRadio))
                    }
                    val currentPlayer = radioManager.player
                    if (currentPlayer != null) {
                        // If the controller still holds a player, the play state shown follows
                        // that player's isPlaying.
                        radioPlayerBinding.setPlaying(currentPlayer.isPlaying)
                    }
                    val successPlayback = radioManager.contentResult
                    // Only a success result builds a playable source. Anything else leaves the
                    // view not playing and shows an error notification through the radio service.
                    if (successPlayback is Result.Success<*>) {
                        val contentSetup = successPlayback.data as ContentSetup
                        val contentUrl = contentSetup.getContentUrl(false)
                        val sourceConfig = SourceConfig.fromUrl(contentUrl)
                        sourceConfig.title = radioManager.currentRadio?.name
                        val posterImage = radioManager.currentRadio?.stationImage ?: ""
                        sourceConfig.setPosterImage(posterImage)

                        val existingMetadata = sourceConfig.metadata
                        val metadata = contentSetup.getMetadata()
                        // Maps are merged so that later entries win. Content setup values
                        // overwrite existing config entries, and the three fixed keys below
                        // overwrite both. For example, if the setup metadata has castEnabled =
                        // "false", the final map still says "true".
                        val baseMetadata = if (existingMetadata != null) {
                            existingMetadata + metadata
                        } else {
                            emptyMap<String, String>() + metadata
                        }
                        val extraMetadata = HashMap<String, String>()
                        extraMetadata["castEnabled"] = "true"
                        extraMetadata["preauthToken"] = contentSetup.preauthToken
                        extraMetadata["trackEnabled"] = "false"
                        val finalMetadata = baseMetadata + extraMetadata

                        sourceConfig.metadata = finalMetadata
                        // The analytics config reuses the content URL and falls back to empty
                        // strings when the radio name or id is missing.
                        val analyticsConfig = AnalyticsConfigFactory.createSourceConfig(
                            contentUrl,
                            radioManager.currentRadio?.name ?: "",
                            radioManager.currentRadio?.contentId ?: "",
                            true,
                            "LIVE"
                        )
                        val source = Source.create(sourceConfig, analyticsConfig)
                        radioManager.currentSource = source
                        // When the service is not bound yet, this method only stores the source in
                        // currentSource and binds the service with BIND_AUTO_CREATE. Nothing here
                        // loads the source in that case. When the service is bound, the current
                        // player loads and plays it at once.
                        if (!radioManager.serviceBound) {
                            radioManager.playerListener = RadioPlayerActionHandler(radioManager, 1)
                            val serviceIntent = Intent(radioManager.hostActivity, BackgroundRadioPlaybackService::class.java)
                            radioManager.hostActivity.bindService(
                                serviceIntent,
                                radioManager.serviceConnection,
                                Context.BIND_AUTO_CREATE
                            )
                        } else {
                            if (source != null) {
                                radioManager.player?.load(source)
                                radioManager.player?.play()
                            }
                        }
                    } else {
                        radioPlayerBinding.setPlaying(false)
                        radioManager.radioService.showErrorNotification(radioManager.currentRadio?.name ?: "")
                    }
                    // isActive is set on both the success and the failure path.
                    radioManager.isActive = true
                    // The result is read again from the event to choose the UI follow-up. A null
                    // result does nothing here.
                    when (val failedResult = p1.result) {
                        is Result.Success<*> -> {
                            // A cached result expands the bottom sheet if it is not already
                            // expanded. In both cases the activity binding is then set to loading.
                            if (p1.fromCache) {
                                val sheet = activity.bottomSheetBehavior
                                if (sheet != null && sheet.state != BottomSheetBehavior.STATE_EXPANDED) {
                                    sheet.state = BottomSheetBehavior.STATE_EXPANDED
                                }
                            }
                            activity.binding.setLoading(true)
                        }
                        is Result.Fail<*> -> {
                            val contentError = failedResult.error
                            when (contentError) {
                                is ContentError -> {
                                    // Each dialog path first checks that the lifecycle is at least
                                    // RESUMED. Errors that arrive while the activity is paused or
                                    // stopped are dropped, not queued.
                                    val currentState = activity.lifecycle.currentState
                                    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                        activity.handleRestrictedError(content, contentError)
                                    }
                                }
                                is ContentNetworkError -> {
                                    val currentState = activity.lifecycle.currentState
                                    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                        activity.showSignInDialog()
                                    }
                                }
                                else -> {
                                    // A failure whose message is empty shows the generic error
                                    // text. Otherwise the error's own message is shown.
                                    val errorMessage = contentError.message
                                    if (errorMessage.isEmpty()) {
                                        val currentState = activity.lifecycle.currentState
                                        if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                            UiUtils.showDialog(activity, message = activity.getString(R.string.generic_error_message))
                                        }
                                    } else {
                                        val currentState = activity.lifecycle.currentState
                                        if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                            UiUtils.showDialog(
                                                activity,
                                                message = contentError.message
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        null -> Unit
                    }
                } else if (p1 is ContentAddFailed) {
                    val message = activity.getString(R.string.add_content_error_msg)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    // When adding a radio fails, the button goes back to not favourite. Failures
                    // for other list types only show the toast.
                    if ((p1 as ContentAddFailed).type == FavoriteListType.RADIOS) {
                        (activity.playerViewModel as RadioPlayerController)
                            .updateFavouriteButton(false)
                    }
                } else if (p1 is ContentRemoveFailed) {
                    val message = activity.getString(R.string.remove_content_error_msg)
                    // 0 is the value of Toast.LENGTH_SHORT, so both failure toasts last the same
                    // time. A failed radio removal puts the button back to favourite.
                    Toast.makeText(activity, message, 0).show()
                    if ((p1 as ContentRemoveFailed).type == FavoriteListType.RADIOS) {
                        (activity.playerViewModel as RadioPlayerController)
                            .updateFavouriteButton(true)
                    }
                } else if (p1 is ContentTypeAdded || p1 is ContentTypeRemoved) {
                    // Added and removed events each carry a type, which is passed unchanged to
                    // postTabEvent.
                    val contentType = when (val tabEvent = p1) {
                        is ContentTypeAdded -> tabEvent.type
                        else -> (tabEvent as ContentTypeRemoved).type
                    }
                    MainActivity.postTabEvent(contentType)
                }
            }
        }
    }

    /**
     * Routes each feed entry by its runtime type. Several arms set the binding flag to false
     * before opening content or showing a dialog, and types not listed are ignored.
     */
    private fun onFeedEntry(entry: FeedEntry) {
        when (entry) {
            is OffsetBounds -> {
                // Only OffsetBounds sets the flag from the entry itself. The other arms that touch
                // it always set it to false.
                activity.setBindingFlag(entry.flag)
            }
            is SettingsDeviceSelected -> {
                val targetContent = entry.content
                // The activity's current content is replaced before casting, so a later branch 0
                // call with "content" acts on this item.
                activity.content = targetContent
                activity.viewModel.castToDevice(targetContent)
            }
            is SetupContentState -> {
                activity.setBindingFlag(false)
                activity.handleContentClick(activity, entry.setup, entry.content)
            }
            is SuccessContentState -> {
                activity.setBindingFlag(false)
                // result is forced non-null with !!, so a SuccessContentState without a result
                // throws NullPointerException.
                activity.handleContentClick(activity, entry.result!!, entry.content, entry.agendaEventId)
            }
            is ContentNotCasteable -> {
                activity.setBindingFlag(false)
                val message = activity.getString(R.string.non_casteable_content_message)
                UiUtils.showMessageDialog(activity, message)
            }
            is SkuContentState -> {
                val sender = CdsListener.MAIN
                val skuList = entry.skus
                val inAppContent = entry.content
                // The list of SKUs is cast without checking element types. The built description
                // and the content's id, name and type then go to launchJsonTask.
                val itemDescription = activity.buildBuyItemInfo(inAppContent, skuList as List<String>, sender)
                activity.launchJsonTask(activity, itemDescription, inAppContent.publicId, inAppContent.name, inAppContent.contentType)
            }
            is ChannelLoaded -> {
                activity.setBindingFlag(false)
                activity.openItem(entry.channel)
            }
            is SeriesSelected -> {
                val castSeries = entry.series
                // Only the first season of the series is loaded, and a series with a null or empty
                // season list does nothing. SeasonLoader is built and invoked inside the view
                // model's scope.
                val selectedSeries = castSeries.id.toString()
                val seriesSeasons = castSeries.temporadas
                val firstSeason = seriesSeasons?.firstOrNull()
                val selectedSeason = firstSeason?.id?.toString()
                val viewModel = activity.viewModel
                if (selectedSeason != null) {
                    viewModel.viewModelScope.launch { SeasonLoader(selectedSeries, selectedSeason, viewModel)() }
                }
            }
            is SeasonSelected -> {
                val episodeList = entry.season.infoCapitulos
                // The first episode of a non-empty season is cast and cast to the device. A null
                // or empty list does nothing.
                if (episodeList != null && !episodeList.isEmpty()) {
                    val viewModel = activity.viewModel
                    val firstEpisode = episodeList.first() as CdsContent
                    viewModel.castToDevice(firstEpisode)
                }
            }
            is ContentsByIdState -> {
                // With no contents, the public content is loaded by the entry's id. Otherwise the
                // first content's episode id is used, falling back to its public id and then to an
                // empty string, which is still passed to ContentByIdLoader.
                if (entry.contents.isEmpty()) {
                    val vm = activity.viewModel
                    vm.loadPublicContent(entry.id, false)
                } else {
                    val vm = activity.viewModel
                    val firstContent = entry.contents.first() as CdsContent
                    val firstId = firstContent.contentEpisodeId ?: firstContent.publicId ?: ""
                    vm.viewModelScope.launch { ContentByIdLoader(vm, firstId)() }
                }
            }
            is ContentTypeAdded -> {
                // ContentTypeAdded arriving through invoke's else arm posts a tab event instead.
                // Arriving here as a feed entry, it requests navigation to the user list.
                EventBus.getDefault().post(NavigateEvent(ChannelListTarget.UserList))
            }
            is GenericError -> {
                activity.setBindingFlag(false)
                val errorMessage = activity.getString(R.string.generic_error_message)
                activity.showErrorDialog(errorMessage)
            }
            is SettingsNavigate -> {
                // The content and access state are passed through unchanged.
                activity.handleAccessState(entry.content, entry.accessState)
            }
            else -> Unit
        }
    }
}
