/*
 * Glide request listener for one PB_EarnGridAdapter tile image. It holds that tile's ViewHolder,
 * and both of its callbacks only hide that holder's progress bar, never consuming the event.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that hides a grid tile's spinner once its image is ready.
 */
class EarnTileImageLoadListener implements RequestListener<Drawable> {
    public final PB_EarnGridAdapter.ViewHolder holder;

    public EarnTileImageLoadListener(PB_EarnGridAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the spinner also gives up its space in the tile layout.
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still put the drawable into the target ImageView.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The spinner is hidden on failure too, and Glide handles the error display.
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
