/*
 * Shows a list of bottom-grid items, each as one of three image views: a looping Lottie view for
 * ".json" URLs, a Glide view for ".gif" URLs, or a plain Glide image otherwise. A progress spinner
 * is shown at the start of every bind and hidden once the content starts, loads, fails, or turns
 * out to be missing. The adapter has no constructor of its own. Callers assign items, activity and
 * clickListener directly, and items must be set before the adapter is attached. A row tap passes
 * its layout position to ClickListener.onItemClick.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_BottomGrid;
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

/**
 * Each bind shows exactly one of the three image views and hides the other two, so a recycled row
 * never shows stale content in a second view.
 */
public class PB_MainBottomAdapter extends RecyclerView.Adapter<PB_MainBottomAdapter.ViewHolder> {

    /**
     * Public, mutable and unset by default. onBindViewHolder and getItemCount read items directly,
     * and Glide loads use activity.
     */
    public List<PB_BottomGrid> items;
    public ClickListener clickListener;
    public Activity activity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_main_bottom, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PB_MainBottomAdapter.ViewHolder holder, final int position) {
        // The progress is shown on every bind and hidden when a Lottie animation starts, a Glide
        // image is ready or fails, or the image is null.
        holder.progress.setVisibility(View.VISIBLE);
        if (items.get(position).getImage() != null) {
            // .json images are Lottie animations, .gif and other images go through Glide
            if (items.get(position).getImage().contains(".json")) {

                // Both Glide targets are hidden so that only the Lottie view shows in this row.
                holder.gifImage.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.lottie.setVisibility(View.VISIBLE);
                PB_Common.loadLottieUrl(holder.lottie, items.get(position).getImage());
                // The animation loops, so the start callback below is the only one that hides the
                // spinner.
                holder.lottie.setRepeatCount(LottieDrawable.INFINITE);

                // The listener hides the progress on the first animation start; the end, cancel
                // and repeat callbacks do nothing. A recycled row's earlier listener is removed
                // first, so the row holds one.
                holder.lottie.removeAllAnimatorListeners();
                holder.lottie.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // This is guarded because the callback runs later, after the bind has
                        // returned.
                        if (holder.progress != null) {
                            holder.progress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

            } else {

                // The ".json" test runs first, so a URL containing both substrings, such as
                // "a.json?f=.gif", goes to Lottie.
                if (items.get(position).getImage().contains(".gif")) {
                    holder.gifImage.setVisibility(View.VISIBLE);
                    holder.lottie.setVisibility(View.GONE);
                    holder.image.setVisibility(View.GONE);
                    // Glide.with(activity) ties the request to the activity's lifecycle. Glide
                    // decodes an animated GIF into an animated drawable for gifImage.
                    Glide.with(activity).load(items.get(position).getImage()).listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false keeps Glide's default failure handling; the
                                    // progress is hidden.
                                    holder.progress.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide still set the drawable on
                                    // gifImage after the spinner is hidden.
                                    if (holder.progress != null) {
                                        holder.progress.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            }).into(holder.gifImage);

                } else {
                    holder.gifImage.setVisibility(View.GONE);
                    holder.lottie.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    // This is the same request as the GIF branch, but it targets the plain image
                    // view.
                    Glide.with(activity).load(items.get(position).getImage()).listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.progress.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide still set the drawable on
                                    // holder.image once the spinner is gone.
                                    if (holder.progress != null) {
                                        holder.progress.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            }).into(holder.image);
                }
            }
        } else {
            // With no image, all three views and the spinner are hidden, so the row shows only its
            // layout background.
            holder.gifImage.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.lottie.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // size() is read directly, so items must already be assigned when RecyclerView first asks
        // for the count.
        return items.size();
    }

    public interface ClickListener {
        void onItemClick(int pos);
    }

    /**
     * An inner class, so onClick uses the adapter's current clickListener, which must be set
     * before any tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView image;
        public final ProgressBar progress;
        public final LottieAnimationView lottie;
        public final ImageView gifImage;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageview_main_bottom_image);
            progress = view.findViewById(R.id.progress);
            lottie = view.findViewById(R.id.animation_view_main_bottom);
            gifImage = view.findViewById(R.id.gif_view);

            LinearLayout linTop = view.findViewById(R.id.ln_top);
            LinearLayout linImageContainer = view.findViewById(R.id.ln_image_container);

            // Only the row view gets the listener. The inner layouts looked up above take no click
            // handler here.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
