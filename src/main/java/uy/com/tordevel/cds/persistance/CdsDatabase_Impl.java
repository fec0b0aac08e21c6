/*
 * Backs the CDS store with two SQLite tables, sessions and configuration, each holding one JSON
 * text per integer service id. createOpenHelper wires a RoomOpenHelper delegate that creates the
 * tables, checks their shape on every open and relays create, open and destructive-migration
 * events to the registered callbacks. Each DAO getter builds its implementation on first use and
 * returns the same instance afterwards, and every DAO works over this database. clearAllTables
 * empties both tables in one transaction and then compacts the file.
 */
package uy.com.tordevel.cds.persistance;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of CdsDatabase that Room's annotation processor generates (the build runs no
 * processor): the two tables of the entities SessionData and ConfigurationData, schema version 3.
 */
public final class CdsDatabase_Impl extends CdsDatabase {
    /**
     * Written into Room's master table when the tables are created, and passed to RoomOpenHelper
     * as both identity hashes, so opening a file whose stored hash differs is detected.
     */
    private static final String IDENTITY_HASH = "5f0c2b1e8d7a4c3b9e6f1a2d3c4b5a69";

    /**
     * Volatile so that the unlocked first check in the getter sees an instance another thread has
     * fully built.
     */
    private volatile SessionDataDAO _sessionDataDAO;
    private volatile ConfigurationDataDao _configurationDataDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate's 3 is the schema version, and getAutoMigrations supplies no migrations for
        // reaching it.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`service` INTEGER NOT NULL, `json_data` TEXT NOT NULL, PRIMARY KEY(`service`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`service` INTEGER NOT NULL, `json_config` TEXT NOT NULL, PRIMARY KEY(`service`))");
                // Creates Room's own master table and stores IDENTITY_HASH in it, for later opens
                // to compare against.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sessions`");
                db.execSQL("DROP TABLE IF EXISTS `configuration`");
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) callback.onDestructiveMigration(db);
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) callback.onCreate(db);
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the open database first, then starts invalidation tracking on it, and
                // only after that lets the callbacks run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (androidx.room.RoomDatabase.Callback callback : mCallbacks) callback.onOpen(db);
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // The sessions table is checked first. If it fails, that result is returned and
                // configuration is not checked, so one open reports at most one mismatched table.
                RoomOpenHelper.ValidationResult sessions = validate(db, "sessions", "json_data");
                if (!sessions.isValid) return sessions;
                return validate(db, "configuration", "json_config");
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    /** Both tables have an INTEGER key column "service" and one TEXT column. */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String textColumn) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
        // Key position 1 makes service the single primary-key column, and position 0 keeps the
        // text column out of the key. Both columns are NOT NULL and have no default.
        columns.put("service", new TableInfo.Column("service", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put(textColumn, new TableInfo.Column(textColumn, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo expected = new TableInfo(table, columns, new HashSet<>(0), new HashSet<>(0));
        TableInfo existing = TableInfo.read(db, table);
        // On a mismatch, the message names the table and this database class, then prints the
        // expected and found layouts.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + "(" + CdsDatabase.class.getName()
                    + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks changes to both tables. The empty maps mean there are no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "sessions", "configuration");
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread, since the method rewrites the whole file.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Both deletes run in one transaction, so a failure leaves neither table emptied.
            db.execSQL("DELETE FROM `sessions`");
            db.execSQL("DELETE FROM `configuration`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Once the transaction ends, a full WAL checkpoint moves pending pages into the main
            // file, and VACUUM then shrinks it. VACUUM is skipped while a transaction is still
            // open, since SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Each DAO is listed with an empty list because neither needs a type converter.
        converters.put(SessionDataDAO.class, new ArrayList<>());
        converters.put(ConfigurationDataDao.class, new ArrayList<>());
        return converters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public SessionDataDAO getSessionDao() {
        // The unlocked read serves the common case. The re-check under the lock makes two racing
        // threads end up with one DAO.
        if (_sessionDataDAO != null) return _sessionDataDAO;
        synchronized (this) {
            if (_sessionDataDAO == null) _sessionDataDAO = new SessionDataDAO_Impl(this);
            return _sessionDataDAO;
        }
    }

    @Override
    public ConfigurationDataDao getConfigurationDataDao() {
        // Same lazy, single-instance creation as getSessionDao, for the configuration table.
        if (_configurationDataDao != null) return _configurationDataDao;
        synchronized (this) {
            if (_configurationDataDao == null) _configurationDataDao = new ConfigurationDataDao_Impl(this);
            return _configurationDataDao;
        }
    }
}
