/*
 * Binds a list of offer items into rows that each show an icon, a title and a points badge. The
 * icon is a looping Lottie animation when its URL contains ".json", and otherwise an image loaded
 * by Glide with a progress spinner until the load ends. The constructor stores the list, context
 * and listener. The context must be usable during binding, because Glide and the dimension lookups
 * read it there. Tapping the row, or its image-and-points frame, passes the holder's layout
 * position to ClickListener.onItemClick.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_OfferListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;

/**
 * Adapter for a row of offers. offers, context and clickListener are public fields, set by the
 * constructor. context is used for Glide and for dimension lookups during bind.
 */
public class PB_HorizontalOffersAdapter extends RecyclerView.Adapter<PB_HorizontalOffersAdapter.ViewHolder> {

    /**
     * Kept by reference as passed, so a caller that changes the list must also notify the adapter.
     * A null list is allowed and counts as zero rows.
     */
    public ArrayList<PB_OfferListItem> offers;
    public Context context;
    public ClickListener clickListener;

    public PB_HorizontalOffersAdapter(ArrayList<PB_OfferListItem> offers, Context context, ClickListener clickListener) {
        this.offers = offers;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public PB_HorizontalOffersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_offer_horizontal, parent, false);
        return new PB_HorizontalOffersAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PB_HorizontalOffersAdapter.ViewHolder holder, final int position) {
        // Any exception while binding is printed rather than thrown. The row then keeps whatever
        // it had been bound to before.
        try {
            // With no icon, the icon step is skipped and binding goes straight to the title.
            if (offers.get(position).getIcon() != null) {
                try {
                    // .json icons are Lottie animations, anything else is loaded as an image
                    if (offers.get(position).getIcon().contains(".json")) {
                        holder.icon.setVisibility(View.GONE);
                        holder.animation.setVisibility(View.VISIBLE);
                        // The repeat count is set right after the load call, so the animation
                        // loops for as long as the row shows it.
                        PB_Common.loadLottieUrl(holder.animation, offers.get(position).getIcon());
                        holder.animation.setRepeatCount(LottieDrawable.INFINITE);

                        // The Lottie path has no load callback, so the spinner is hidden at once
                        // instead of waiting.
                        holder.progress.setVisibility(View.GONE);
                    } else {
                        holder.icon.setVisibility(View.VISIBLE);
                        holder.animation.setVisibility(View.GONE);
                        // Both sides are overridden to the pixel size of _70sdp, so Glide decodes
                        // a square bitmap at that size instead of the source size.
                        Glide.with(context).load(offers.get(position).getIcon()).override(
                                context.getResources().getDimensionPixelSize(R.dimen._70sdp),
                                context.getResources().getDimensionPixelSize(R.dimen._70sdp)
                        ).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                // Returning false keeps Glide's default failure handling; the
                                // progress is hidden on failure too.
                                holder.progress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The progress is hidden once the image has loaded. Returning
                                // false lets Glide still place the drawable into holder.icon.
                                holder.progress.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holder.icon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If setting up the icon throws, this returns early, so the title and points
                    // of this row are not bound on this pass.
                    return;
                }
            }
            // A null title leaves the text from the row's previous bind in place.
            if (offers.get(position).getTitle() != null) {
                holder.title.setText(offers.get(position).getTitle());
            }
            // matches() tests the whole string, so only exactly "0" (or no points at all) hides the
            // points layout.
            if (offers.get(position).getPoints() == null || offers.get(position).getPoints().matches("0")) {
                holder.pointsLayout.setVisibility(View.GONE);
            } else {
                // Visibility is set both ways because a recycled row may arrive with the layout
                // hidden. For example, "0" hides it and "00" shows it.
                holder.pointsLayout.setVisibility(View.VISIBLE);
                if (offers.get(position).getPoints() != null) {
                    holder.points.setText(offers.get(position).getPoints());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so RecyclerView binds nothing instead of failing on size().
        return offers == null ? 0 : offers.size();
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's clickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView title;
        public final ImageView icon;
        public final TextView points;
        public final ProgressBar progress;
        public final LottieAnimationView animation;
        public final RelativeLayout pointsLayout;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            icon = view.findViewById(R.id.img_icon);
            animation = view.findViewById(R.id.animation_view);
            points = view.findViewById(R.id.txt_points);
            progress = view.findViewById(R.id.progress);
            pointsLayout = view.findViewById(R.id.ln_point_layout);

            LinearLayout linContainer = view.findViewById(R.id.ln_container);
            FrameLayout frameImgPoints = view.findViewById(R.id.frame_img_points);
            // The frame and the whole row share one handler, so both taps report the same
            // position.
            frameImgPoints.setOnClickListener(this);
            LinearLayout linTitle = view.findViewById(R.id.ln_top);
            LinearLayout linMainPointsLayout = view.findViewById(R.id.ln_main_points_layout);

            view.setOnClickListener(this);
            // A TextView marquee scrolls only while the view is selected. This sets it once per
            // holder.
            title.setSelected(true);
        }

        @Override
        public void onClick(View view) {
            // clickListener must be non-null. getLayoutPosition gives the position as currently
            // laid out, which can be -1 while the layout is being recomputed.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    public interface ClickListener {
        void onItemClick(int pos);
    }
}
