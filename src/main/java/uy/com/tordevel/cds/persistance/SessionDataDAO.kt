/*
 * Room queries on the session table: insert or replace by service id, read one or all rows, and
 * delete one service's row.
 */
package uy.com.tordevel.cds.persistance

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface SessionDataDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sessionData: SessionData)

    /**
     * Removes only that service's session and leaves the others.
     */
    @Query("delete from sessions where service=:serviceId")
    fun delete(serviceId: Int)

    @Query("select * from sessions")
    fun getAll(): List<SessionData>

    /**
     * Returns null when that service has no session.
     */
    @Query("select * from sessions where service=:serviceId limit 1")
    fun get(serviceId: Int): SessionData?

}
