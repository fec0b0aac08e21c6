/*
 * Stores downloads in a DefaultDownloadIndex whose table name is replaced by its SQL-escaped form.
 */
package com.bitmovin.player.core.download2

import android.database.DatabaseUtils
import androidx.media3.database.DatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex

@Suppress("TooGenericExceptionCaught", "SwallowedException", "SameParameterValue", "Deprecation")
internal class EscapingDownloadIndex(databaseProvider: DatabaseProvider, tableName: String) :
    DefaultDownloadIndex(databaseProvider, tableName) {
    /**
     * Runs after the parent constructor, so any work the parent does in its constructor still sees
     * the unescaped name.
     */
    init {
        // Replace the inherited table name with its SQL-escaped form
        this.tableName = DatabaseUtils.sqlEscapeString(tableName)
    }
}
