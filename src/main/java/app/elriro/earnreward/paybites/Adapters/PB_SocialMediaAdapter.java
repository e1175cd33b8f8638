/*
 * Shows social icons from a list of PB_IconItem in a RecyclerView, using a Lottie view for ".json"
 * icons and Glide into an image view for the rest, with a spinner while an image loads. The
 * adapter sets none of its three public fields itself; items, activity and listener must be
 * assigned before the list is laid out, bound or clicked. Images are decoded at a fixed square
 * size from the _60sdp dimension. A tap sends the icon's position to the ClickListener.
 */
package app.elriro.earnreward.paybites.Adapters;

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

import app.elriro.earnreward.paybites.Models.PB_IconItem;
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

public class PB_SocialMediaAdapter extends RecyclerView.Adapter {

    /**
     * Read by getItemCount and bind; activity supplies resources and the Glide lifecycle, and
     * listener receives clicks.
     */
    public List items;
    public ClickListener listener;
    public Activity activity;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pb_item_social_icon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Reset on every bind, since a recycled holder may have hidden it for an earlier icon.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // An empty icon hides both views and the spinner.
        if (!PB_Common.isEmpty(((PB_IconItem) items.get(pos)).getIcon())) {
            // ".json" may appear anywhere in the icon string, not only at its end.
            if (((PB_IconItem) items.get(pos)).getIcon().contains(".json")) {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.lottieView.setVisibility(View.VISIBLE);
                PB_Common.loadLottieUrl(viewHolder.lottieView, ((PB_IconItem) items.get(pos)).getIcon());
                viewHolder.lottieView.setRepeatCount(LottieDrawable.INFINITE);
                // In the Lottie branch the spinner is hidden at once rather than waiting for the
                // animation to start.
                viewHolder.progressBar.setVisibility(View.GONE);

            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.lottieView.setVisibility(View.GONE);

                // Converts the dimension to whole pixels for the current screen density.
                int cardWidth = activity.getResources().getDimensionPixelSize(R.dimen._60sdp);

                // override gives Glide a fixed cardWidth by cardWidth target instead of the view's
                // measured size, so the request need not wait for layout.
                Glide.with(activity).load(((PB_IconItem) items.get(pos)).getIcon()).override(cardWidth, cardWidth).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide set the drawable into the image view.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure too, so it never stays up after a load
                        // ends.
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(viewHolder.imageView);
            }
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.lottieView.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no icons.
        return items.size();
    }

    /**
     * Inner class, so onClick can reach the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final ProgressBar progressBar;
        public final LottieAnimationView lottieView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lottieView = itemView.findViewById(R.id.lottieIcon);
            imageView = itemView.findViewById(R.id.image);
            progressBar = itemView.findViewById(R.id.progressBarIcon);

            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getLayoutPosition returns -1 when the holder has no laid-out position.
            listener.onItemClick(getLayoutPosition());
        }
    }

    public interface ClickListener {
        void onItemClick(int pos);
    }
}
