/*
 * Lazily builds one Room database file, "cds_data", per process and exposes its two DAOs through
 * IDatabaseManager.
 */
package uy.com.tordevel.cds.persistance

import android.content.Context
import androidx.room.Room

internal class DatabaseManager private constructor(private val database: CdsDatabase): IDatabaseManager {
    override fun getSessionDao() = database.getSessionDao()
    override fun getConfigurationDao() = database.getConfigurationDataDao()

    companion object {
        // Volatile lets threads see a stored instance before they take the lock.
        @Volatile
        private var INSTANCE: DatabaseManager? = null

        @JvmStatic
        fun getInstance(context: Context): DatabaseManager =
            INSTANCE ?: synchronized(this) {
                // Checking again inside the lock stops two threads that both saw null from
                // building two databases; a version change with no migration deletes the stored
                // data.
                INSTANCE ?: DatabaseManager(
                    Room.databaseBuilder(context, CdsDatabase::class.java, "cds_data")
                        .fallbackToDestructiveMigration().build()
                ).also { INSTANCE = it }
            }
    }
}
