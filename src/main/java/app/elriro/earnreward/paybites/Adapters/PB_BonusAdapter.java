/*
 * Shows one row per PB_BonusItem in days, with "Day N" and its points, and uses currentDay to mark
 * each row as completed or locked. A row whose day id is at most currentDay shows completedLayout
 * with white day text; later rows show lockedLayout with black text. The connector is shown only
 * for future days after the first row. When type is not 1, it is also hidden on the day right
 * after currentDay. Taps report the row's layout position to clickListener, which must be set
 * before any tap.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_BonusItem;
import app.elriro.earnreward.paybites.R;

import java.util.List;

public class PB_BonusAdapter extends RecyclerView.Adapter<PB_BonusAdapter.ViewHolder> {
    public ClickListener clickListener;
    public List days;
    public Context context;
    /**
     * currentDay is the last completed day id; type 1 keeps the connector on the next-day row, any
     * other value hides it.
     */
    public int currentDay, type;

    public interface ClickListener {
        void onItemClick(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RelativeLayout completedLayout;
        public final RelativeLayout lockedLayout;
        public final TextView pointsText;
        public final TextView dayText;
        public final LinearLayout connectorLayout;

        public ViewHolder(View view) {
            super(view);
            this.pointsText = (TextView) view.findViewById(R.id.pointsText);
            this.dayText = (TextView) view.findViewById(R.id.dayText);
            RelativeLayout rewardedLayout = (RelativeLayout) view.findViewById(R.id.rewardedLayout);
            this.connectorLayout = (LinearLayout) view.findViewById(R.id.connectorLayout);
            ImageView connectorImage = view.findViewById(R.id.connectorImage);
            ImageView connectorLockedImage = view.findViewById(R.id.connectorImageLocked);
            this.completedLayout = (RelativeLayout) view.findViewById(R.id.completedLayout);
            this.lockedLayout = (RelativeLayout) view.findViewById(R.id.lockedLayout);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        List list = this.days;
        try {
            viewHolder.dayText.setText("Day " + ((PB_BonusItem) list.get(i)).getDay_id());
            viewHolder.pointsText.setText(((PB_BonusItem) list.get(i)).getDay_points());
            // Example: with currentDay 3 and type 0, the day-4 row at index 3 hides its connector;
            // with type 1 the same row falls through to the last branch and shows it.
            if (this.type != 1 && Integer.parseInt(((PB_BonusItem) list.get(i)).getDay_id()) == this.currentDay + 1 && i > 0) {
                viewHolder.connectorLayout.setVisibility(View.GONE);
            } else if (Integer.parseInt(((PB_BonusItem) list.get(i)).getDay_id()) <= this.currentDay || i <= 0) {
                viewHolder.connectorLayout.setVisibility(View.GONE);
            } else {
                viewHolder.connectorLayout.setVisibility(View.VISIBLE);
                // This hide is always undone below, because any row reaching this branch has a day
                // id above currentDay and so gets lockedLayout set visible again.
                viewHolder.lockedLayout.setVisibility(View.GONE);
            }
            // Day ids are strings parsed on each check; a non-numeric id throws
            // NumberFormatException, which is caught below, so the row keeps its text but not its
            // visibility updates.
            if (Integer.parseInt(((PB_BonusItem) list.get(i)).getDay_id()) <= this.currentDay) {
                viewHolder.completedLayout.setVisibility(View.VISIBLE);
                viewHolder.dayText.setTextColor(context.getColor(R.color.white));
                viewHolder.lockedLayout.setVisibility(View.GONE);
                return;
            }
            viewHolder.completedLayout.setVisibility(View.GONE);
            viewHolder.dayText.setTextColor(context.getColor(R.color.black));
            viewHolder.lockedLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // days must be non-null before the adapter is attached, or this throws.
        return this.days.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.spin_day_item_row, viewGroup, false);
        return new ViewHolder(view);
    }
}
