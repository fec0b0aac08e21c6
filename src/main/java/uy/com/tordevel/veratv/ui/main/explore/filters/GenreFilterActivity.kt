/*
 * Shows a two-column grid of paged contents for one genre. The genre index and subtype come from
 * the launching intent, and a toolbar spinner lets the user switch genre. onCreate sets up the
 * toolbar and the grid, then reads the extras, finishing the screen when either extra is missing.
 * While started, the activity is registered on EventBus. The sticky SectionKey rebuilds the
 * spinner from the section's genres and gives a GenreSpinnerListener the section's first package
 * and classification. Pages submitted through handleGenrePagingData go to the grid adapter, whose
 * load states drive the loading and empty indicators through onLoadGenre.
 */
package uy.com.tordevel.veratv.ui.main.explore.filters

import activation.DrawableSpec
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import app.catalog.ItemSpacingDecoration
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.content.list.ContentAdapter
import app.databinding.ListBaseBinding
import app.events.SectionKey
import app.filters.GenreFilterViewModel
import app.main.callbacks.GenreSpinnerListener
import app.ui.adapter.SpinnerItem
import app.action.ContentActionHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity

class GenreFilterActivity : BaseActivity(), ContentActionHandler {

    lateinit var binding: ListBaseBinding

    /**
     * Spinner index to preselect, taken from the "genre" extra.
     */
    var genre: Int = 0
    private var subtype: String = ""

    /** The subtype extra the screen was opened with ("peliculas", "series", ...). */
    val genreSubtype: String get() = subtype

    val viewModel: GenreFilterViewModel by viewModels()

    /**
     * The listener passes the adapter itself, so onLoadGenre can read its item count.
     */
    private val adapter = ContentAdapter(this).also {
        it.addLoadStateListener { loadState -> onLoadGenre(loadState, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_genre_filter
        )
        binding.root.applyZeroInsets()
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.gradient_background, 4))
        configureToolbar(binding.containerToolbar)
        configureActionBar(true, false, true)
        binding.contentsList.layoutManager = GridLayoutManager(this, 2)
        binding.contentsList.addItemDecoration(
            ItemSpacingDecoration().apply { top = 0; left = 16; right = 16; bottom = 0 }
        )
        binding.contentsList.adapter = adapter
        val extras = intent.extras
        // Both extras are required. Note that finish() does not stop onCreate, so the layout and
        // grid are already set up at that point.
        if (extras != null && extras.containsKey("genre") && extras.containsKey("subtype")) {
            genre = extras.getInt("genre")
            subtype = extras.getString("subtype", "")
        } else {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits spinner updates to the started
        // period. The sticky SectionKey is delivered again on each registration, so the spinner is
        // rebuilt after every restart.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateFilterSpinner(event: SectionKey) {
        toolbarBinding?.secondSpinner?.apply {
            val genresList = ArrayList<SpinnerItem>().apply {
                // A null filters object or null genre list leaves the spinner list empty. Each
                // genre is paired with a null second value.
                event.section.filters?.genres?.forEachIndexed { index, s ->
                    add(SpinnerItem(index, Pair(s, null)))
                }
            }
            // Uses the first classification, or "" when filters is null or has no classifications;
            // for example, classifications ["A", "B"] give "A".
            val classification = event.section.filters.isNull().let {
                return@let if (it) {
                    ""
                } else {
                    var result = ""
                    if (event.section.filters?.classifications?.isNotEmpty() == true) {
                        result = event.section.filters?.classifications!!.first()
                    }
                    result
                }
            }

            // Built the same way as the classification, but from the first package. This local
            // value is separate from the subtype extra.
            val subType = event.section.filters.isNull().let {
                return@let if (it) {
                    ""
                } else {
                    var result = ""
                    if (event.section.filters?.packages?.isNotEmpty() == true) {
                        result = event.section.filters?.packages!!.first()
                    }
                    result
                }
            }

            setFragmentManager(supportFragmentManager)
            showBlurBackground = true
            setItems(genresList)
            setOnItemSelectedListener(
                GenreSpinnerListener(this@GenreFilterActivity, subType, classification)
            )
            // Preselects the index from the "genre" extra, which must fall inside genresList.
            setSelection(genre)
        }
    }

    /**
     * The first page's load drives the loading indicator; a finished load with no items shows the
     * empty state.
     */
    fun onLoadGenre(loadState: CombinedLoadStates, adapter: ContentAdapter) {
        // Only the refresh state is read, so loading later pages does not bring the loader back.
        // For example, a finished refresh with 0 items shows the empty state, while one with 12
        // items shows neither.
        binding.setLoading(loadState.refresh is LoadState.Loading)
        binding.setEmptyState(loadState.refresh is LoadState.NotLoading && adapter.itemCount == 0)
    }

    /** Shows the pages of the chosen genre. */
    fun handleGenrePagingData(pagingData: PagingData<Any>) {
        // Callers must pass pages of CdsContent. Because of type erasure, the cast is not checked
        // at this point.
        @Suppress("UNCHECKED_CAST")
        adapter.submitData(lifecycle, pagingData as PagingData<CdsContent>)
    }

    override fun onContentClick(content: CdsContent) {
    }
}
