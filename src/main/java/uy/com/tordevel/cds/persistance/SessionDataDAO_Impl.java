/*
 * Stores one session JSON per service id in the sessions table of the database it is given. insert
 * replaces an existing row for the same service, delete removes only that service's row, and
 * getAll and get share one cursor-reading helper. Writes run in their own transaction, and all
 * four methods refuse to run inside a suspending transaction.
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
 * The implementation of SessionDataDAO that Room's annotation processor generates (the build runs no
 * processor), over the table "sessions".
 */
public final class SessionDataDAO_Impl implements SessionDataDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SessionData> __insertionAdapterOfSessionData;
    /**
     * A single compiled DELETE with one parameter, reused by every delete call through acquire and
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SessionDataDAO_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSessionData = new EntityInsertionAdapter<SessionData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE on the service key: saving a new session for service 3 overwrites the
                // old one instead of failing the primary-key constraint.
                return "INSERT OR REPLACE INTO `sessions` (`service`,`json_data`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull SessionData entity) {
                statement.bindLong(1, entity.getServiceId());
                statement.bindString(2, entity.getJsonSession());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Unlike the configuration table's delete, this removes only the given service's
                // row.
                return "delete from sessions where service=?";
            }
        };
    }

    @Override
    public void insert(@NonNull SessionData entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSessionData.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(int serviceId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __preparedStmtOfDelete.acquire();
        // The id is bound to parameter 1 before the transaction starts. Deleting a service with no
        // row changes nothing and raises no error.
        stmt.bindLong(1, serviceId);
        try {
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Returning the statement in the outer finally keeps it usable after a failed delete.
            __preparedStmtOfDelete.release(stmt);
        }
    }

    @Override
    @NonNull
    public List<SessionData> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from sessions", 0);
        return read(statement);
    }

    @Override
    public SessionData get(int serviceId) {
        // At most one row can match, since service is the key. An empty result makes get return
        // null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from sessions where service=? limit 1", 1);
        statement.bindLong(1, serviceId);
        List<SessionData> rows = read(statement);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<SessionData> read(RoomSQLiteQuery statement) {
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and the query returned to Room's pool in the finally, whether
        // reading succeeds or throws.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            int serviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "service");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json_data");
            // Presized to the row count. Zero rows give an empty list, never null.
            List<SessionData> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // One SessionData per row from service and json_data, keeping SQL NULL as null.
                result.add(new SessionData(cursor.getInt(serviceIndex), cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
