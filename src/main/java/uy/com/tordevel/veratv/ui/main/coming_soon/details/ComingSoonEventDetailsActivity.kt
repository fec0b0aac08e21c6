/*
 * Shows one upcoming event with its cover, start-date label, tags, mute and favorite state, and
 * buttons to set a reminder or share it. onCreate finds the content from a publicId extra, a
 * serialized content extra or a deep-link id, and finishes when none of these is present. Every
 * view model state is handed to an ActionHandler built on this activity. bindDetails stores the
 * content and fills the views, and most methods that act on the stored content do nothing while it
 * is null. The reminder icon is rebuilt from the scheduled shows in preferences on each bind and
 * on each onResume.
 */
package uy.com.tordevel.veratv.ui.main.coming_soon.details

import app.cds.viewmodel.ContentViewModel
import uy.com.tordevel.cds.models.*
import activation.DrawableSpec
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.errors.Analytics
import app.handlers.ActionHandler
import app.databinding.ContentBaseBinding
import app.comingsoon.ComingSoonViewModel
import app.events.AuthenticationEvent
import app.cds.favorites.FavoriteListType
import app.home2.ImageOrientation
import app.navigation.ContentScreen
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.action.FreeAvailability
import app.action.HiddenState
import app.action.PlayState
import app.prefs.ScheduledShowsStore
import app.reflect2.AppPreferences
import app.compat.ServiceLocator
import app.adapter.TagAdapter
import app.catalog.DateUtil
import app.catalog.UiUtils
import app.catalog.ContentSharer
import app.catalog.applyZeroInsets
import app.catalog.comingSoonLabel
import app.catalog.setInsetsListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ui.comingsoon.ComingSoonClickListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.veratv.ui.base.activity.DetailActivity

class ComingSoonEventDetailsActivity : DetailActivity(), ContentScreen {
    lateinit var binding: ContentBaseBinding
    @get:JvmName("screenViewModel")
    val viewModel: ComingSoonViewModel by viewModels()

    override fun getViewModel(): ContentViewModel = viewModel
    lateinit var prefsManager: ScheduledShowsStore
    var content: CdsContent? = null
    /**
     * Rebuilt from scratch by updateFavoriteButtons, so reminders removed elsewhere no longer
     * count.
     */
    val favoriteIds = LinkedHashSet<String>()
    var resumePending = false
    override fun setActionState(resumed: Boolean) {}
    /**
     * For a FreeAvailability state the content is cast to a device and resumePending is cleared;
     * any other state fetches the content's details instead.
     */
    override fun bindContent(state: PlayState) {
        setLoading(true)
        val content: CdsContent = content ?: return
        if (state is FreeAvailability) {
            resumePending = false
            viewModel.castToDevice(content)
            return
        }
        viewModel.fetchContentDetails(content)
    }

    override fun clearContent() {
        // Set as the details view's click action in updatePlaybackControls; it starts a fresh load
        // of the stored content.
        val content: CdsContent = content ?: return
        launchContentLoad(content)
    }

    fun showViewedContent(content: CdsContent) {
        // A view_item event is logged with the content's public id, name and type before binding,
        // and playback is not started, so bindDetails takes the hidePromo branch.
        Analytics.logContentEvent("view_item", content.publicId, content.name, content.contentType, null)
        bindDetails(content, false)
    }

    fun hidePromo() {
        // INVISIBLE, so the button keeps its layout space.
        binding.detailsEvent.favoriteButton.visibility = View.INVISIBLE
        content?.let { content ->
            viewModel.loadContentState(content, forceRefresh = true)
        }
    }

    fun bindDetails(content: CdsContent, startPlaying: Boolean) {
        // The content is stored first because every later step reads this.content rather than the
        // parameter.
        this.content = content
        setLoading(false)
        setupToolbar(binding.appBarToolbar.containerToolbar, getString(R.string.bottom_nav_coming_soon), true, false)
        this.content?.let { content ->
            val detailsEvent = binding.detailsEvent
            detailsEvent.setContent(content)
            // An event carries its own start date; any other content falls back to the event start
            // date in its type data, which can be null.
            val startDate = if (content is CdsEvent) {
                content.startDate
            } else {
                content.contentTypeData?.eventStartDate
            }
            val date = DateUtil.parseDate(startDate)
            detailsEvent.setSubtitle(comingSoonLabel(date, baseContext, true))
            // updatePlaybackControls, called below, sets the favorite flag again from the login
            // state, so its value is the one left on the view.
            detailsEvent.setFavorite(hasActiveSession())
            detailsEvent.setPlayer(HiddenState)
        }
        // The cover is sized to the width available in this activity and loaded with a horizontal
        // aspect ratio.
        val width = UiUtils.getAvailableWidth(this, 0)
        this.content?.let { content ->
            UiUtils.loadSizedImage(
                    binding.detailsEvent.coverImage,
                    content.horizontalImage,
                    width = width,
                    aspectRatio = ImageOrientation.HORIZONTAL
            )
        }
        updatePlaybackControls()
        this.content?.let { content ->
            viewModel.loadContentDetail(content)
        }
        updateFavoriteButtons()
        // Both branches ask the view model for the content's state: startPlayback with two true
        // flags, and hidePromo with forceRefresh after hiding the favorite button.
        if (startPlaying) {
            startPlayback()
        } else {
            hidePromo()
        }
        this.content?.let { content ->
            val contentTagsValue = content.contentTagsValue
            val tagsRecycle = binding.detailsEvent.itemsList
            val tagAdapter = TagAdapter(baseContext)
            tagsRecycle.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
            tagsRecycle.adapter = tagAdapter
            // Tags are copied only when the content has them; otherwise the new tag adapter keeps
            // its initial items.
            if (contentTagsValue != null) {
                tagAdapter.items.clear()
                tagAdapter.items.addAll(contentTagsValue)
            }
        }
    }

    fun updatePlaybackControls() {
        val content: CdsContent = content ?: return
        var signedIn = ServiceLocator.getInstance(this).isLoggedIn()
        // Live content stays muted until the user signs in
        var muted = !signedIn && (content.isSLIVE || content.isTLIVE)
        binding.detailsEvent.setMuted(muted)
        // Only signed-in users get the favorite control, the activity bound as the view's view
        // model, and a check of the content against the VIDEOS favorites list.
        if (signedIn) {
            binding.detailsEvent.setFavorite(true)
            binding.detailsEvent.setViewModel(this)
            viewModel.checkFavorite(content, FavoriteListType.VIDEOS)
        } else {
            binding.detailsEvent.setFavorite(false)
        }
        val detailsEvent = binding.detailsEvent
        detailsEvent.setClickListener { clearContent() }
    }

    fun setLoading(loading: Boolean) {
        binding.setLoading(loading)
    }

    override fun showContent() {}
    fun startPlayback() {
        val content: CdsContent = content ?: return
        viewModel.loadContentState(content, true, true)
    }

    fun updateFavoriteButtons() {
        // The ids are rebuilt even when content is null, so after this call favoriteIds matches
        // preferences.
        val scheduledIds = prefsManager.getScheduledShows()
        favoriteIds.clear()
        if (scheduledIds != null) {
            favoriteIds.addAll(scheduledIds)
        }
        val content = content ?: return
        // Content whose publicId is already scheduled shows the check icon; any other content
        // shows the remember icon.
        if (favoriteIds.contains(content.publicId)) {
            binding.detailsEvent.rememberButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_simple_check, 0, 0)
        } else {
            binding.detailsEvent.rememberButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_remember_me, 0, 0)
        }
        binding.detailsEvent.rememberButton.setOnClickListener(ComingSoonClickListener(this, content, 0))
        binding.detailsEvent.shareButton.setOnClickListener {
            // The share intent is built inside lifecycleScope, so the coroutine is cancelled if
            // the activity is destroyed first.
            lifecycleScope.launch { startActivity(ContentSharer.createShareIntent(this@ComingSoonEventDetailsActivity, content)) }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthenticationEvent(event: AuthenticationEvent) {
        // After sign-in the content state is requested again, and the mute and favorite controls
        // are recomputed from the new login status.
        hidePromo()
        updatePlaybackControls()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coming_soon_event_details)
        binding.root.applyZeroInsets()
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.gradient_background, 4))
        // Assigned before the extras are read, because the content-extra path reaches
        // updateFavoriteButtons through bindDetails, and that method reads prefsManager.
        prefsManager = AppPreferences.getInstance(this)
        viewModel.state.observe(this) {
            ActionHandler(this, 12)(it)
        }
        val intent = getIntent()
        val extras = intent.getExtras()
        val uri = intent.getData()
        // A publicId extra takes precedence over a content extra. Only when neither is present is
        // the intent treated as a deep link, and an intent that matches none of the three finishes
        // the activity.
        if (extras == null || !(extras.containsKey("publicId"))) {
            if (extras == null || !(extras.containsKey("content"))) {
                if (isDeepLinkForThisApp(intent) && uri != null) {
                    val queryParameter = uri.getQueryParameter("id")
                    if (queryParameter != null) {
                        // content has not been set on this path, so the name passed here is null.
                        Analytics.logDeepLink(4, queryParameter, content?.name)
                        viewModel.loadContentByType(queryParameter, ContentType.EVENT)
                        return
                    }
                }
                finish()
            } else {
                // The serialized content is bound right away; the other two paths only ask the
                // view model to load it.
                val extra = extras.getSerializable("content") as CdsContent
                showViewedContent(extra)
            }
        } else {
            val string = extras.getString("publicId", "")!!
            viewModel.loadPublicContent(string, hasActiveSession())
        }
    }

    override fun onResume() {
        super.onResume()
        // Scheduled shows are read again each time the activity returns to the foreground, so a
        // reminder changed on another screen shows in the icon.
        updateFavoriteButtons()
    }
}
