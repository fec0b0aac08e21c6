/*
 * One configuration row: a JSON string stored under its service id.
 */
package uy.com.tordevel.cds.persistance

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The service id is the primary key, so each service has at most one row.
 */
@Entity( tableName = "configuration")
internal data class ConfigurationData(@PrimaryKey
                     @ColumnInfo(name = "service") val serviceId: Int,
                     @ColumnInfo(name = "json_config") val configuration: String
)
