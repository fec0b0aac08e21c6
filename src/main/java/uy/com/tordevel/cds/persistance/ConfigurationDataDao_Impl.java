/*
 * Reads and writes the per-service configuration JSON in the configuration table of the database
 * it is given. Inserts replace any row with the same service id, delete empties the whole table,
 * and both reads share one cursor-to-entity helper. Each write runs in its own transaction, and
 * every method refuses to run inside a suspending transaction.
 */
package uy.com.tordevel.cds.persistance;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

/**
 * The implementation of ConfigurationDataDao that Room's annotation processor generates (the build runs no
 * processor), over the table "configuration".
 */
public final class ConfigurationDataDao_Impl implements ConfigurationDataDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ConfigurationData> __insertionAdapterOfConfigurationData;
    /**
     * One compiled DELETE shared across calls. delete acquires it and must release it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ConfigurationDataDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigurationData = new EntityInsertionAdapter<ConfigurationData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE turns service into an upsert key: inserting service 5 twice leaves
                // one row holding the second json_config.
                return "INSERT OR REPLACE INTO `configuration` (`service`,`json_config`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull ConfigurationData entity) {
                statement.bindLong(1, entity.getServiceId());
                statement.bindString(2, entity.getConfiguration());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so this removes the configuration of every service at
                // once.
                return "delete from configuration";
            }
        };
    }

    @Override
    public void insert(@NonNull ConfigurationData entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfConfigurationData.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __preparedStmtOfDelete.acquire();

        try {
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement stays available for the next
            // call even when the delete or the transaction throws.
            __preparedStmtOfDelete.release(stmt);
        }
    }

    @Override
    @NonNull
    public List<ConfigurationData> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from configuration", 0);
        return read(statement);
    }

    @Override
    public ConfigurationData get(int serviceId) {
        // Because service is the primary key, at most one row can match. No match gives an empty
        // list, and get then returns null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from configuration where service=? limit 1", 1);
        statement.bindLong(1, serviceId);
        List<ConfigurationData> rows = read(statement);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<ConfigurationData> read(RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        // Runs without a cancellation signal. The cursor is closed and the pooled query released
        // in the finally, so the query object must not be used after read returns.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Throws if either column is missing from the result, instead of reading from a bad
            // index.
            int serviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "service");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json_config");
            // The list is presized to the row count. Zero rows give an empty list, never null.
            List<ConfigurationData> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Builds one ConfigurationData per row from service as an int and json_config as a
                // string, mapping SQL NULL to null.
                result.add(new ConfigurationData(cursor.getInt(serviceIndex), cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
