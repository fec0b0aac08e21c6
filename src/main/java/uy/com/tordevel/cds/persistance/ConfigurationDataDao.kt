/*
 * Room queries on the configuration table: insert or replace by service id, read one or all rows,
 * and clear the table.
 */
package uy.com.tordevel.cds.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface ConfigurationDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(configurationData: ConfigurationData)

    /**
     * Deletes the rows for every service.
     */
    @Query("delete from configuration")
    fun delete()

    @Query("select * from configuration")
    fun getAll(): List<ConfigurationData>

    /**
     * Returns null when that service has no row.
     */
    @Query("select * from configuration where service=:serviceId limit 1")
    fun get(serviceId: Int): ConfigurationData?

}
