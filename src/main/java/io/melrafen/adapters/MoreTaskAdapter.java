/*
 * Shows "more tasks" rows built from TaskList items: title, description, reward, and per-item logo
 * and currency icon, each cached on disk by Glide. A tap on a row reports its position to the
 * OnMoreTaskClickListener kept in clickListener, which the caller assigns after construction. Rows
 * are inflated with the host activity's context, and each row except the last gets a divider.
 */
package io.melrafen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;

import io.melrafen.R;
import io.melrafen.model.TaskList;

import java.util.ArrayList;
import java.util.List;

public class MoreTaskAdapter extends RecyclerView.Adapter<MoreTaskAdapter.MoreTaskViewHolder> {
    /**
     * Receives the adapter position of the tapped row; the caller maps it back into its own list.
     */
    public interface OnMoreTaskClickListener {
        void onTaskClick(int pos);
    }

    public final List<TaskList> items;
    public final Context context;
    /**
     * Not set by the constructor; it must be assigned before any row is tapped, because the click
     * lambda reads it at tap time.
     */
    public OnMoreTaskClickListener clickListener;

    public MoreTaskAdapter(FragmentActivity fragmentHost, ArrayList<TaskList> moreTaskList) {

        context = fragmentHost;
        items = moreTaskList;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MoreTaskViewHolder holder, final int position) {

        TaskList item = items.get(position);
        // For a list of 4, lastPos is 3, so only the fourth row hides its divider.
        final int lastPos = getItemCount() - 1;

        holder.titleText.setText(item.getTitle());
        holder.descriptionText.setText(item.getDescription());

        // Turned into text first so setText does not look the number up as a resource id.
        String reward = String.valueOf(item.getRewards());
        holder.rewardText.setText(reward);

        // Raises the currency icon by 1 pixel of elevation on every bind.
        holder.currencyIcon.setElevation(1f);


        Glide.with(context)
                .load(item.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.logoImage);

        Glide.with(context)
                .load(item.getCurrencyIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.currencyIcon);

        // The position passed on is the one captured at bind time, not the holder's current
        // adapter position.
        holder.itemView.setOnClickListener(v -> clickListener.onTaskClick(position));

        // Set in both branches because a recycled holder keeps whatever visibility its previous
        // row left.
        if (position == lastPos) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public MoreTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Uses the stored activity context instead of the parent's, so the row is styled with the
        // host activity's theme.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_more_task_card, parent, false);

        return new MoreTaskViewHolder(view);
    }


    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    public static class MoreTaskViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView currencyIcon;
        public final TextView titleText;
        public final TextView rewardText;
        public final TextView descriptionText;
        public final ShapeableImageView logoImage;
        public final View divider;

        public MoreTaskViewHolder(@NonNull View itemView) {
            super(itemView);

            logoImage = itemView.findViewById(R.id.logoImage);
            titleText = itemView.findViewById(R.id.titleText);
            descriptionText = itemView.findViewById(R.id.descriptionText);
            currencyIcon = itemView.findViewById(R.id.currencyImage);
            rewardText = itemView.findViewById(R.id.rewardText);
            divider = itemView.findViewById(R.id.divider_item);
        }
    }

}
