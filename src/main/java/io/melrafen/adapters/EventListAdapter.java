/*
 * Shows a list of events, each row with a short description as title, a long description rendered
 * from HTML, and a reward. Every row loads the same image, the one URL given to the constructor,
 * not an image per event. The list passed in is kept, not copied, so changes to it show only after
 * the adapter is notified.
 */
package io.melrafen.adapters;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.melrafen.R;
import io.melrafen.model.Events;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {

    public final List<Events> events;
    /**
     * Shared by all rows; with the full disk cache below, only the first row needs to fetch it.
     */
    public final String imageUrl;

    public EventListAdapter(ArrayList<Events> eventsList, String imageUrlLink) {

        events = eventsList;
        imageUrl = imageUrlLink;

    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final EventViewHolder holder, final int position) {

        Events event = events.get(position);

        holder.titleText.setText(event.getShortDescription());

        final Spanned descriptionTxt;
        // The two-argument Html.fromHtml exists from API level 24; compact mode separates block
        // elements with single line breaks instead of blank lines.
        descriptionTxt = Html.fromHtml(event.getLongDescription(), Html.FROM_HTML_MODE_COMPACT);
        holder.descriptionText.setText(descriptionTxt);

        // Converted to text so setText does not treat the number as a string resource id.
        String reward = String.valueOf(event.getRewards());
        holder.rewardText.setText(reward);

        // DiskCacheStrategy.ALL keeps both the original download and the resized result, so
        // rebinding rows reuses the cached image.
        Glide.with(holder.itemView.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.logoImage);

    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_list_item, parent, false);

        return new EventViewHolder(view);
    }

    /**
     * Holds the row's views, found once at creation and reused on every bind.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final TextView rewardText;
        public final TextView descriptionText;
        public final AppCompatImageView logoImage;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);

            logoImage = itemView.findViewById(R.id.image_event);
            titleText = itemView.findViewById(R.id.text_event_title);
            rewardText = itemView.findViewById(R.id.text_event_reward);
            descriptionText = itemView.findViewById(R.id.text_event_description);
        }

    }

}
