/*
 * Shows pending tasks in a RecyclerView with the same row content as the completed list: campaign
 * name, short description, reward and logo from each FetchModel, using the pending_* view ids of
 * its own layout. The currency icon comes from a single URL in SharedPreferences, reread on every
 * bind, so all rows share it. The caller must set the public items, context and preferencesName
 * fields before the list is shown, as there is no constructor. Every row but the last shows a
 * divider.
 */
package io.melrafen.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import io.melrafen.R;
import io.melrafen.model.FetchModel;

import java.util.List;

public class PendingTaskAdapter extends RecyclerView.Adapter<PendingTaskAdapter.PendingTaskViewHolder> {

    public String preferencesName;
    public List<FetchModel> items;
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PendingTaskViewHolder holder, int position) {

        FetchModel item = items.get(position);
        // With 5 items lastPos is 4; only the row bound at position 4 hides its divider.
        final int lastPos = getItemCount() - 1;

        holder.titleText.setText(item.getCampaignName());
        holder.descriptionText.setText(item.getShortDescription());

        // The reward is turned into text so setText does not treat it as a string resource id.
        String reward = String.valueOf(item.getRewards());
        holder.rewardText.setText(reward);

        // Glide clears any load still pending on this recycled ImageView before starting the new
        // one.
        Glide.with(context)
                .load(item.getLogo())
                .into(holder.logoImage);

        // When no currency icon has been stored, the default is an empty string.
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

        String currencyIconUrl = sharedPreferences.getString("currencyIcon", "");

        Glide.with(context)
                .load(currencyIconUrl)
                .into(holder.currencyIcon);

        // Both branches are needed because a recycled holder keeps its old divider state.
        if (position == lastPos) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public PendingTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false: RecyclerView attaches the row, while the parent supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_task_preview, parent, false);

        return new PendingTaskViewHolder(view);
    }


    /**
     * Finds the pending row's views once per holder so binds only update their content.
     */
    public static class PendingTaskViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView logoImage;
        public final AppCompatImageView currencyIcon;
        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView rewardText;
        public final View divider;

        public PendingTaskViewHolder(@NonNull View itemView) {
            super(itemView);

            logoImage = itemView.findViewById(R.id.pending_image_logo);
            titleText = itemView.findViewById(R.id.pending_text_title);
            descriptionText = itemView.findViewById(R.id.pending_text_description);
            rewardText = itemView.findViewById(R.id.pending_text_reward);
            divider = itemView.findViewById(R.id.divider_item);
            currencyIcon = itemView.findViewById(R.id.pending_image_currency);
        }
    }

}
