/*
 * Runs a search screen whose search box sits in the host activity's toolbar and whose results fill
 * a grid. onActivityCreated takes the toolbar binding from the activity and starts observing
 * viewModel.results. setupSearchView then wires the search widget, but only when the fragment is
 * the primary navigation fragment on resume or when the toolbar is refreshed. Result states go
 * through StateDispatcher, and showResults picks the card orientation and column count from the
 * first result.
 */
package uy.com.tordevel.veratv.ui.main.search

import app.epg.MultiClickListener
import app.search.SearchCollapseListener
import app.search.SearchQueryListener
import app.search.SearchTabListener
import app.search.SearchViewModel
import app.search.SuggestionClickListener
import app.search.SuggestionCursorAdapter
import app.search2.SearchResultsAdapter
import app.search2.SearchResultsListener
import app.cds.AppConfigRepository
import app.ui.StateDispatcher
import app.rows.RowsListener
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.cursoradapter.widget.CursorAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.isNull
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.BaseActivity
import uy.com.tordevel.veratv.ui.base.fragment.BaseFragment
import app.databinding.ContentsFragmentBinding
import app.databinding.LayoutToolbarBinding
import app.home2.ImageOrientation

@StabilityInferred(parameters = 0)
class SearchFragment : BaseFragment(), SearchResultsListener {

    val viewModel: SearchViewModel by viewModels()
    private var listener: RowsListener? = null
    lateinit var binding: ContentsFragmentBinding
    var query = ""
    val results: MutableList<List<CdsContent>> = mutableListOf()
    lateinit var suggestionsAdapter: SuggestionCursorAdapter
    private var primaryNavigation = false
    var toolbarBinding: LayoutToolbarBinding? = null

    override fun onAttach(context: Context) {
        if (context is RowsListener) {
            listener = context
        }

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search,
            container,
            false
        )
        return binding.root
    }

    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        super.onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment)
        // Recorded so that onResume only sets up the shared toolbar search while this fragment is
        // the primary one.
        primaryNavigation = isPrimaryNavigationFragment
    }

    override fun onResume() {
        super.onResume()
        if (primaryNavigation) {
            setupSearchView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(SearchCollapseListener(view, this))
    }

    fun setupSearchView() {
        this.toolBarHandler.refresh()
        // Until onActivityCreated has stored the activity's toolbar binding, this returns early,
        // after the toolbar handler has already refreshed.
        if (this.toolbarBinding.isNull()) {
            return
        }
        val searchManager =
            activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = this.toolbarBinding?.searchView
        searchView?.setSearchableInfo(
            searchManager.getSearchableInfo(
                activity?.componentName
            )
        )

        val searchText = searchView?.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        // Suggestions appear after a single typed character instead of the default two.
        searchText?.threshold = 1

        searchView?.setOnQueryTextListener(SearchQueryListener(this))

        searchView?.setOnClickListener(MultiClickListener(2, searchView, this))
        // Clicking right after installing the listener runs MultiClickListener once during setup.
        searchView?.performClick()

        // The new adapter starts with no cursor; each setup call replaces the previous adapter and
        // listeners on the same search view.
        suggestionsAdapter = SuggestionCursorAdapter(
            requireContext(), R.layout.layout_suggestions_item,
            null,
            arrayOf(SearchManager.SUGGEST_COLUMN_TEXT_1),
            intArrayOf(R.id.item_label),
            CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        )
        searchView?.suggestionsAdapter = suggestionsAdapter

        searchView?.setOnSuggestionListener(SuggestionClickListener(searchView))
    }

    fun showResults(results: List<CdsContent>) {
        // Clearing the query text hides the show-all control and empties the title before the grid
        // is rebuilt.
        setQueryText("")
        // Only the first result decides the orientation. An empty list, a first item that is a
        // series, or a first item matching the movies category filter gives vertical cards; any
        // other first item gives horizontal ones.
        val orientation =
            if (
                !results.isEmpty() &&
                !results.first().isSerie() &&
                !results.first().isSearchableMovie(
                    AppConfigRepository.getCategoryFilter("peliculas")
                )
            ) {
                ImageOrientation.HORIZONTAL
            } else {
                ImageOrientation.VERTICAL
            }
        // For example, a first result that is a series gives VERTICAL and three columns, while
        // HORIZONTAL uses two.
        val spanCount = if (orientation == ImageOrientation.HORIZONTAL) {
            2
        } else {
            3
        }
        // Each call sets a new layout manager and adapter, so the previous results are replaced
        // rather than merged.
        binding.contentsList.layoutManager = GridLayoutManager(context, spanCount)
        binding.contentsList.adapter = SearchResultsAdapter(results, this, orientation, spanCount)
    }

    fun setQueryText(query: String) {
        // Show-all is on only for a non-empty query, so the search title set in onActivityCreated
        // turns it on and the empty string passed by showResults turns it off.
        binding.setShowAll(query.isNotEmpty())
        binding.setTitle(query)
    }

    override fun refreshToolbar() {
        this.setupSearchView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setQueryText(getString(R.string.title_search_fragment))

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        // The search's states (SearchQueryListener): loading, then one tab per section of results.
        viewModel.results.observe(viewLifecycleOwner) { StateDispatcher(this, 10)(it) }
        binding.filterTabs.addOnTabSelectedListener(SearchTabListener(this))
        // The toolbar handler must be a BaseActivity; setupSearchView checks its toolbar binding
        // before wiring the search view.
        val baseActivity = toolBarHandler as BaseActivity
        this.toolbarBinding = baseActivity.toolbarBinding
    }
}
