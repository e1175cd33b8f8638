/*
 * Holds a reusable delete for one task_offer_id; the caller must bind position 1 before executing
 * it.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PartnerAppDeleteByIdStatement extends SharedSQLiteStatement {
  public PartnerAppDeleteByIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM PartnerApps WHERE task_offer_id = ?";
    return query;
  }
}
