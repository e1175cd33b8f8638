/*
 * Shows trending tasks as cards from TaskList items: title, description, reward, and a logo and
 * currency icon per item, both cached on disk by Glide. Tapping a card passes its position to
 * OnTrendingTaskClickListener, which the caller stores in clickListener after construction. Cards
 * are inflated with the host activity's context and keep the caller's list without copying it.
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

/**
 * Trending rows have no divider. Taps go to onTrendingTaskClick, so this listener type differs
 * from the one used by MoreTaskAdapter.
 */
public class TrendingTaskAdapter extends RecyclerView.Adapter<TrendingTaskAdapter.TrendingTaskViewHolder> {


    /**
     * Receives the adapter position of the tapped card.
     */
    public interface OnTrendingTaskClickListener {
        void onTrendingTaskClick(int pos);
    }

    public final List<TaskList> items;
    public final Context context;
    /**
     * Not set by the constructor; it must be assigned before a card is tapped, since the click
     * lambda reads it only at tap time.
     */
    public OnTrendingTaskClickListener clickListener;

    public TrendingTaskAdapter(FragmentActivity fragmentHost, ArrayList<TaskList> trendingList) {

        context = fragmentHost;
        items = trendingList;


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final TrendingTaskViewHolder holder, final int position) {

        TaskList item = items.get(position);

        holder.titleText.setText(item.getTitle());
        holder.descriptionText.setText(item.getDescription());

        // Turned into text so the reward is not read as a string resource id by setText.
        String reward = String.valueOf(item.getRewards());
        holder.rewardText.setText(reward);

        // Here the logo, not the currency icon, is raised by 1 pixel of elevation on each bind.
        holder.logoImage.setElevation(1f);


        Glide.with(context)
                .load(item.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.logoImage);

        // DiskCacheStrategy.ALL keeps original and resized images, so cards sharing a currency
        // icon URL reuse the cached file.
        Glide.with(context)
                .load(item.getCurrencyIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.currencyIcon);

        // The lambda captures the bind-time position; a new listener replaces the old one each
        // time the holder is rebound.
        holder.itemView.setOnClickListener(v -> clickListener.onTrendingTaskClick(position));
    }


    @NonNull
    @Override
    public TrendingTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Inflated with the activity context so the card follows the host activity's theme; parent
        // gives layout params without attaching.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_trending_task_card, parent, false);

        return new TrendingTaskViewHolder(view);
    }


    /**
     * Holds the card's views, looked up once when the holder is created.
     */
    public static class TrendingTaskViewHolder extends RecyclerView.ViewHolder {


        public final ShapeableImageView logoImage;
        public final AppCompatImageView currencyIcon;
        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView rewardText;


        public TrendingTaskViewHolder(@NonNull View itemView) {
            super(itemView);


            logoImage = itemView.findViewById(R.id.logoView);
            titleText = itemView.findViewById(R.id.titleBoxText);
            descriptionText = itemView.findViewById(R.id.descriptionTextBox);
            currencyIcon = itemView.findViewById(R.id.currencyIcon);
            rewardText = itemView.findViewById(R.id.rewardTextBox);


        }
    }
}
