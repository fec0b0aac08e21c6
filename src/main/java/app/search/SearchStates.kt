package app.search

import uy.com.tordevel.veratv.repository.models.SearchTypeFilter

/** Orders search sections by content type, kind 0: movies, series, videos, then live. */
class SearchResultComparator(private val kind: Int) : Comparator<Pair<SearchTypeFilter, List<*>>> {
    override fun compare(a: Pair<SearchTypeFilter, List<*>>, b: Pair<SearchTypeFilter, List<*>>): Int =
        a.first.ordinal.compareTo(b.first.ordinal)
}
