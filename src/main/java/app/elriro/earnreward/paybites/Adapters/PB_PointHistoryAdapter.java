/*
 * RecyclerView adapter over a caller-owned list of PB_WalletListItem: onCreateViewHolder inflates
 * pb_row_point_history and ViewHolder caches its three text views, then onBindViewHolder copies
 * one item's title, points and entry date into them. The type field is stored but never read here.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_WalletListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import java.util.ArrayList;

/**
 * Rows of a points history (the history type is kept for the caller): title, date and points.
 */
public class PB_PointHistoryAdapter extends RecyclerView.Adapter<PB_PointHistoryAdapter.ViewHolder> {

    public Activity activity;
    public String type;
    /**
     * Kept by reference, so changes the caller makes to this list show up only after the caller
     * notifies the adapter. getItemCount reads the list's current size.
     */
    public ArrayList<PB_WalletListItem> items;

    public PB_PointHistoryAdapter(Activity activity, String type, ArrayList<PB_WalletListItem> items) {
        this.activity = activity;
        this.type = type;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.pb_row_point_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PB_WalletListItem item = items.get(position);
        holder.titleText.setText(item.getTitle());
        holder.pointsText.setText(item.getPoints());
        // Setting "" when PB_Common.isEmpty reports the date empty also clears any date left
        // behind in a recycled holder.
        holder.dateText.setText(PB_Common.isEmpty(item.getEntryDate()) ? "" : PB_Common.formatDate(item.getEntryDate()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView pointsText;
        public final TextView dateText;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.titleText);
            pointsText = view.findViewById(R.id.pointsText);
            dateText = view.findViewById(R.id.dateText);
        }
    }
}
