/*
 * Deletes the PartnerApps row whose task_offer_id equals the given offer's, binding that one field
 * to the only placeholder; no other Offer field affects which row is removed.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PartnerAppDeleteAdapter extends EntityDeletionOrUpdateAdapter<Offer> {
  public PartnerAppDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `PartnerApps` WHERE `task_offer_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Offer entity) {
    statement.bindLong(1, entity.taskOfferId);
  }
}
