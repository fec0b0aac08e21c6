/*
 * One session row: a JSON session string stored under its service id.
 */
package uy.com.tordevel.cds.persistance

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The service id is the primary key, so each service keeps one session.
 */
@Entity( tableName = "sessions")
internal data class SessionData(@PrimaryKey
                        @ColumnInfo(name = "service") val serviceId: Int,
                        @ColumnInfo(name = "json_data") val jsonSession: String
)
