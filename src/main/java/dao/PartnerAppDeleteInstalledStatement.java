/*
 * Holds the reusable delete that PartnerAppDaoImpl.deleteInstalled runs, removing every
 * PartnerApps row with is_installed = 1.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PartnerAppDeleteInstalledStatement extends SharedSQLiteStatement {
  public PartnerAppDeleteInstalledStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM PartnerApps WHERE is_installed = 1";
    return query;
  }
}
