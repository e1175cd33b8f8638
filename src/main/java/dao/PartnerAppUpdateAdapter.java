/*
 * Overwrites every column of the PartnerApps row that matches the offer's task_offer_id with the
 * offer's values; PartnerAppDaoImpl.update runs it inside a transaction and returns its row count.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PartnerAppUpdateAdapter extends EntityDeletionOrUpdateAdapter<Offer> {
  public PartnerAppUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint violation undo this statement and throw, so update never reaches
    // setTransactionSuccessful and the transaction is not committed.
    return "UPDATE OR ABORT `PartnerApps` SET `task_offer_id` = ?,`task_offer_name` = ?,`package_id` = ?,`is_installed` = ?,`install_time` = ?,`conversion_id` = ?,`last_completion_time` = ?,`offer_type_id` = ?,`is_completed` = ?,`click_time` = ? WHERE `task_offer_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Offer entity) {
    statement.bindLong(1, entity.taskOfferId);
    if (entity.taskOfferName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.taskOfferName);
    }
    if (entity.packageId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.packageId);
    }
    statement.bindLong(4, entity.isInstalled);
    if (entity.installTime == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.installTime);
    }
    statement.bindLong(6, entity.conversionId);
    if (entity.lastCompletionTime == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.lastCompletionTime);
    }
    if (entity.offerTypeId == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.offerTypeId);
    }
    statement.bindLong(9, entity.isCompleted);
    statement.bindLong(10, entity.clickTime);
    // The eleventh placeholder is the WHERE key and reuses taskOfferId, so an update can only
    // rewrite the row that already has this id; it can never move a row to a new id.
    statement.bindLong(11, entity.taskOfferId);
  }
}
