/*
 * Glide request listener for one coupon card image in PB_GiveawayCodeAdapter. It holds that card's
 * ViewHolder, and both of its callbacks only hide that holder's progress bar, never consuming the
 * event.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that hides a coupon card's spinner once its image is ready.
 */
class CouponImageLoadListener implements RequestListener<Drawable> {
    public final PB_GiveawayCodeAdapter.ViewHolder holder;

    public CouponImageLoadListener(PB_GiveawayCodeAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the spinner also gives up its space in the layout.
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still set the drawable on the ImageView.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the spinner is hidden too, and Glide applies its normal error handling.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
