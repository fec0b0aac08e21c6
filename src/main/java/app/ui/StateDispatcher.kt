/*
 * Routes one argument to one of many unrelated handlers, chosen by the integer id fixed at
 * construction, with target holding the object that handler works on. Most branches take a state
 * or feed entry from a view model and render it onto a fragment or activity by setting binding
 * flags, filling adapters, showing dialogs or starting activities. Other branches build a view
 * holder, put extras on an intent, render collection and map entries as text, describe serial
 * descriptor elements, or hand the first page of a list to a paging callback. Each branch casts
 * target and the argument to the types it expects, so a mismatched pair fails with
 * ClassCastException.
 */
package app.ui

import adapters.SubscriptionAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PageKeyedDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.DebouncedClickListener
import app.catalog.DrawableTargetView
import app.catalog.UiUtils
import app.cds.AppConfigRepository
import app.cds.viewmodel.ChannelLoaded
import app.cds.viewmodel.ContentNotCasteable
import app.cds.viewmodel.SettingsDeviceSelected
import app.cds.viewmodel.SettingsNavigate
import app.cds.viewmodel.SetupContentState
import app.cds.viewmodel.SkuContentState
import app.channel.ChannelEpgLoaded
import app.channel.ChannelListRequested
import app.channel.ChannelLoadingState
import app.channel.ChannelPagerAdapter
import app.compat.ServiceLocator
import app.content2.ChannelListEmpty
import app.content2.ChannelListLoaded
import app.content2.ChannelListLoading
import app.content2.ChannelListNavigate
import app.content2.ChannelListState
import app.content2.ContentReady
import app.content2.ErrorState
import app.epg.EpgAdapter
import app.nordero.BooleanState
import app.nordero.DefaultTextState
import app.errors.Analytics
import app.events.ChannelListUpdatedEvent
import app.events.NavigateEvent
import app.main.callbacks.AppCache
import app.navigation.ContentActionHelper
import app.navigation.FeedEntry
import app.notifications2.AssociatedServicesState
import app.notifications2.ContentsUiState
import app.notifications2.ContentTypeUiState
import app.notifications2.DevicesState
import app.notifications2.EnabledState
import app.notifications2.ErrorUiState
import app.notifications2.IdleState
import app.notifications2.ItemList
import app.notifications2.RefreshDevicesState
import app.notifications2.UserSessionsState
import app.player.ExtraPutLambda
import app.push.PushClient
import app.reflect2.AppPreferences
import app.search.SearchLoadingState
import app.search.SearchResultsState
import app.search.SearchTabListener
import app.search.SearchUiState
import app.settings.ItemsResult
import app.settings.SubscriptionsEmpty
import app.settings.SubscriptionsLoading
import app.settings.SubscriptionsState
import app.settings.UrlResult
import app.tv.coroutines.CdsListener
import app.ui.holders.CardViewHolder
import app.viewmodel.MADataPasswordLoading
import app.viewmodel.MADataPasswordOpenUrl
import app.viewmodel.MADataPasswordProfileLoaded
import app.viewmodel.MADataPasswordState
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.ParametersBuilder
import fe.model.ChannelListTarget
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import startup.SplashDeepLinkState
import startup.SplashForceUpdateState
import startup.SplashLiteState
import startup.SplashMainState
import startup.SplashNavigationCallback
import startup.SplashOnboardingState
import startup.SplashSignOutState
import startup.SplashState
import startup.SplashStateCollector
import startup.SplashUnsupportedState
import startup.StartupViewModel
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.contentType
import uy.com.tordevel.cds.models.description
import uy.com.tordevel.cds.models.fantasyName
import uy.com.tordevel.cds.models.horizontalImage
import uy.com.tordevel.cds.models.name
import uy.com.tordevel.cds.models.publicId
import uy.com.tordevel.cds.models.CdsEpg
import uy.com.tordevel.elonapi.model.ElonUserService
import uy.com.tordevel.veratv.repository.models.LiteModeData
import uy.com.tordevel.veratv.repository.models.SearchTypeFilter
import uy.com.tordevel.veratv.ui.deeplink.DeepLinkActivity
import uy.com.tordevel.veratv.ui.details.ProfileDetailActivity
import uy.com.tordevel.veratv.ui.login.SignOutActivity
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.main.lite.LiteModeActivity
import uy.com.tordevel.veratv.ui.main.live.cameras.CamerasFragment
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelDetailsActivity
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelEpgFragment
import uy.com.tordevel.veratv.ui.main.live.channels.ChannelVideosFragment
import uy.com.tordevel.veratv.ui.main.search.SearchFragment
import uy.com.tordevel.veratv.ui.onboarding.LoginOrCreateFragment
import uy.com.tordevel.veratv.ui.onboarding.StartActivity
import uy.com.tordevel.veratv.ui.player.SinglePlayerActivity
import uy.com.tordevel.veratv.ui.settings.SettingsActivity
import uy.com.tordevel.veratv.ui.settings.fragments.AssociatedServicesFragment
import uy.com.tordevel.veratv.ui.settings.fragments.DevicesConfigFragment
import uy.com.tordevel.veratv.ui.settings.fragments.MyListDetailFragment
import uy.com.tordevel.veratv.ui.settings.fragments.SubscriptionsFragment
import uy.com.tordevel.veratv.ui.settings.fragments.myaccount.MADataPasswordFragment
import uy.com.tordevel.veratv.ui.splash.SplashActivity
import uy.com.tordevel.veratv.ui.update.ForceUpdateActivity

/**
 * The opt-in covers the whole class, so any branch may use serialization APIs marked
 * InternalSerializationApi without its own annotation.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class StateDispatcher(val target: Any?, val id: Int) : (Any?) -> Any? {
    /**
     * Branches 0, 12, 13, 23 and 27 return a value that the caller uses; every other branch
     * returns Unit after its side effects.
     */
    override fun invoke(p1: Any?): Any? {
        // Any id not listed below throws.
        when (id) {
            // The inflated binding becomes a card holder; hasMultipleItems is read from the owning
            // collection holder, and the third argument is always 0.
            0 -> return CardViewHolder(p1 as ViewDataBinding, (target as CollectionViewHolder).hasMultipleItems, 0)
            // A tapped item is handed to the click listener held by the view holder; the argument
            // must be a CdsContent.
            1 -> {
                (target as CdsViewHolder).clickListener.onContentClick(p1 as CdsContent)
                return Unit
            }
            // Copies four fields of the lite-mode data onto the intent being built. The extra keys
            // must match the keys the receiving screen reads, so renaming a key here alone loses
            // that value.
            2 -> {
                val intent = p1 as Intent
                val data = target as LiteModeData
                intent.putExtra("playbackUrl", data.contentPlayUrl); intent.putExtra("contentTitle", data.contentTitle); intent.putExtra("contentPosterImg", data.bannerSrc); intent.putExtra("castEnabled", data.castEnabled)
                return Unit
            }
            // Opens the profile detail screen for the id in the argument, starting it from an
            // activity or a fragment target; any other target starts nothing and still returns
            // Unit.
            3 -> {
                val id = p1 as String
                if (target is Activity) {
                    val activity = target as Activity
                    val intent = Intent(activity, ProfileDetailActivity::class.java)
                    // The second ExtraPutLambda argument differs by path: 0 on the activity path,
                    // 1 on the fragment path.
                    ExtraPutLambda(id, 0).invoke(intent)
                    activity.startActivity(intent)
                } else if (target is Fragment) {
                    val fragment = target as Fragment
                    val intent = Intent(fragment.activity, ProfileDetailActivity::class.java)
                    ExtraPutLambda(id, 1).invoke(intent)
                    fragment.startActivity(intent)
                }
                return Unit
            }
            // Renders camera channel list states on CamerasFragment. The first matching type wins,
            // and a subtype not listed here throws NoWhenBranchMatchedException.
            4 -> {
                val state = p1 as ChannelListState
                val isLoading = state is ChannelListLoading
                val fragment = target as CamerasFragment
                // While loading, the fragment's loading flag is set to false and the binding's
                // flag to true, so the two flags are driven separately.
                if (isLoading) {
                    fragment.setLoading(false)
                    fragment.binding.setLoading(true)
                }else if (state is ChannelListEmpty) {
                    fragment.setLoading(true)
                }else if (state is ChannelListLoaded) {
                    val value = state.content
                    fragment.setLoading(false)
                    val adapter = fragment.adapter
                    // The adapter's own list is refilled in place rather than swapped, and
                    // notifyDataSetChanged redraws every row instead of animating a diff.
                    adapter.items.clear()
                    adapter.items.addAll(value)
                    adapter.notifyDataSetChanged()
                }else if (state is ErrorState) {
                    val message = state.message
                    // A detached fragment has no context, so the error is dropped and the loading
                    // flag is left as it was.
                    val context = fragment.context ?: return Unit
                    fragment.setLoading(false)
                    // A non-empty message is shown in a dialog; an empty message falls back to a
                    // long toast with the generic error text.
                    if (message.length > 0) {
                        UiUtils.showDialog(fragment.requireContext(), message = message)
                    } else {
                        Toast.makeText(context, fragment.getString(R.string.generic_error_message), Toast.LENGTH_LONG).show()
                    }
                }else if (state is ContentReady) {
                    val setup = state.setup
                    fragment.setLoading(false)
                    val intent = Intent(fragment.activity, SinglePlayerActivity::class.java)
                    intent.putExtra("setup", setup)
                    intent.putExtra("content", state.content)
                    fragment.startActivity(intent)
                }else if (state is ChannelListNavigate) {
                    // Navigating to a content item leaves the loading flag untouched.
                    fragment.selectContent(state.content)
                }else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Handles channel detail feed entries on ChannelDetailsActivity. Unlike branch 4, an
            // entry of an unlisted FeedEntry type passes through with no effect and no exception.
            5 -> {
                val entry = p1 as FeedEntry
                val entryCopy = entry
                val activity = target as ChannelDetailsActivity
                if (entryCopy is SetupContentState) {
                    // handleContentClick runs first and loading is cleared afterwards, so the
                    // indicator stays up while playback setup starts.
                    activity.handleContentClick(
                        activity,
                        entryCopy.setup,
                        entryCopy.content
                    )
                    activity.setLoading(false)
                } else if (entryCopy is ContentNotCasteable) {
                    activity.setLoading(false)
                    UiUtils.showMessageDialog(
                        activity,
                        activity.getString(R.string.non_casteable_content_message)
                    )
                } else if (entryCopy is ChannelLoaded) {
                    // The channel is stored on the activity first because the analytics call, the
                    // images, the titles and the pager below all read activity.channel.
                    activity.channel = entryCopy.channel
                    Analytics.logEvent(
                        "view_item",
                        activity.channel.publicId,
                        activity.channel.name,
                        activity.channel.contentType,
                        null
                    )
                    activity.setLoading(false)
                    // The app bar offset listener is added on every ChannelLoaded entry that
                    // arrives.
                    activity.binding.appBarLayout.addOnOffsetChangedListener(activity.eventListener)
                    val channel = activity.channel
                    val binding = activity.binding
                    // The sharp cover goes into coverImage. A blurred and cropped copy of the same
                    // image is then requested for the controls container.
                    UiUtils.loadImageWithDefaults(
                        binding.controls.coverImage,
                        channel.horizontalImage,
                        10
                    )
                    val horizontalImage = channel.horizontalImage
                    val container = binding.controls.containerLayout
                    // Blurred copy of the cover, cropped to the header container's size
                    val blurTransformation = jp.wasabeef.glide.transformations.BlurTransformation()
                    // The crop size is the container's current laid-out size, read at the moment
                    // the entry is handled.
                    val width = container.width
                    val height = container.height
                    // Width, height and crop type are private fields of the library class: they
                    // go through its constructor.
                    val cropTransformation = jp.wasabeef.glide.transformations.CropTransformation(
                        width,
                        height,
                        jp.wasabeef.glide.transformations.CropTransformation.CropType.CENTER
                    )
                    // MultiTransformation applies its transformations in the order given: blur
                    // first, then the center crop.
                    val transformations = com.bumptech.glide.load.MultiTransformation(blurTransformation, cropTransformation)
                    // A failure while building or starting the request is only logged under the
                    // setImagesBlurBackground tag, and the rest of the channel setup still runs.
                    try {
                        val requestBuilder = Glide.with(container.context).load(horizontalImage).apply(
                            (RequestOptions().transform(
                                transformations
                            ) as RequestOptions)
                        )
                        // into(target) is the public form of into(target, null, this,
                        // mainThreadExecutor()).
                        requestBuilder.into(
                            DrawableTargetView(
                                container,
                                1
                            )
                        )
                    } catch (e: Exception) {
                        Log.d(
                            "setImagesBlurBackground",
                            "${e.message}: ${e.stackTrace}"
                        )
                    }
                    binding.controls.channelTitle.setText(channel.fantasyName)
                    binding.controls.descriptionView.setText(channel.description)
                    // Controls are set up from the current login state both here and again after
                    // the pager is attached.
                    activity.setupControls(ServiceLocator.of(activity).isLoggedIn())
                    val supportFragmentManager = activity.supportFragmentManager
                    // The pager adapter gets the activity's fragment manager, so the page
                    // fragments belong to the activity.
                    val channelPagerAdapter = ChannelPagerAdapter(activity, supportFragmentManager)
                    binding.contentsViewPager.setAdapter(channelPagerAdapter)
                    val viewPager = binding.contentsViewPager
                    // The tabs are linked after the adapter is set, so they are filled from its
                    // pages straight away.
                    binding.contentsTab.setupWithViewPager(viewPager)
                    activity.setupControls(ServiceLocator.of(activity).isLoggedIn())
                } else if (entryCopy is ChannelLoadingState) {
                    // The loading bar is shown when loading is true and set to GONE otherwise, so
                    // it takes no layout space while hidden.
                    activity.binding.controls.loadingBar.visibility = if (entryCopy.loading) android.view.View.VISIBLE else android.view.View.GONE
                } else if (entryCopy is ChannelListRequested) {
                    // Two events go to the default EventBus in this order: a navigation to the
                    // channel list, then a notice that the list changed.
                    org.greenrobot.eventbus.EventBus.getDefault()
                        .post(NavigateEvent(ChannelListTarget.ChannelList))
                    org.greenrobot.eventbus.EventBus.getDefault().post(ChannelListUpdatedEvent())
                } else if (entryCopy is SkuContentState) {
                    val content = entryCopy.content
                    val skus = entryCopy.skus
                    activity.launchJsonTask(
                        activity,
                        activity.buildBuyItemInfo(
                            content,
                            skus as List<String>,
                            CdsListener.CHANNEL_DETAILS
                        ),
                        content.publicId,
                        content.name,
                        content.contentType
                    )
                }
                return Unit
            }
            // Renders a channel's EPG entries. Any ChannelEpgLoaded entry clears the empty flag
            // before its list is checked.
            6 -> {
                val entry = p1 as FeedEntry
                val fragment = target as ChannelEpgFragment
                if (entry is ChannelEpgLoaded) {
                    val value = entry.items
                    fragment.binding.setShowEmpty(false)
                    // An empty EPG list leaves the progress indicator showing. The empty message
                    // is driven only by BooleanState entries.
                    if (value.isEmpty()) {
                        fragment.binding.setShowProgress(true)
                    } else {
                        fragment.binding.setShowProgress(false)
                        val binding = fragment.binding
                        // A new layout manager and a new adapter replace the old ones on every
                        // non-empty loaded entry.
                        binding.list.setLayoutManager(LinearLayoutManager(fragment.requireContext()))
                        // The cast requires an ArrayList at runtime, and any other List
                        // implementation throws ClassCastException.
                        binding.list.setAdapter(EpgAdapter(value as ArrayList<CdsEpg>, fragment.detailsHandler))
                    }
                }else if (entry is BooleanState) {
                    fragment.binding.setShowEmpty(entry.enabled)
                }else if (entry is DefaultTextState) {
                    // A text state is shown as a dialog titled with the cds library's app_name
                    // string.
                    UiUtils.showDialog(fragment.requireContext(), uy.com.tordevel.cds.R.string.app_name, entry.text)
                }
                return Unit
            }
            // The empty view is shown only when three things hold: the source refresh is
            // NotLoading, append has reached the end of pagination, and the adapter holds no
            // items. For example, a finished refresh with 0 items sets visible to true; 3 items,
            // or a refresh still Loading, leave it false.
            7 -> {
                val state = p1 as CombinedLoadStates
                val fragment = target as ChannelVideosFragment
                val binding = fragment.binding
                var visible = false
                if (state.source.refresh is LoadState.NotLoading) {
                    val append = state.append
                    if (append.endOfPaginationReached) {
                        val adapter = fragment.adapter
                        if (adapter.itemCount < 1) {
                            visible = true
                        }
                    }
                }
                // visible is written on every load-state change, so the empty view hides again as
                // soon as any condition fails.
                binding.setVisible(visible)
                return Unit
            }
            // For results, logs a view_search_results event with the current query, rebuilds the
            // filter tabs and adds each result list to fragment.results in tab order.
            10 -> {
                val state = p1 as SearchUiState
                val fragment = target as SearchFragment
                if (state is SearchResultsState) {
                    val query = fragment.query
                    val analytics = Firebase.analytics
                    val parametersBuilder = ParametersBuilder()
                    parametersBuilder.param("search_term", query)
                    analytics.logEvent("view_search_results", parametersBuilder.bundle)
                    val value = state.items
                    // Old tabs and tab listeners are removed first so that the new result set does
                    // not stack on the previous one.
                    fragment.binding.filterTabs.removeAllTabs()
                    fragment.binding.filterTabs.clearOnTabSelectedListeners()
                    if (value.isEmpty()) {
                        fragment.setQueryText(fragment.getString(R.string.msg_search_fragment_no_result))
                    } else {
                        fragment.setQueryText("")
                        // The first pair's contents are shown at once, which matches the first tab
                        // because TabLayout selects the first tab added.
                        fragment.showResults(value.first().second as List<CdsContent>)
                        for (pair in value) {
                            // Each pair adds one list to results and one tab, in the same order,
                            // so a tab position lines up with its list.
                            fragment.results.add(pair.second as List<CdsContent>)
                            val displayName = (pair.first as SearchTypeFilter).displayName
                            val binding = fragment.binding
                            val filterTabs = binding.filterTabs
                            filterTabs.addTab(filterTabs.newTab().setText(displayName))
                        }
                        // The listener is attached only after every tab exists, so the automatic
                        // selection of the first tab does not trigger it.
                        fragment.binding.filterTabs.addOnTabSelectedListener(SearchTabListener(fragment))
                    }
                    // Loading ends for both empty and non-empty results.
                    fragment.binding.setLoading(false)
                } else if (state is SearchLoadingState) {
                    fragment.binding.setLoading(true)
                }
                return Unit
            }
            // Registers the push token using target as the context; the argument is ignored and
            // null is passed as the second parameter.
            11 -> {
                PushClient.getInstance().registerToken(target as Context, null)
                return Unit
            }
            // Renders one element for a collection's text form. An element that is the collection
            // itself prints as (this Collection) instead of recursing without end. A null element
            // prints as "null".
            12 -> {
                val element = p1
                val abstractCollection = target as kotlin.collections.AbstractCollection<*>
                return if (element === abstractCollection) "(this Collection)" else element.toString()
            }
            // Renders one map entry as key=value, and a key or value that is the map itself prints
            // as (this Map). For example, key "a" with value 1 gives "a=1".
            13 -> {
                val entry = p1 as Map.Entry<*, *>
                val abstractMap = target as kotlin.collections.AbstractMap<*, *>
                val sb = StringBuilder()
                val key = entry.key
                sb.append(if (key === abstractMap) "(this Map)" else key.toString()); sb.append('=')
                val value = entry.value
                return sb.append(if (value === abstractMap) "(this Map)" else value.toString()).toString()
            }
            // Only a false argument clears the login-or-create loading flag; true changes nothing
            // here.
            14 -> {
                if (!(p1 as Boolean)) {
                    (target as LoginOrCreateFragment).binding.setLoading(false)
                }
                return Unit
            }
            // Settings activity feed entries. An entry of an unlisted type is ignored without
            // throwing.
            17 -> {
                val entry = p1 as FeedEntry
                val activity = target as SettingsActivity
                if (entry is app.cds.viewmodel.LoadingState) {
                    // The overlay follows the entry's loading flag directly, in both directions.
                    activity.binding.setShowOverlay(entry.loading)
                } else if (entry is SettingsDeviceSelected) {
                    // The selected device's content is handed to the view model's cast call.
                    activity.getViewModel().castToDevice(entry.content)
                } else if (entry is SetupContentState) {
                    // The overlay is hidden before handleContentClick runs, which is the reverse
                    // of branch 5, where loading is cleared after it.
                    activity.binding.setShowOverlay(false)
                    activity.handleContentClick(
                        activity,
                        entry.setup,
                        entry.content
                    )
                } else if (entry is ContentNotCasteable) {
                    activity.binding.setShowOverlay(false)
                    UiUtils.showMessageDialog(
                        activity,
                        activity.getString(R.string.non_casteable_content_message)
                    )
                } else if (entry is SettingsNavigate) {
                    // The entry's access state is passed with the content, and handleAccessState
                    // decides what to do with them.
                    activity.handleAccessState(
                        entry.content,
                        entry.accessState
                    )
                } else if (entry is SkuContentState) {
                    val content = entry.content
                    // Makes the same purchase call as branch 5, but marks the origin as
                    // CdsListener.SETTINGS.
                    activity.launchJsonTask(
                        activity,
                        activity.buildBuyItemInfo(
                            content,
                            entry.skus as List<String>,
                            CdsListener.SETTINGS
                        ),
                        content.publicId,
                        content.name,
                        content.contentType
                    )
                }
                return Unit
            }
            // Associated services. A null list is treated as a login failure and puts login_error
            // both in a message and in the title. A subtype not listed here throws.
            18 -> {
                val state = p1 as AssociatedServicesState
                val fragment = target as AssociatedServicesFragment
                if (state is ItemList) {
                    val list = state.items
                    if (list != null) {
                        val adapter = fragment.adapter
                        // The adapter's services list is replaced, not merged, before the redraw.
                        adapter.services = list as List<ElonUserService>
                        adapter.notifyDataSetChanged()
                        // The action is disabled whenever a list arrives, empty or not.
                        fragment.binding.setActionEnabled(false)
                        // An empty list puts the empty label in the title, and a non-empty list
                        // clears the title to "".
                        if (list.isEmpty()) {
                            fragment.binding.setTitle(fragment.getString(R.string.empty_associated_services_lbl))
                        } else {
                            fragment.binding.setTitle("")
                        }
                    } else {
                        fragment.showMessage(fragment.getString(R.string.login_error))
                        fragment.binding.setTitle(fragment.getString(R.string.login_error))
                    }
                }else if (state is ErrorUiState) {
                    fragment.showMessage(state.errorMessage)
                }else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Device sessions. The number of sessions goes into the deviceName field and the
            // configured maximum into deviceModel; for example, 2 sessions and a limit of 4 set
            // "2" and "4".
            19 -> {
                val state = p1 as DevicesState
                val fragment = target as DevicesConfigFragment
                if (state is UserSessionsState) {
                    val sessions = state.sessions
                    fragment.binding.setDeviceName(sessions.size.toString())
                    fragment.binding.setDeviceModel(AppConfigRepository.maxConcurrentSessions.toString())
                    val adapter = fragment.adapter
                    adapter.sessions = sessions
                    adapter.notifyDataSetChanged()
                }else if (state is app.notifications2.SignOutState) {
                    fragment.binding.setConnected(false)
                    val requireActivity = fragment.requireActivity()
                    // Sign-out is started from the host activity with request code 201, so the
                    // result goes back to the activity and not the fragment.
                    requireActivity.startActivityForResult(Intent(requireActivity, SignOutActivity::class.java), 201)
                }else if (state is RefreshDevicesState) {
                    fragment.refreshDevices()
                }else if (state is EnabledState) {
                    fragment.binding.setConnected(state.enabled)
                }
                return Unit
            }
            // My list entries. A subtype not listed here throws.
            20 -> {
                val state = p1 as ContentTypeUiState
                val fragment = target as MyListDetailFragment
                if (state is ContentsUiState) {
                    val contents = state.contents
                    // expanded is true only when contents is empty. Contents arriving set enabled
                    // to false, and IdleState sets it back to true.
                    fragment.binding.setExpanded(contents.isEmpty())
                    val adapter = fragment.adapter
                    adapter.items = contents
                    adapter.notifyDataSetChanged()
                    fragment.binding.setEnabled(false)
                }else if (state is IdleState) {
                    fragment.binding.setEnabled(true)
                }else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Subscriptions. Three of the states set the button, loading and list flags together.
            // UrlResult leaves them as they are and opens the URL in a Custom Tab. A subtype not
            // listed here throws.
            21 -> {
                val state = p1 as SubscriptionsState
                val fragment = target as SubscriptionsFragment
                if (state is SubscriptionsLoading) {
                    fragment.binding.setShowButton(true)
                    fragment.binding.setLoading(false)
                    fragment.binding.setShowList(false)
                }else if (state is ItemsResult) {
                    val items = state.items
                    fragment.binding.setShowButton(false)
                    // Here loading follows emptiness: an empty result sets it to true, and a
                    // non-empty result sets it to false.
                    fragment.binding.setLoading(items.isEmpty())
                    fragment.binding.setShowList(false)
                    val binding = fragment.binding
                    // A vertical, non-reversed layout manager and a fresh adapter are set on every
                    // ItemsResult.
                    binding.listView.setLayoutManager(LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false))
                    binding.listView.setAdapter(SubscriptionAdapter(fragment, items))
                }else if (state is SubscriptionsEmpty) {
                    fragment.binding.setShowButton(false)
                    fragment.binding.setLoading(false)
                    fragment.binding.setShowList(true)
                }else if (state is UrlResult) {
                    val url = state.url
                    val build = CustomTabsIntent.Builder().build()
                    // The URL is set as the data of the Custom Tabs intent, which is started for
                    // result with request code 222, so the fragment receives the result.
                    build.intent.setData(Uri.parse(url))
                    fragment.startActivityForResult(build.intent, 222)
                }else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Runs as a descriptor builder block and sets the class-level annotations to an empty
            // list while the descriptor is built.
            22 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                return Unit
            }
            // Describes one descriptor element as name: serialName. For example, element 0 named
            // id with an Int descriptor gives "id: kotlin.Int". The index must lie in 0 until
            // elementsCount for both lookups.
            23 -> {
                val index = p1 as Int
                val serialDescriptor = target as SerialDescriptor
                return serialDescriptor.getElementName(index) + ": " + serialDescriptor.getElementDescriptor(index).serialName
            }
            // Account data and password screen states.
            25 -> {
                val state = p1 as MADataPasswordState
                val fragment = target as MADataPasswordFragment
                if (state is MADataPasswordProfileLoaded) {
                    val profile = state.profile
                    fragment.binding.setLoading(false)
                    // enabled is true only when the loaded profile is null. The profile binding
                    // and the button listener are set only when a profile exists.
                    fragment.binding.setEnabled(profile.isNull())
                    if (profile != null) {
                        fragment.binding.setProfile(profile)
                        // Each loaded profile sets a new debounced click listener, replacing the
                        // previous one.
                        fragment.binding.actionButton.setOnClickListener(DebouncedClickListener(ActionTask(fragment, 13)))
                    }
                }else if (state is MADataPasswordLoading) {
                    fragment.binding.setLoading(true)
                }else if (state is MADataPasswordOpenUrl) {
                    val url = state.url
                    // With no context, as when the fragment is detached, the URL is not opened.
                    val context = fragment.context ?: return Unit
                    // The URL opens in a Custom Tab with its title hidden.
                    CustomTabsIntent.Builder().setShowTitle(false).build().launchUrl(context, url)
                }
                return Unit
            }
            // Routes the splash screen. The render trace is stopped first whatever the state is,
            // then the state is compared by equality with the known states, and an unknown state
            // throws.
            26 -> {
                val splashState = p1 as SplashState
                val activity = target as SplashActivity
                // Stopping the trace before any navigation means the recorded span ends at the
                // routing decision.
                activity.renderTrace.stop()
                if (splashState == SplashOnboardingState) {
                    // The onboarding state shows the no-internet dialog, and the callback created
                    // with 0 runs from it.
                    UiUtils.showNoInternetDialog(activity, SplashNavigationCallback(activity, 0))
                }
                else if (splashState == SplashMainState) {
                    val intent = Intent(activity, MainActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK removes the splash and everything below
                    // it, so pressing back on the main screen does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                }
                else if (splashState == SplashDeepLinkState) {
                    val scheduledShowsStore = AppPreferences.scheduledShowsStore(activity)
                    val linkContent = activity.linkContent
                    // A non-empty link wins over every other check. DeepLinkActivity gets it as
                    // pushContent, the linkContenido extra is removed from the splash's intent,
                    // and the splash finishes.
                    if (linkContent != null && linkContent.length != 0) {
                        val intent = Intent(activity, DeepLinkActivity::class.java)
                        intent.putExtra("pushContent", activity.linkContent)
                        activity.startActivity(intent)
                        activity.intent.removeExtra("linkContenido")
                        activity.finish()
                        return Unit
                    } else if (!ServiceLocator.of(activity).isLoggedIn()) {
                        val preferences = scheduledShowsStore.preferences
                        // A signed-out user is sent to StartActivity only while the stored
                        // "onboarding" marker differs from this value. The marker is written
                        // before the launch, so the next start skips this screen and goes on
                        // to the main screen.
                        if (preferences.getString("onboarding", "") != "3.7.1") {
                            preferences.edit().putString("onboarding", "3.7.1").apply()
                            val intent = Intent(
                                activity,
                                StartActivity::class.java
                            )
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            activity.startActivity(intent)
                            return Unit
                        }
                    }
                    // This point is reached by logged-in users, and by signed-out users whose
                    // onboarding marker already matches.
                    val viewModel = (activity.viewModel as StartupViewModel)
                    // Opening the main screen runs in viewModelScope, so it is cancelled when the
                    // view model is cleared.
                    viewModel.viewModelScope.launch { SplashStateCollector(viewModel).collect() }
                }
                else if (splashState == SplashLiteState) {
                    val intent = Intent(activity, LiteModeActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                }
                else if (splashState == SplashForceUpdateState) {
                    val intent = Intent(activity, ForceUpdateActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                }
                else if (splashState == SplashSignOutState) {
                    // Sign-out here uses request code 201, the same code branch 19 uses.
                    activity.startActivityForResult(Intent(activity, SignOutActivity::class.java), 201)
                }
                else if (splashState == SplashUnsupportedState) {
                    // Unsupported device: a dialog with no title and an exit button, whose
                    // positive action runs the callback created with 1.
                    UiUtils.showDialog(
                        activity,
                        null,
                        activity.getString(R.string.error_unsupported_device),
                        activity.getString(R.string.exit),
                        positiveAction = SplashNavigationCallback(activity, 1)
                    )
                }else{
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Returns the serializer held as target; the argument is ignored.
            27 -> return target as KSerializer<*>
            // Initial paging load: passes at most the first 10 items, no previous key, and the
            // number of items passed as the next key. For example, 25 items give 10 items and next
            // key 10, and 4 items give 4 items and next key 4.
            28 -> {
                val list = p1 as List<Any?>
                val take = list.take(10)
                val nextPageKey = take.size
                (target as PageKeyedDataSource.LoadInitialCallback<Int, Any?>).onResult(take, null, nextPageKey)
                return Unit
            }
            else -> throw IllegalArgumentException("No StateDispatcher branch with id $id")
        }
    }
}
