/*
 * SimpleCursorAdapter for search suggestions that swaps cursors on changeCursor.
 */
package app.search

import android.content.Context
import android.database.Cursor
import androidx.cursoradapter.widget.SimpleCursorAdapter

class SuggestionCursorAdapter(context: Context,
                              layout: Int,
                              cursor: Cursor?,
                              from: Array<String>,
                              to: IntArray,
                              flags : Int)
    : SimpleCursorAdapter(context, layout, cursor, from, to, flags) {

    override fun changeCursor(cursor: Cursor?) {
        // swapCursor returns the previous cursor and leaves it open, so the old cursor is not
        // closed here.
        super.swapCursor(cursor)
    }

}
