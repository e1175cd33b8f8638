/*
 * Feeds slider pages to a RecyclerView. Each item is a PB_SliderItem whose image string is shown
 * either as a Lottie animation or as a Glide image. A caller must set context and items before the
 * adapter is used. itemClickListener may be set to receive taps by adapter position. Each page's
 * progress bar shows while a Glide load is pending and is hidden when the load ends or when a
 * Lottie URL is handed off.
 */
package app.elriro.earnreward.paybites.CustomPager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_SliderItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PagerAdapter extends RecyclerView.Adapter {
    /**
     * Used only by Glide.with when binding an image item, so it must be set before any non-Lottie
     * item is bound.
     */
    public Context context;
    /**
     * A raw list whose elements are cast to PB_SliderItem on every bind. It must be non-null
     * before the RecyclerView asks for getItemCount.
     */
    public List items;
    /**
     * Can stay null; the click handler checks for that before calling it.
     */
    public OnItemClickListener itemClickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pb_item_pager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.getLayoutManager();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        try {
            // The progress bar is shown again on each bind, because a recycled holder may have
            // hidden it for an earlier item.
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            // The choice rests on a substring test, not on the file extension. "a.json" goes to
            // Lottie and "a.png" to Glide, but "a.json.png" also goes to Lottie. A null image
            // string throws here and is caught below.
            boolean contains = ((PB_SliderItem) items.get(position)).getImage().contains(".json");
            ImageView imageView = viewHolder.image;
            LottieAnimationView lottieView = viewHolder.lottieView;

            if (contains) {
                imageView.setVisibility(View.GONE);
                lottieView.setVisibility(View.VISIBLE);
                PB_Common.loadLottieUrl(lottieView, ((PB_SliderItem) items.get(position)).getImage());
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                // For Lottie, the progress bar is hidden right after the load call, without
                // waiting for the animation to arrive.
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
                // DiskCacheStrategy.NONE keeps the fetched image out of Glide's disk cache, so a
                // page that is rebound after leaving memory is downloaded again.
                Glide.with(context).load(((PB_SliderItem) items.get(position)).getImage())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its normal handling of the
                        // target after the bar is hidden. The same holds in onResourceReady below.
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);
            }
        } catch (Exception e) {
            // Any failure in binding is only logged. The holder keeps whatever visibility state
            // was set before the exception, which can include a visible progress bar.
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.getAdapterPosition();

        super.onViewAttachedToWindow(viewHolder);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * It is an inner class, not static, so the click handler can read the outer adapter's
     * itemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final LottieAnimationView lottieView;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.lottieView = view.findViewById(R.id.lottieLoading);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (PagerAdapter.this.itemClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an
                        // update is pending, and that value is passed to the listener unchanged.
                        PagerAdapter.this.itemClickListener.onItemClick(ViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }
}
