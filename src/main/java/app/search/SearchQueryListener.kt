/*
 * Reacts to typing and submission in the search field. Each text change stores the text on the
 * fragment. When the text is non-empty, it queries the suggestions content provider and hands the
 * cursor to the suggestions adapter; empty text resets the title and the loading flag. Submission
 * normalizes the stored text and records it as a recent query and as an analytics event. It then
 * runs one search per view model filter in a coroutine, publishing a loading state and then the
 * sorted results to the view model's LiveData.
 */
package app.search

import android.app.SearchManager
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.SearchRecentSuggestions
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import app.cds.CdsRepository
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.SearchTypeFilter
import uy.com.tordevel.veratv.ui.main.search.SearchFragment

class SearchQueryListener(private val searchFragment: SearchFragment)
    : SearchView.OnQueryTextListener {


    override fun onQueryTextChange(query: String): Boolean {
        if (query.isNotEmpty()) {
            val uri = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority("uy.com.tordevel.veratv.providers.SearchContentProvider")
            uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY)
            val cursor: Cursor? = searchFragment.activity?.contentResolver?.query(uri.build(), null,
                " ?", arrayOf(query), null)
            searchFragment.suggestionsAdapter.changeCursor(cursor)
        }
        // Stored even when empty so that submit, which reads this field rather than its argument,
        // sees the latest text.
        searchFragment.query = query
        if (query.isEmpty()) {
            searchFragment.setQueryText(searchFragment.getString(R.string.title_search_fragment))
            searchFragment.binding.setLoading(false)
        }
        // Returning false leaves the SearchView's default handling in place.
        return false
    }


    override fun onQueryTextSubmit(query: String): Boolean {
        // Collapses whitespace runs and trims, e.g. "  the   news " becomes "the news".
        searchFragment.query = searchFragment.query.replace("\\s+".toRegex()," ").trim()
        if (searchFragment.query.isNotEmpty()) {
            searchFragment.results.clear()
            val suggestions = SearchRecentSuggestions(searchFragment.context,
                "uy.com.tordevel.veratv.providers.SearchContentProvider",
                1) as SearchRecentSuggestions
            suggestions.saveRecentQuery(searchFragment.query, null)
            val viewModel = searchFragment.viewModel
            val searchQuery = searchFragment.query
            Firebase.analytics.logEvent("search") {
                param("search_term", searchQuery)
            }
            // The loading state is set before the coroutine starts so observers see it while the
            // searches run.
            viewModel.results.value = SearchLoadingState()
            viewModel.viewModelScope.launch {
                // One search per content type; only non-empty result lists are kept.
                val sections = ArrayList<Pair<SearchTypeFilter, List<*>>>()
                for (filter in viewModel.filters) {
                    val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
                    val items = client.search(searchQuery, filter, 50)
                    if (!items.isNullOrEmpty()) {
                        sections.add(Pair(filter, items))
                    }
                }
                // Posted only after every filter has been searched in turn, so all sections arrive
                // together.
                viewModel.results.value = SearchResultsState(sections.sortedWith(SearchResultComparator(0)))
            }
        }
        else {
            searchFragment.setQueryText(searchFragment.getString(R.string.title_search_fragment))
        }
        return false
    }

}
