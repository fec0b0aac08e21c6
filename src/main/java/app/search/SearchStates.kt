package app.search

import uy.com.tordevel.veratv.repository.models.SearchTypeFilter

/** Posted while a search runs. */
class SearchLoading

/** The outcome of a search: one section of results per content type that found something. */
class SearchResults(val sections: List<Pair<SearchTypeFilter, List<*>>>)

/** Orders search sections by content type, kind 0: movies, series, videos, then live. */
class SearchResultComparator(private val kind: Int) : Comparator<Pair<SearchTypeFilter, List<*>>> {
    override fun compare(a: Pair<SearchTypeFilter, List<*>>, b: Pair<SearchTypeFilter, List<*>>): Int =
        a.first.ordinal.compareTo(b.first.ordinal)
}
