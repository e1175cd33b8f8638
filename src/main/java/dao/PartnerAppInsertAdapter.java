/*
 * Writes one Offer into PartnerApps as all ten columns and replaces any row that collides on a
 * unique key; PartnerAppDaoImpl uses it for both single and batch inserts.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PartnerAppInsertAdapter extends EntityInsertionAdapter<Offer> {
  public PartnerAppInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `PartnerApps` (`task_offer_id`,`task_offer_name`,`package_id`,`is_installed`,`install_time`,`conversion_id`,`last_completion_time`,`offer_type_id`,`is_completed`,`click_time`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Offer entity) {
    // Positions 1 to 10 must follow the column list in the INSERT text; shifting one would store
    // values in the wrong columns.
    statement.bindLong(1, entity.taskOfferId);
    // Nullable strings are bound with bindNull rather than being passed to bindString.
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
    // click_time is bound here even though the Offer constructor does not take it.
    statement.bindLong(10, entity.clickTime);
  }
}
