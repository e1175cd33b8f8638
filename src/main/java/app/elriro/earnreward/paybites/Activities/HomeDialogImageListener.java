/*
 * Hides the home dialog's loading spinner once its image is ready. The listener holds only that
 * progress bar, and for each request Glide calls either onResourceReady on success or onLoadFailed
 * on failure.
 */
package app.elriro.earnreward.paybites.Activities;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image load listener for the home dialog. Returning false in both callbacks lets Glide still
 * apply the result to the target. On failure the progress bar is left as is.
 */
class HomeDialogImageListener implements RequestListener<Drawable> {
    public final ProgressBar progressBar;

    public HomeDialogImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the spinner no longer takes layout space next to the
        // image.
        this.progressBar.setVisibility(View.GONE);
        return false;
    }
}
