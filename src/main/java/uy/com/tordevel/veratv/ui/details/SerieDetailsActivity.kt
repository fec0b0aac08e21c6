/*
 * Shows a series' details: header text, poster, season tabs, a horizontal episode list and an
 * optional trailer player. onCreate inflates the layout, builds the episode adapter and observes
 * viewModel.content through ActivityObserver. It then asks the view model to load the series,
 * using a publicId extra or a deep-link id, and closes the screen when neither is present.
 * bindSerie fills the header, adds one tab per season and shows the first season; bindSeason
 * either shows episodes already present or asks the view model for them. serie is set only in
 * bindSerie, so the overrides and refresh methods that read it need bindSerie to have run first.
 */
package uy.com.tordevel.veratv.ui.details

import app.cds.viewmodel.ContentViewModel
import uy.com.tordevel.cds.models.*
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.action.DetailFactoryLambda
import app.action.ContentDetailsViewModel
import app.action.HiddenState
import app.action.PlayState
import app.action.RentAvailability
import app.action.SectionType
import app.action.SeasonTabListener
import app.action.SignInAction
import app.action.SubscriptionAvailability
import app.auth.flow.ActivityObserver
import app.catalog.UiUtils
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.catalog.setSelectedTabStyle
import app.compat.ServiceLocator
import app.errors.Analytics
import app.events.AuthenticationEvent
import app.events.ContentRefreshEvent
import app.home.rows.ContentAdapter
import app.home2.ImageOrientation
import app.databinding.TabsBinding
import app.navigation.ContentScreen
import app.player.PlayerController
import activation.DrawableSpec
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsSerie
import uy.com.tordevel.cds.models.CdsTemporada
import uy.com.tordevel.veratv.ui.base.activity.DetailActivity

@StabilityInferred(parameters = 0)
class SerieDetailsActivity : DetailActivity(), ContentScreen {
    /**
     * The JVM getter is renamed because a property named viewModel would otherwise compile to
     * getViewModel(), clashing with the override below.
     */
    @get:JvmName("screenViewModel")
    val viewModel: ContentDetailsViewModel by viewModels(factoryProducer = DetailFactoryLambda(this))

    override fun getViewModel(): ContentViewModel = viewModel

    /**
     * Assigned only by bindSerie; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var serie: CdsSerie

    var content: CdsContent? = null


    var seasonIndex = 0

    var firstEpisode: CdsContent? = null

    var loadingShown = false

    lateinit var binding: TabsBinding

    lateinit var listAdapter: ContentAdapter

    private var actionsEnabled = false

    /**
     * Empty until onCreate reads the extra or deep-link id; onAuthenticationEvent reuses it to
     * reload the series.
     */
    var publicId = ""

    /**
     * SRC_IN tinting keeps the icon's shape and replaces its colors: accent when checked, primary
     * light otherwise.
     */
    override fun setActionState(checked: Boolean) {
        if (checked) {
            binding.pagerList.toolbarBinding.addIcon.setImageResource(R.drawable.ic_icon_checked)
            binding.pagerList.toolbarBinding.addIcon.setColorFilter(
                ContextCompat.getColor(this, R.color.colorAccent),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.pagerList.toolbarBinding.addIcon.setImageResource(R.drawable.ic_add_icon)
            binding.pagerList.toolbarBinding.addIcon.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryLight),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * The refresh event is posted before reloading. Rent and subscription availability states
     * refetch full details from serie; any other state reloads by the series id.
     */
    override fun bindContent(playState: PlayState) {
        EventBus.getDefault().post(ContentRefreshEvent())
        if (playState is RentAvailability || playState is SubscriptionAvailability) {
            viewModel.fetchContentDetails(serie)
        } else {
            viewModel.loadContentById(serie.id.toString())
        }
    }

    override fun clearContent() {
        launchContentLoad(serie)
    }

    /**
     * Only runs with an active session; refreshSerie makes the same call with true as the first
     * flag.
     */
    fun loadSerieState() {
        if (hasActiveSession()) {
            viewModel.loadContentState(serie, false, true)
        }
    }

    fun setupEpisodeList() {
        listAdapter = createEpisodeAdapter()

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.layoutManager = layoutManager
        listAdapter.orientation = ImageOrientation.HORIZONTAL
        binding.recycler.adapter = listAdapter
    }

    /**
     * Login state is read once, when the adapter is built. A logged-out click shows the
     * login-required dialog instead of playing, which is why onAuthenticationEvent rebuilds the
     * adapter.
     */
    fun createEpisodeAdapter(): ContentAdapter {
        val isSubscriptionSection = ServiceLocator.getInstance(this).isLoggedIn()
        return ContentAdapter(
            R.layout.item_season_video_content,
            { if (isSubscriptionSection) playContent(it) else UiUtils.showDialog(this, uy.com.tordevel.cds.R.string.app_name, getString(R.string.login_required_default_msg)) },
            SectionType(0)
        )
    }

    /**
     * Disables the binding first, then fills the header, starts a state load, loads the poster,
     * builds season tabs and sets up the trailer.
     */
    fun bindSerie(serie: CdsSerie, refresh: Boolean) {
        this.serie = serie
        setBindingEnabled(false)
        setupToolbar(binding.appBarInclude.containerToolbar, showBackButton = true)

        val content = binding.pagerList
        content.setContent(serie)

        // Genres are joined with " | ", so ["Drama", "Crime"] becomes "Drama | Crime".
        content.setRating(serie.getGenreList().joinToString(" | "))

        // Stays empty when temporadas is null; with 3 seasons the plural resource gets 3 both as
        // the quantity and as the format argument.
        var quantityText = ""
        val seasonList = serie.temporadas
        if (seasonList != null) {
            quantityText = resources.getQuantityString(
                R.plurals.number_of_seasons_txt,
                seasonList.size, seasonList.size
            )
        }

        content.setDuration(quantityText)

        var castingTxt = ""
        // Cast and director lines are set only when their source text is non-empty; otherwise the
        // empty string clears the field.
        if (!serie.serieActores.isNullOrEmpty()) {
            castingTxt = getString(R.string.content_casting_info_txt, serie.serieActores)
        }
        content.setTitle(castingTxt)

        var directionTxt = ""
        if (!serie.serieDirectores.isNullOrEmpty()) {
            directionTxt = getString(R.string.content_direction_info_txt, serie.serieDirectores)
        }
        content.setDate(directionTxt)

        content.setCategory(this)

        content.setWatched(hasActiveSession())

        content.setImage(HiddenState)

        // A refresh forces a state reload; otherwise the state is loaded only when a session is
        // active.
        if (refresh) {
            refreshSerie()
        } else {
            loadSerieState()
        }

        UiUtils.loadSizedImage(
            binding.pagerList.posterView,
            serie.verticalImage,
            width = UiUtils.getAvailableWidth(this, 0),
            aspectRatio = ImageOrientation.HORIZONTAL
        )

        bindContentLayout(serie, content)

        val seasons: List<CdsTemporada>? = serie.temporadas
        if (!seasons.isNullOrEmpty()) {
            with(binding.tabs) {
                // Clearing first keeps repeated calls from appending a second set of season tabs.
                removeAllTabs()
                for (season in seasons) {
                    val tab = newTab().setText(season.nombreTemporada)
                    addTab(tab)
                    // TabLayout selects a tab added to an empty layout, so the first season gets
                    // the selected style.
                    tab.setSelectedTabStyle(tab.isSelected)
                }

                getTabAt(childCount)?.view?.setPadding(
                    resources.getInteger(R.integer.default_tab_padding_left),
                    resources.getInteger(R.integer.default_tab_padding_top),
                    resources.getInteger(R.integer.default_tab_padding_right),
                    resources.getInteger(R.integer.default_tab_padding_bottom)
                )

                // The listener receives the same season list the tabs were built from, so tab
                // positions match list indexes.
                addOnTabSelectedListener(SeasonTabListener(this@SerieDetailsActivity, seasons))
            }

            // Matches the first tab, which is selected by default.
            bindSeason(seasons.first())
        }

        // Per setProgressVisible's note, setLoading controls whether the trailer is shown, so it
        // is true only when a trailer URL exists.
        if (serie.trailerUrl != null) {
            binding.setLoading(true)

            setupPlayer(serie)
        } else {
            binding.setLoading(false)
        }
    }

    /**
     * When the season carries no episodes, the view model is asked to load them by series and
     * season id, and the list is left unchanged for now.
     */
    fun bindSeason(season: CdsTemporada) {
        val episodes = season.infoCapitulos
        if (episodes.isNullOrEmpty()) {
            viewModel.loadSeason(season.idSerie.toString(), season.id.toString())
        } else {
            binding.setVisible(true)
            listAdapter.setContents(episodes)
        }
    }

    /**
     * With a session this toggles the series in the watchlist; without one it offers sign-in.
     */
    override fun showContent() {
        if (hasActiveSession()) {
            this@SerieDetailsActivity.toggleWatchlist(this.serie)
        } else {
            UiUtils.showSignInDialog(
                this@SerieDetailsActivity,
                R.string.need_login_to_add_my_list_message,
                SignInAction(this@SerieDetailsActivity, 0)
            )
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // The binding's setEnabled sets its loading variable, which shows the progress overlay;
        // setLoading there sets whether the trailer is shown.
        binding.setEnabled(visible)
    }

    fun showEmptyState(show: Boolean) {
        // Inverted: showing the empty state hides the content.
        binding.setVisible(!show)
    }

    fun setBindingEnabled(enabled: Boolean) {
        binding.setEnabled(enabled)
    }

    /**
     * Stores the flag, enables the binding, and sets the watched state to the opposite of enabled.
     */
    fun setActionsEnabled(enabled: Boolean) {
        actionsEnabled = enabled
        binding.setEnabled(enabled)
        binding.pagerList.setWatched(!enabled)
    }

    fun refreshSerie() {
        viewModel.loadContentState(serie, true, true)
    }

    /**
     * Being sticky, an AuthenticationEvent posted before this activity registers is delivered on
     * registration as well. The adapter is rebuilt so clicks use the new login state, and the
     * series is reloaded by publicId.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAuthenticationEvent(event: AuthenticationEvent) {
        listAdapter = createEpisodeAdapter()
        listAdapter.orientation = ImageOrientation.HORIZONTAL
        binding.recycler.adapter = listAdapter
        viewModel.loadContentByType(publicId, ContentType.SERIE)
    }

    /**
     * The binding must exist before setupEpisodeList and the observer, and the observer is
     * registered before any load request is issued.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_serie_details)

        binding.root.applyZeroInsets()
        setInsetsListener(
            window.decorView,
            DrawableSpec(
                R.drawable.gradient_background,
                4
            )
        )

        // The player controller is attached to the content layout inside the progress include.
        preferences = PlayerController(this.binding.progressInclude.contentLayout)

        setupEpisodeList()

        viewModel.content.observe(this, ActivityObserver(this, 1))

        setupEpisodeList()

        val extras = intent.extras
        val data = intent.data

        // Source order is the publicId extra, then a deep link's id query parameter; otherwise the
        // activity finishes. For example, a deep link with id=42 loads series 42, and one without
        // id finishes.
        if (extras != null && extras.containsKey("publicId")) {
            publicId = extras.getString("publicId", "")
            viewModel.loadContentByType(publicId, ContentType.SERIE)
        } else if (isDeepLinkForThisApp(intent)) {
            publicId = data?.getQueryParameter("id").orEmpty()
            // The name is logged only if serie is already initialized, otherwise null.
            Analytics.logContentEvent(4, publicId, if (::serie.isInitialized) serie.name else null)

            if (data != null) {
                val id = data.getQueryParameter("id")
                if (id != null) {
                    viewModel.loadContentByType(id, ContentType.SERIE)
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }

        // Starts the details view scrolled to the top.
        binding.scrollView.scrollTo(0, 0)

        inflateMiniController()
    }

    override fun onResume() {
        super.onResume()

        // Share is made clickable again each time the screen resumes.
        binding.pagerList.shareButton.setClickable(true)
    }
}
