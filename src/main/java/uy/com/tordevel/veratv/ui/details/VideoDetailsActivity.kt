/*
 * Shows the details of one video, taking its id from the "publicId" extra or, failing that, from
 * the "id" query parameter of a deep link, and finishing when neither gives an id. The view model
 * loads the video and emits it through mediaPlayState, which feeds bindVideo. bindVideo stores it
 * in `video`, fills the bottom bar, poster and trailer image, requests related videos and starts
 * loading playback state. Tapping items in the related list rebinds the screen to another video.
 * Most actions guard on `video`, so they do nothing before the first bind, and cast details appear
 * only under the GPS location mode.
 */
package uy.com.tordevel.veratv.ui.details

import app.cds.viewmodel.ContentViewModel
import uy.com.tordevel.cds.models.*
import activation.DrawableSpec
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.FreeAvailability
import app.action.HiddenState
import app.action.PlayState
import app.action.DetailFactoryLambda
import app.action.VideoDetailsEventHandler
import app.content2.FunctionObserver
import app.action.VideoListViewModel
import app.events2.CastingState
import app.catalog.DateUtil
import app.catalog.UiUtils
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.action.ContentActionHandler
import app.databinding.DetailScreenBinding
import app.eventaccess.setup.AppFlavor
import app.events.AuthenticationEvent
import app.events.ContentRefreshEvent
import app.home.rows.ContentAdapter
import app.home2.ImageOrientation
import app.navigation.ContentScreen
import app.startup.DefaultLocationMode
import com.bitmovin.player.casting.BitmovinCastManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsVideo
import uy.com.tordevel.veratv.ui.base.activity.DetailActivity
import uy.com.tordevel.veratv.ui.onboarding.SignInLandingActivity

class VideoDetailsActivity : DetailActivity(), ContentScreen, ContentActionHandler {

    /**
     * Assigned in onCreate, so any use before setContentView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailScreenBinding
    /**
     * Stays null until bindVideo runs, and every action below checks it with let.
     */
    var video: CdsVideo? = null
    /**
     * Renaming the getter keeps this property from generating a getViewModel() that would clash
     * with the override below, which returns ContentViewModel.
     */
    @get:JvmName("screenViewModel")
    val viewModel: VideoListViewModel by viewModels(factoryProducer = DetailFactoryLambda(this))

    override fun getViewModel(): ContentViewModel = viewModel
    /**
     * The callback casts each item to CdsVideo and rebinds with autoplay, so the adapter must only
     * hold videos.
     */
    val relatedAdapter = ContentAdapter(
        null,
        { bindVideo(it as CdsVideo, true) },
        null
    )
    internal var isLoading = false


    fun onContentChanged(content: CdsContent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_details)

        binding.root.applyZeroInsets()
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.gradient_background, 4))

        //Cast controller update
        if (DefaultLocationMode.defaultLocationMode == AppFlavor.GPS)
            BitmovinCastManager.getInstance().updateContext(this)

        var intent = getIntent()

        binding.content.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.content.recyclerView.adapter = relatedAdapter


        val intentBundle = intent.extras
        val data = intent.data
        // Extras win over the deep link, so an intent carrying both loads "publicId". If that key
        // maps to null, getString returns "" and "" is requested.
        if (intentBundle != null && intentBundle.containsKey("publicId")) {
            val contentId = intentBundle.getString("publicId", "")
            viewModel.loadContentByType(contentId, ContentType.VIDEO)
        } else if (isDeepLinkForThisApp(intent) && data != null) {
            val id = data.getQueryParameter("id")
            if (id != null) {
                viewModel.loadContentByType(id, ContentType.VIDEO)
            } else finish()
        } else {
            // finish() does not end onCreate, so the observers below are still registered.
            finish()
        }


        binding.scrollView.scrollTo(0, 0)
        // Every emission rebinds with autoplay false, which routes playback through playVideo.
        viewModel.mediaPlayState.observe(this) { content ->
            bindVideo(content, false)
        }
        viewModel.state.observe(this, FunctionObserver(VideoDetailsEventHandler(this, 0), 18))
        inflateMiniController()
    }

    /**
     * Shows loading and posts a ContentRefreshEvent first. With FreeAvailability the video is
     * cast; any other state fetches details. Without a bound video only those first two steps
     * happen.
     */
    override fun bindContent(playState: PlayState) {
        setLoading(true)
        EventBus.getDefault().post(ContentRefreshEvent());

        video?.let { content ->
            if (playState is FreeAvailability) {
                viewModel.castToDevice(content)
            } else {
                viewModel.fetchContentDetails(content)
            }
        }
    }

    /**
     * Does nothing until a video is bound.
     */
    override fun clearContent() {
        video?.let {
            launchContentLoad(it)
        }
    }

    /**
     * Differs from resumePlayback only in passing false as the second argument to
     * loadContentState.
     */
    fun playVideo() {
        video?.let {
            viewModel.loadContentState(it, false, true)
        }

    }

    /**
     * `video` is set first, and because content is non-null, the later let blocks always run
     * against it.
     */
    fun bindVideo(content: CdsVideo, autoplay: Boolean) {

        video = content

        setProgressVisible(false)
        setupToolbar(binding.header.containerToolbar)

        video?.let {
            binding.bottomBar.apply {
                setContent(it)
                // Genres are joined with " | ", so ["Drama", "Comedy"] becomes "Drama | Comedy".
                setRating(it.getGenreList().joinToString(" | "))
                setDuration(DateUtil.formatMinutes(it.length_seconds))
                // A null or empty actor string leaves the field blank instead of formatting an
                // empty cast line.
                setTitle(
                    if (it.actors.isNullOrEmpty()) {
                        ""
                    } else {
                        getString(R.string.content_casting_info_txt, it.actors)
                    }
                )

                setDescription(
                    if (it.directors.isNullOrEmpty()) "" else getString(
                        R.string.content_direction_info_txt,
                        it.directors
                    )
                )
                setCategory(this@VideoDetailsActivity)
                setWatched(hasActiveSession())
                setImage(HiddenState)
            }
        }

        // autoplay is true only for picks from the related list; the mediaPlayState observer
        // passes false.
        if (autoplay)
            resumePlayback()
        else playVideo()

        video?.let {
            binding.bottomBar.posterView.run {
                UiUtils.loadSizedImage(
                    this,
                    url = it.verticalImage,
                    width = UiUtils.getAvailableWidth(this@VideoDetailsActivity, 0),
                    aspectRatio = ImageOrientation.HORIZONTAL
                )
            }

        }

        updateCastStatus()

        video?.let {
            // Related videos are requested for each bound video, so picking one refreshes the
            // list.
            viewModel.loadVideoListCoroutine(it)
        }


        // The trailer area is shown, with its image and click handler, only when trailerUrl is
        // non-null.
        video?.let { videoContent ->
            if (videoContent.trailerUrl != null) {
                binding.setHasTrailer(true)
                binding.emptyState.setExpanded(true)
                UiUtils.loadImageWithDefaults(
                    binding.emptyState.imageView,
                    url = videoContent.horizontalImage
                )

                binding.emptyState.imageView.setOnClickListener {
                    playContent(videoContent)
                }
            } else {
                // Hide trailer image
                binding.setHasTrailer(false)
            }

        }
    }

    /**
     * Also called on resume and after authentication. It first rebinds the bottom bar layout and
     * only then adds cast details.
     */
    fun updateCastStatus() {
        video?.let {
            bindContentLayout(it, binding.bottomBar)

            if (DefaultLocationMode.defaultLocationMode == AppFlavor.GPS) {
                if (it.isCastEnabled) {
                    // One shared CastingState is created lazily with an empty device name. Until
                    // something else sets the name, the cast description is formatted with "".
                    if (CastingState.instance == null) {
                        val session = CastingState()
                        session.deviceName = ""
                        CastingState.instance = session
                    }

                    val castSession = CastingState.instance!!

                    // Matches only while casting, when the session's content id equals this
                    // video's id, and when no variant is set on the session.
                    val hasMatch =
                        CastingState.isConnected() && castSession.contentId != null && it.getId() == castSession.contentId && castSession.variantId == null
                    binding.bottomBar.setFavorite(hasMatch)
                    val description =
                        getString(R.string.reproducing_content_in, castSession.deviceName)
                    binding.bottomBar.setCastInfo(description)
                }
            }
        }

    }

    /**
     * Toggles only the empty state. setLoading below also records isLoading and the watched flag.
     */
    fun setProgressVisible(visible: Boolean) {
        binding.setEmpty(visible)
    }

    /**
     * The watched flag is the inverse of loading, so setLoading(true) turns it off.
     */
    fun setLoading(value: Boolean) {
        isLoading = value
        binding.setEmpty(value)
        binding.bottomBar.setWatched(!value)

    }

    /**
     * Signed-in users toggle the watchlist entry for the bound video. Everyone else gets a sign-in
     * dialog whose action opens SignInLandingActivity.
     */
    override fun showContent() {
        if (hasActiveSession()) {
            video?.let {
                toggleWatchlist(it)
            }
        } else {
            UiUtils.showSignInDialog(this, R.string.need_login_to_add_my_list_message) {
                startActivity(Intent(this, SignInLandingActivity::class.java))
            }
        }
    }

    /**
     * Active shows the checked icon tinted with the accent color; inactive shows the add icon
     * tinted with the light primary color.
     */
    override fun setActionState(active: Boolean) {
        if (active) {
            binding.bottomBar.toolbarBinding.addIcon.setImageResource(R.drawable.ic_icon_checked)
            binding.bottomBar.toolbarBinding.addIcon.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.bottomBar.toolbarBinding.addIcon.setImageResource(R.drawable.ic_add_icon)
            binding.bottomBar.toolbarBinding.addIcon.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryLight
                ), PorterDuff.Mode.SRC_IN
            )
        }

    }


    /**
     * Passes true as the second argument to loadContentState, the only difference from playVideo.
     */
    fun resumePlayback() {
        video?.let {
            viewModel.loadContentState(it, true, true)

        }
    }


    /**
     * Because the subscription is sticky, once registered this also receives the most recent
     * AuthenticationEvent. It then reloads playback state and cast info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAuthenticationEvent(event: AuthenticationEvent) {
        playVideo()
        updateCastStatus()
    }


    override fun onPause() {
        super.onPause()
        // Pauses only a player that reports it is playing; a missing view or player is skipped
        // through the safe calls.
        if (preferences?.playerView?.player?.isPlaying == true) {
            preferences?.playerView?.player?.pause()
        }

    }

    override fun onResume() {
        super.onResume()
        // Makes the share button clickable again on every resume.
        binding.bottomBar.shareButton.isClickable = true
        // Cast info is refreshed only after a video has been bound.
        if (!video.isNull()) {
            updateCastStatus()
        }
    }
}
