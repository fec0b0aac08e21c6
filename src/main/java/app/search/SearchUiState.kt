package app.search

import uy.com.tordevel.veratv.repository.models.SearchTypeFilter

/** States of the search screen. */
sealed class SearchUiState

/** A search is running. */
class SearchLoadingState : SearchUiState()

/** The results, one section per content type that found something. */
class SearchResultsState(val items: List<Pair<SearchTypeFilter, List<*>>>) : SearchUiState()
