/*
 * Shows a grid of home-earn tiles, one per PB_HomeDataItem, each displaying either a Lottie
 * animation or a Glide-loaded image. The source is the item's json image if non-empty, otherwise
 * its plain image. A URL containing ".json" goes to the LottieAnimationView and loops forever. Any
 * other URL goes to the ImageView through Glide, with an EarnTileImageLoadListener built from the
 * holder. Tile taps are forwarded by layout position to clickListener.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_HomeDataItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.List;

public class PB_EarnGridAdapter extends RecyclerView.Adapter<PB_EarnGridAdapter.ViewHolder> {
    public Activity activity;
    public ClickListener clickListener;
    public List items;

    public interface ClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_earn, viewGroup, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        String imageUrl;
        // The spinner is reset on every bind because holders are recycled; the Lottie and empty
        // branches hide it again, but this method leaves it visible on the Glide path.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        if (!PB_Common.isEmpty(((PB_HomeDataItem) this.items.get(position)).getJsonImage())) {
            imageUrl = ((PB_HomeDataItem) this.items.get(position)).getJsonImage();
        } else if (!PB_Common.isEmpty(((PB_HomeDataItem) this.items.get(position)).getImage())) {
            imageUrl = ((PB_HomeDataItem) this.items.get(position)).getImage();
        } else {
            imageUrl = null;
        }
        ImageView imageView = viewHolder.imageView;
        LottieAnimationView lottieAnimationView = viewHolder.lottieView;
        if (imageUrl != null) {
            // Lottie animations are served as .json files
            if (imageUrl.contains(".json")) {
                imageView.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.VISIBLE);
                PB_Common.loadLottieUrl(lottieAnimationView, imageUrl);
                // -1 is Lottie's infinite repeat count, so the animation loops while the tile is
                // shown.
                lottieAnimationView.setRepeatCount(-1);
                viewHolder.progressBar.setVisibility(View.GONE);
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
            // Glide.with(activity) ties the request to the activity's lifecycle, so loads stop
            // when it is destroyed.
            Glide.with(this.activity).load(imageUrl).listener(new EarnTileImageLoadListener(viewHolder)).into(imageView);
            return;
        }
        // With no source, both views and the spinner are hidden so a recycled holder does not keep
        // the previous tile's picture.
        imageView.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.GONE);
        viewHolder.progressBar.setVisibility(View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView lottieView;
        public final ImageView imageView;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            this.lottieView = (LottieAnimationView) view.findViewById(R.id.jsonImage);
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // clickListener must be assigned before any tile is tapped.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    public int getItemCount() {
        return this.items.size();
    }
}
