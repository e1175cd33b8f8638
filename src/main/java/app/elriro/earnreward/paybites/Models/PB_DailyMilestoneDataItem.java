/*
 * An empty type: it has no fields, so Gson maps nothing into it.
 */
package app.elriro.earnreward.paybites.Models;

import com.google.gson.annotations.Expose;

public class PB_DailyMilestoneDataItem {
}
