/*
 * Shows a list of PB_HomeDataItem entries as grid tiles in a RecyclerView. Each tile uses one of
 * three views, a Lottie view, a GIF view or a plain image view, chosen from the icon string, with
 * a spinner shown until the content appears. Because a recycled holder may be bound to any
 * position, onBindViewHolder resets the spinner, the view visibilities and the Lottie listener on
 * every bind. After that choice, every bind also passes the item's JSON image and image to
 * PB_Common.loadMedia with the same views. A tap sends the tile's position to the ClickListener
 * given to the constructor.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_HomeDataItem;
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

public class PB_SingleSlider_GridImageAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, kept by reference and cast to PB_HomeDataItem on each access; changes to
     * it reach the screen only after the adapter is notified.
     */
    public final List items;
    public final Activity activity;
    /**
     * Called from ViewHolder.onClick without a null check, so it must be set for clicks to work.
     */
    public final ClickListener listener;

    public PB_SingleSlider_GridImageAdapter(Activity activity, List list, ClickListener clickListener) {
        this.items = list;
        this.activity = activity;
        this.listener = clickListener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the XML layout params apply.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pb_item_image_grid, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A recycled holder may still have its spinner hidden from an earlier row, so it is shown
        // again before any loading starts.
        holder.progressBar.setVisibility(View.VISIBLE);

        // With a null icon none of the three branches runs, so visibilities stay as the previous
        // bind left them and only loadMedia below touches the views.
        if (((PB_HomeDataItem) items.get(i)).getIcon() != null) {
            // The icon's file type decides whether the Lottie, GIF or plain image view shows it
            if (((PB_HomeDataItem) items.get(i)).getIcon().contains(".json")) {
                holder.gifView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.lottieView.setVisibility(View.VISIBLE);
                PB_Common.loadLottieUrl(holder.lottieView, ((PB_HomeDataItem) items.get(i)).getIcon());
                holder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                // A recycled row's earlier listener is removed first, so the row holds one.
                holder.lottieView.removeAllAnimatorListeners();
                // The spinner is hidden when the animation first starts; end, cancel and repeat
                // need no action.
                holder.lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (holder.progressBar != null) {
                            holder.progressBar.setVisibility(View.GONE);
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
            } else if (((PB_HomeDataItem) items.get(i)).getIcon().contains(".gif")) {
                holder.gifView.setVisibility(View.VISIBLE);
                holder.lottieView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                // Glide ties the request to the activity lifecycle, and loading into gifView
                // replaces any earlier request on that recycled view.
                Glide.with(this.activity).load(((PB_HomeDataItem) items.get(i)).getIcon()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        if (holder.progressBar != null) {
                            holder.progressBar.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide go on to set the drawable into the view; true
                        // would leave the view untouched.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // A failed load also hides the spinner, so it does not keep spinning, and
                        // false lets Glide run its usual failure handling on the target.
                        return false;
                    }
                }).into(holder.gifView);

            } else {
                // Any icon with neither ".json" nor ".gif" in it, such as a ".png" address, is
                // shown as a static image.
                holder.gifView.setVisibility(View.GONE);
                holder.lottieView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(((PB_HomeDataItem) items.get(i)).getIcon()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        if (holder.progressBar != null) {
                            holder.progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.imageView);
            }
        }

        // Runs on every bind, even when the icon is null, after the icon branch, and is handed the
        // same three views and spinner.
        PB_Common.loadMedia(activity, ((PB_HomeDataItem) items.get(i)).getJsonImage(), ((PB_HomeDataItem) items.get(i)).getImage(), holder.lottieView, holder.imageView, holder.gifView, holder.progressBar);
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no tiles.
        return this.items.size();
    }

    /**
     * Non-static inner class, so onClick can reach the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView imageView;
        public final ImageView gifView;
        public final LottieAnimationView lottieView;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.img);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.lottieView = view.findViewById(R.id.lottie);
            this.gifView = view.findViewById(R.id.gif);
            // The whole tile, not just the image, takes the tap.
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getLayoutPosition is the position as currently laid out and is
            // RecyclerView.NO_POSITION, -1, when the holder has none.
            listener.onItemClick(getLayoutPosition());
        }
    }

    public interface ClickListener {
        void onItemClick(int pos);
    }
}
