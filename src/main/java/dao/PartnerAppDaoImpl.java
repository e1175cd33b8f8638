/*
 * Reads and writes PartnerApps rows as Offer objects on a Room database, using one adapter or
 * shared statement for each kind of write. Each write method opens its own transaction and commits
 * only if the adapter or statement returns without throwing, so a failed write leaves the table as
 * it was. The three queries map rows in the same way: look up each column index once, build an
 * Offer from nine columns, then set clickTime separately. Each query takes a pooled
 * RoomSQLiteQuery and, in a finally block, closes the cursor and releases the query, so a mapping
 * error leaks neither.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmenex.database.AppDatabase;

import java.util.ArrayList;

/**
 * The overrides return and accept a raw ArrayList where the interface declares ArrayList<Offer>,
 * which raises the unchecked warnings suppressed here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnerAppDaoImpl implements PartnerAppDao {
    // The database that every adapter and statement below was built against; each method runs its
    // transaction or query on it.
    public final RoomDatabase database;

    // Binds all ten columns of an Offer into an INSERT OR REPLACE; both insert and insertAll use
    // it.
    public final EntityInsertionAdapter insertionAdapter;

    // Rewrites every column of the row whose task_offer_id equals the offer's own; update uses it.
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    // Reusable delete for installed rows; each use must pair acquire with release.
    public final SharedSQLiteStatement deleteInstalledStatement;

    // The assignment to a RoomDatabase field shows AppDatabase is a RoomDatabase, so every adapter
    // and statement can share it.
    public PartnerAppDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertionAdapter = new PartnerAppInsertAdapter(database);
        // Built but not kept; no method here uses them.
        new PartnerAppDeleteAdapter(database);
        this.updateAdapter = new PartnerAppUpdateAdapter(database);
        new PartnerAppDeleteByIdStatement(database);
        this.deleteInstalledStatement = new PartnerAppDeleteInstalledStatement(database);
        new PartnerAppDeleteAllStatement(database);
    }

    @Override
    public ArrayList getIncompleteOffers() {
        // Keeps only rows with is_completed = 0 and offer_type_id 3 or 2; the SQL has no
        // placeholders, hence the 0 passed to acquire.
        final String query = "SELECT * FROM PartnerApps WHERE is_completed = 0 AND offer_type_id IN(3,2)";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        // Guards against running this blocking read from inside a coroutine-based Room
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // false asks for the cursor without first copying it into memory; null means no
        // cancellation signal.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // The indexes are looked up once, before the loop. A missing column throws
            // IllegalArgumentException instead of reading the wrong index.
            final int cursorIndexOfTaskOfferId = CursorUtil.getColumnIndexOrThrow(cursor, "task_offer_id");
            final int cursorIndexOfTaskOfferName = CursorUtil.getColumnIndexOrThrow(cursor, "task_offer_name");
            final int cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "package_id");
            final int cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(cursor, "is_installed");
            final int cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(cursor, "install_time");
            final int cursorIndexOfConversionId = CursorUtil.getColumnIndexOrThrow(cursor, "conversion_id");
            final int cursorIndexOfLastCompletionTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_completion_time");
            final int cursorIndexOfOfferTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "offer_type_id");
            final int cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_completed");
            final int cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(cursor, "click_time");
            // Sized to the row count. No matching rows gives an empty list, never null.
            final ArrayList<Offer> result = new ArrayList<Offer>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Offer _item;
                final int _tmpTaskOfferId;
                _tmpTaskOfferId = cursor.getInt(cursorIndexOfTaskOfferId);
                final String _tmpTaskOfferName;
                // Text columns may hold NULL, so each one is checked and mapped to a Java null.
                if (cursor.isNull(cursorIndexOfTaskOfferName)) {
                    _tmpTaskOfferName = null;
                } else {
                    _tmpTaskOfferName = cursor.getString(cursorIndexOfTaskOfferName);
                }
                final String _tmpPackageId;
                if (cursor.isNull(cursorIndexOfPackageId)) {
                    _tmpPackageId = null;
                } else {
                    _tmpPackageId = cursor.getString(cursorIndexOfPackageId);
                }
                final int _tmpIsInstalled;
                _tmpIsInstalled = cursor.getInt(cursorIndexOfIsInstalled);
                final String _tmpInstallTime;
                if (cursor.isNull(cursorIndexOfInstallTime)) {
                    _tmpInstallTime = null;
                } else {
                    _tmpInstallTime = cursor.getString(cursorIndexOfInstallTime);
                }
                final int _tmpConversionId;
                _tmpConversionId = cursor.getInt(cursorIndexOfConversionId);
                final String _tmpLastCompletionTime;
                if (cursor.isNull(cursorIndexOfLastCompletionTime)) {
                    _tmpLastCompletionTime = null;
                } else {
                    _tmpLastCompletionTime = cursor.getString(cursorIndexOfLastCompletionTime);
                }
                final String _tmpOfferTypeId;
                if (cursor.isNull(cursorIndexOfOfferTypeId)) {
                    _tmpOfferTypeId = null;
                } else {
                    _tmpOfferTypeId = cursor.getString(cursorIndexOfOfferTypeId);
                }
                final int _tmpIsCompleted;
                _tmpIsCompleted = cursor.getInt(cursorIndexOfIsCompleted);
                // The constructor takes nine of the ten columns. click_time is not among them, so
                // it has to be copied into the field after construction, or the Offer would not
                // carry the stored click time.
                _item = new Offer(_tmpTaskOfferId,_tmpTaskOfferName,_tmpPackageId,_tmpIsInstalled,_tmpInstallTime,_tmpConversionId,_tmpLastCompletionTime,_tmpOfferTypeId,_tmpIsCompleted);
                final long _tmpClickTime;
                _tmpClickTime = cursor.getLong(cursorIndexOfClickTime);
                _item.clickTime = _tmpClickTime;
                result.add(_item);
            }
            return result;
        } finally {
            // Runs on a normal return and on a thrown mapping error alike, so the cursor is closed
            // and the pooled query is returned in both cases.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteInstalled() {
        this.database.assertNotSuspendingTransaction();
        // The outer finally makes sure this acquire is paired with a release, even if beginning or
        // ending the transaction throws.
        final SupportSQLiteStatement stmt = this.deleteInstalledStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                // Removes every row with is_installed = 1, whatever its completion state or offer
                // type; the count of removed rows is discarded.
                stmt.executeUpdateDelete();
                // Marks the transaction to commit. If executeUpdateDelete throws, this step is
                // skipped and endTransaction rolls the delete back.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteInstalledStatement.release(stmt);
        }
    }

    @Override
    public int update(Offer offer) {
        int _total = 0;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed, so 0 means no row had the
            // offer's task_offer_id and nothing was written.
            _total += this.updateAdapter.handle(offer);
            this.database.setTransactionSuccessful();
            // Returning inside try still runs endTransaction in finally, which commits because
            // success was marked just before.
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(Offer offer) {
        long _result = 0;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the SQLite rowid of the written row. Under INSERT OR REPLACE, a row that
            // clashes on a unique key is deleted and a new one inserted, so the id can differ from
            // the old row's.
            _result = this.insertionAdapter.insertAndReturnId(offer);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(ArrayList offers) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All offers are written in one transaction. If any insert throws, the commit is
            // skipped and none of them are kept; an empty list commits a transaction that wrote
            // nothing.
            this.insertionAdapter.insert(offers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** Incomplete offers that are installed or were clicked within {@code clickWindow} before {@code currentTime}. */
    @Override
    public ArrayList getPendingOffers(long clickWindow, long currentTime) {
        // Worked example: click_time 1000 and clickWindow 500 give 1000 + 500 = 1500. With
        // currentTime 1400, 1500 >= 1400 and the row qualifies; with currentTime 1600 it qualifies
        // only if is_installed = 1. Both arguments must use the same time unit as click_time.
        final String query = "SELECT * FROM PartnerApps WHERE (is_installed = 1 OR ((click_time + ?) >= ?)) AND is_completed = 0 AND offer_type_id IN(3,2)";
        // 2 is the number of ? placeholders. Bind positions start at 1 and follow their order in
        // the SQL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        int _argIndex = 1;
        // clickWindow fills the first ?, which is added to click_time, and currentTime fills the
        // second, the bound it is compared against; swapping them changes which rows match.
        statement.bindLong(_argIndex, clickWindow);
        _argIndex = 2;
        statement.bindLong(_argIndex, currentTime);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int cursorIndexOfTaskOfferId = CursorUtil.getColumnIndexOrThrow(cursor, "task_offer_id");
            final int cursorIndexOfTaskOfferName = CursorUtil.getColumnIndexOrThrow(cursor, "task_offer_name");
            final int cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "package_id");
            final int cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(cursor, "is_installed");
            final int cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(cursor, "install_time");
            final int cursorIndexOfConversionId = CursorUtil.getColumnIndexOrThrow(cursor, "conversion_id");
            final int cursorIndexOfLastCompletionTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_completion_time");
            final int cursorIndexOfOfferTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "offer_type_id");
            final int cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_completed");
            final int cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(cursor, "click_time");
            final ArrayList<Offer> result = new ArrayList<Offer>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Offer _item;
                final int _tmpTaskOfferId;
                _tmpTaskOfferId = cursor.getInt(cursorIndexOfTaskOfferId);
                final String _tmpTaskOfferName;
                if (cursor.isNull(cursorIndexOfTaskOfferName)) {
                    _tmpTaskOfferName = null;
                } else {
                    _tmpTaskOfferName = cursor.getString(cursorIndexOfTaskOfferName);
                }
                final String _tmpPackageId;
                if (cursor.isNull(cursorIndexOfPackageId)) {
                    _tmpPackageId = null;
                } else {
                    _tmpPackageId = cursor.getString(cursorIndexOfPackageId);
                }
                final int _tmpIsInstalled;
                _tmpIsInstalled = cursor.getInt(cursorIndexOfIsInstalled);
                final String _tmpInstallTime;
                if (cursor.isNull(cursorIndexOfInstallTime)) {
                    _tmpInstallTime = null;
                } else {
                    _tmpInstallTime = cursor.getString(cursorIndexOfInstallTime);
                }
                final int _tmpConversionId;
                _tmpConversionId = cursor.getInt(cursorIndexOfConversionId);
                final String _tmpLastCompletionTime;
                if (cursor.isNull(cursorIndexOfLastCompletionTime)) {
                    _tmpLastCompletionTime = null;
                } else {
                    _tmpLastCompletionTime = cursor.getString(cursorIndexOfLastCompletionTime);
                }
                final String _tmpOfferTypeId;
                if (cursor.isNull(cursorIndexOfOfferTypeId)) {
                    _tmpOfferTypeId = null;
                } else {
                    _tmpOfferTypeId = cursor.getString(cursorIndexOfOfferTypeId);
                }
                final int _tmpIsCompleted;
                _tmpIsCompleted = cursor.getInt(cursorIndexOfIsCompleted);
                // Built the same way as in getIncompleteOffers, with click_time assigned
                // afterwards.
                _item = new Offer(_tmpTaskOfferId,_tmpTaskOfferName,_tmpPackageId,_tmpIsInstalled,_tmpInstallTime,_tmpConversionId,_tmpLastCompletionTime,_tmpOfferTypeId,_tmpIsCompleted);
                final long _tmpClickTime;
                _tmpClickTime = cursor.getLong(cursorIndexOfClickTime);
                _item.clickTime = _tmpClickTime;
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Offer getLatestByPackageId(String packageId) {
        // Newest click first, so the first row is the latest offer for the package. Rows with
        // equal click_time come back in no fixed order.
        final String query = "SELECT * FROM PartnerApps WHERE package_id = ? ORDER BY click_time DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        int _argIndex = 1;
        // A null packageId is bound as SQL NULL. Because package_id = NULL is never true in SQL,
        // no row matches and the method returns null.
        if (packageId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, packageId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int cursorIndexOfTaskOfferId = CursorUtil.getColumnIndexOrThrow(cursor, "task_offer_id");
            final int cursorIndexOfTaskOfferName = CursorUtil.getColumnIndexOrThrow(cursor, "task_offer_name");
            final int cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(cursor, "package_id");
            final int cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(cursor, "is_installed");
            final int cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(cursor, "install_time");
            final int cursorIndexOfConversionId = CursorUtil.getColumnIndexOrThrow(cursor, "conversion_id");
            final int cursorIndexOfLastCompletionTime = CursorUtil.getColumnIndexOrThrow(cursor, "last_completion_time");
            final int cursorIndexOfOfferTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "offer_type_id");
            final int cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_completed");
            final int cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(cursor, "click_time");
            final Offer _result;
            // Only the first row is mapped and any later rows for the package are ignored.
            // Example: with rows at click_time 200 and 500, the 500 row is returned.
            if (cursor.moveToFirst()) {
                final int _tmpTaskOfferId;
                _tmpTaskOfferId = cursor.getInt(cursorIndexOfTaskOfferId);
                final String _tmpTaskOfferName;
                if (cursor.isNull(cursorIndexOfTaskOfferName)) {
                    _tmpTaskOfferName = null;
                } else {
                    _tmpTaskOfferName = cursor.getString(cursorIndexOfTaskOfferName);
                }
                final String _tmpPackageId;
                if (cursor.isNull(cursorIndexOfPackageId)) {
                    _tmpPackageId = null;
                } else {
                    _tmpPackageId = cursor.getString(cursorIndexOfPackageId);
                }
                final int _tmpIsInstalled;
                _tmpIsInstalled = cursor.getInt(cursorIndexOfIsInstalled);
                final String _tmpInstallTime;
                if (cursor.isNull(cursorIndexOfInstallTime)) {
                    _tmpInstallTime = null;
                } else {
                    _tmpInstallTime = cursor.getString(cursorIndexOfInstallTime);
                }
                final int _tmpConversionId;
                _tmpConversionId = cursor.getInt(cursorIndexOfConversionId);
                final String _tmpLastCompletionTime;
                if (cursor.isNull(cursorIndexOfLastCompletionTime)) {
                    _tmpLastCompletionTime = null;
                } else {
                    _tmpLastCompletionTime = cursor.getString(cursorIndexOfLastCompletionTime);
                }
                final String _tmpOfferTypeId;
                if (cursor.isNull(cursorIndexOfOfferTypeId)) {
                    _tmpOfferTypeId = null;
                } else {
                    _tmpOfferTypeId = cursor.getString(cursorIndexOfOfferTypeId);
                }
                final int _tmpIsCompleted;
                _tmpIsCompleted = cursor.getInt(cursorIndexOfIsCompleted);
                _result = new Offer(_tmpTaskOfferId,_tmpTaskOfferName,_tmpPackageId,_tmpIsInstalled,_tmpInstallTime,_tmpConversionId,_tmpLastCompletionTime,_tmpOfferTypeId,_tmpIsCompleted);
                final long _tmpClickTime;
                _tmpClickTime = cursor.getLong(cursorIndexOfClickTime);
                _result.clickTime = _tmpClickTime;
            } else {
                // No matching row gives null rather than an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
