/*
 * Binds home items into grid cards that each show a full image, as a looping Lottie animation for
 * ".json" URLs or as a Glide image with a spinner otherwise. A card is hidden when
 * PB_Common.isEmpty reports its full image as empty. The list, activity and listener are final and
 * set once in the constructor. A tap passes both the layout position and the tapped row view to
 * ClickListener.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PB_MainGridAdapter extends RecyclerView.Adapter<PB_MainGridAdapter.ViewHolder> {
    /**
     * The reference is fixed, but the list behind it can still change. Callers must notify the
     * adapter when it does.
     */
    public final List<PB_HomeDataListItem> items;
    public final ClickListener clickListener;
    public final AppCompatActivity activity;

    public PB_MainGridAdapter(AppCompatActivity activity, List<PB_HomeDataListItem> items, ClickListener clickListener) {
        this.items = items;
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PB_MainGridAdapter.ViewHolder holder, final int position) {
        try {
            if (PB_Common.isEmpty(items.get(position).getFullImage())) {
                // Hiding the card removes the image content of the cell, so an item with no image
                // leaves no spinner behind.
                holder.card.setVisibility(View.GONE);
            } else {
                holder.card.setVisibility(View.VISIBLE);

                // .json images are Lottie animations, anything else is loaded as an image
                if (items.get(position).getFullImage().contains(".json")) {
                    holder.image.setVisibility(View.GONE);
                    holder.lottie.setVisibility(View.VISIBLE);
                    PB_Common.loadLottieUrl(holder.lottie, items.get(position).getFullImage());
                    holder.lottie.setRepeatCount(LottieDrawable.INFINITE);

                    // No load callback is used for Lottie, so the spinner is hidden right away.
                    holder.progress.setVisibility(View.GONE);

                } else {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.lottie.setVisibility(View.GONE);
                    // The spinner is shown again on each Glide bind, because a recycled cell may
                    // have hidden it.
                    holder.progress.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(items.get(position).getFullImage()).listener(
                            new RequestListener<Drawable>() {
                                // Returning false keeps Glide's default failure handling; the
                                // progress is hidden on failure too.
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.progress.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // The progress is hidden once the image is ready.
                                    // Returning false lets Glide still set it on holder.image.
                                    holder.progress.setVisibility(View.GONE);
                                    return false;
                                }
                            }
                    ).into(holder.image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // items is never null here, since the constructor sets the final field, but a null list
        // passed in would fail at this call.
        return items.size();
    }

    public interface ClickListener {
        /**
         * view is the row's root view, because only the row view registers this handler.
         */
        void onItemClick(int pos, View view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView image;
        public final ProgressBar progress;
        public final CardView card;
        public final LottieAnimationView lottie;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageview_main_grid_image);
            lottie = view.findViewById(R.id.animation_view_grid);
            progress = view.findViewById(R.id.progress_grid);
            card = view.findViewById(R.id.card);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both arguments come from this holder, so the listener can use the tapped view, for
            // example to find its on-screen bounds.
            clickListener.onItemClick(getLayoutPosition(), view);
        }
    }
}
