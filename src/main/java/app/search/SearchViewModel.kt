/*
 * Holds the search screen's results state and the content types to search.
 */
package app.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import uy.com.tordevel.veratv.repository.models.SearchTypeFilter

class SearchViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Typed Any because it carries both the loading state object and the results state object.
     */
    val results = MutableLiveData<Any>()

    val filters = arrayListOf(SearchTypeFilter.MOVIE,
        SearchTypeFilter.SERIE, SearchTypeFilter.VIDEO, SearchTypeFilter.LIVE)

}
