/*
 * Shows completed tasks as rows in a RecyclerView, filling title, short description, reward and
 * logo from each FetchModel. The currency icon is not taken from the item but from a URL in
 * SharedPreferences, so every row shows the same icon. There is no constructor: items, context and
 * preferencesName are public fields the caller must assign before the RecyclerView first asks for
 * a count or binds a row, since getItemCount dereferences items and binding uses all three. A
 * divider appears under every row but the last.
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

public class CompleteTaskAdapter extends RecyclerView.Adapter<CompleteTaskAdapter.CompleteTaskViewHolder> {

    public String preferencesName;
    public List<FetchModel> items;
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CompleteTaskViewHolder holder, int position) {

        FetchModel item = items.get(position);
        // With 3 items lastPos is 2, so only the row at position 2 hides its divider.
        final int lastPos = getItemCount() - 1;

        holder.titleText.setText(item.getCampaignName());
        holder.descriptionText.setText(item.getShortDescription());

        // String.valueOf turns the reward into text; passing a plain int to setText would be taken
        // as a string resource id.
        String reward = String.valueOf(item.getRewards());
        holder.rewardText.setText(reward);

        // Glide's request is tied to this context's lifecycle and replaces any image pending on
        // the recycled view.
        Glide.with(context)
                .load(item.getLogo())
                .into(holder.logoImage);

        // The currency icon URL is reread on every bind, and a missing key yields an empty string.
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

        String currencyIconUrl = sharedPreferences.getString("currencyIcon", "");

        Glide.with(context)
                .load(currencyIconUrl)
                .into(holder.currencyIcon);

        // Both branches are needed because holders are recycled: a holder last shown at the
        // bottom, with its divider gone, would keep it hidden when reused for a middle row.
        if (position == lastPos) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public CompleteTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params from the XML are kept.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complete_task_preview, parent, false);

        return new CompleteTaskViewHolder(view);
    }

    /**
     * Looks up the row's child views once so each bind only sets their contents.
     */
    public static class CompleteTaskViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView logoImage;
        public final AppCompatImageView currencyIcon;

        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView rewardText;
        public final View divider;

        public CompleteTaskViewHolder(@NonNull View itemView) {
            super(itemView);

            logoImage = itemView.findViewById(R.id.image_logo);
            titleText = itemView.findViewById(R.id.text_title);
            descriptionText = itemView.findViewById(R.id.text_description);
            rewardText = itemView.findViewById(R.id.text_reward);
            currencyIcon = itemView.findViewById(R.id.image_currency);
            divider = itemView.findViewById(R.id.divider_item);
        }
    }
}
