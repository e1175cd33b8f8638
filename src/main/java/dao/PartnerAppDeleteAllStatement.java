/*
 * Holds a reusable statement that deletes every PartnerApps row; there are no placeholders to
 * bind.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PartnerAppDeleteAllStatement extends SharedSQLiteStatement {
  public PartnerAppDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM PartnerApps";
    return query;
  }
}
