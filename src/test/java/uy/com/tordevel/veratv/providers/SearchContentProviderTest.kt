/*
 * Checks that queries saved through SearchRecentSuggestions come back from SearchContentProvider's
 * suggestion URI. Two queries are saved under the provider's authority, then the suggestion query
 * is repeated until both titles come back or 5 s pass.
 */
package uy.com.tordevel.veratv.providers

import android.app.Application
import android.app.SearchManager
import android.net.Uri
import android.provider.SearchRecentSuggestions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// VeraApplication is not in the build yet (build/excluded-sources.txt): the plain Application stands in for it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchContentProviderTest {
    /**
     * The authority is the provider class's full name, and both the saving and the query URI use
     * it, so they reach the same provider.
     */
    private val authority = SearchContentProvider::class.java.name

    @Test
    fun recentSearchesComeBackAsSuggestions() {
        val context = RuntimeEnvironment.getApplication()
        // Mode 1 is DATABASE_MODE_QUERIES, so each entry has only one line of text.
        val recent = SearchRecentSuggestions(context, authority, 1)
        recent.saveRecentQuery("noticias", null)
        recent.saveRecentQuery("futbol", null)

        val uri = Uri.parse("content://$authority/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        var titles = listOf<String>()
        val deadline = System.currentTimeMillis() + 5000 // the queries are written on a background thread
        // If the deadline passes first, the last list read goes to the assert and fails it.
        while (titles.size < 2 && System.currentTimeMillis() < deadline) {
            titles = context.contentResolver.query(uri, null, null, arrayOf(""), null)!!.use { cursor ->
                val column = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)
                generateSequence { if (cursor.moveToNext()) cursor.getString(column) else null }.toList()
            }
        }
        // The titles are compared as sets, so the order the provider returns them in does not
        // matter.
        assertEquals(setOf("futbol", "noticias"), titles.toSet())
    }
}
