/*
 * Room database with a session table and a configuration table, exposing one DAO for each.
 */
package uy.com.tordevel.cds.persistance

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Version 3; without a migration DatabaseManager rebuilds the tables empty.
 */
@Database(entities = [SessionData::class, ConfigurationData::class], version = 3)
internal abstract class CdsDatabase : RoomDatabase() {
    abstract fun getSessionDao(): SessionDataDAO
    abstract fun getConfigurationDataDao(): ConfigurationDataDao
}
