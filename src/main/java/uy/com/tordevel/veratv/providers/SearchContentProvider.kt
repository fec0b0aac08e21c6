/*
 * Recent search suggestions provider that registers its class name as the authority and uses
 * query-only mode (1).
 */
package uy.com.tordevel.veratv.providers

import android.content.SearchRecentSuggestionsProvider

class SearchContentProvider : SearchRecentSuggestionsProvider() {
    init {
        setupSuggestions(SearchContentProvider::class.java.name, 1)
    }
}
