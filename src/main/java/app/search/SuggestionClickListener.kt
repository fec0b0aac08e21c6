/*
 * Turns a tapped search suggestion into a submitted query.
 */
package app.search

import android.app.SearchManager
import android.database.Cursor
import androidx.appcompat.widget.SearchView

class SuggestionClickListener(private val searchView: SearchView)  : SearchView.OnSuggestionListener  {

    override fun onSuggestionClick(position: Int): Boolean {
        val cursor = searchView.suggestionsAdapter.getItem(position) as Cursor
        // Passing true submits the suggestion text, which triggers the SearchView's query submit
        // listener.
        searchView.setQuery(
            cursor.getString(
                cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
            ), true)
        // True marks the click as handled, so the SearchView does not run its own suggestion
        // action.
        return true
    }

    override fun onSuggestionSelect(position: Int): Boolean {
        return false
    }

}
