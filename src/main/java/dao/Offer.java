/*
 * A Room entity whose fields map to the snake_case columns of PartnerApps. The constructor sets
 * every column except click_time, which callers set afterwards, as the wall activity does.
 * is_installed and is_completed are int flags, and the install and completion times are stored as
 * text.
 */
package dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An offer of the wall the user clicked (table PartnerApps). Offer types 2 and 3 are timed offers
 * whose use on the device is tracked; is_completed turns 1 once the timed offer has started.
 */
@Entity(tableName = "PartnerApps")
public class Offer {
    /**
     * The offer id is the primary key, so each offer has one row.
     */
    @PrimaryKey
    @ColumnInfo(name = "task_offer_id")
    public int taskOfferId;

    @ColumnInfo(name = "task_offer_name")
    public String taskOfferName;

    @ColumnInfo(name = "package_id")
    public String packageId;

    @ColumnInfo(name = "is_installed")
    public int isInstalled;

    @ColumnInfo(name = "install_time")
    public String installTime;

    @ColumnInfo(name = "conversion_id")
    public int conversionId;

    @ColumnInfo(name = "last_completion_time")
    public String lastCompletionTime;

    @ColumnInfo(name = "offer_type_id")
    public String offerTypeId;

    @ColumnInfo(name = "is_completed")
    public int isCompleted;

    /**
     * Milliseconds from System.currentTimeMillis; SyncStarter measures app usage from here up to
     * now.
     */
    @ColumnInfo(name = "click_time")
    public long clickTime;

    public Offer(int taskOfferId, String taskOfferName, String packageId, int isInstalled, String installTime,
                 int conversionId, String lastCompletionTime, String offerTypeId, int isCompleted) {
        this.taskOfferId = taskOfferId;
        this.taskOfferName = taskOfferName;
        this.packageId = packageId;
        this.isInstalled = isInstalled;
        this.installTime = installTime;
        this.conversionId = conversionId;
        this.lastCompletionTime = lastCompletionTime;
        this.offerTypeId = offerTypeId;
        this.isCompleted = isCompleted;
    }
}
