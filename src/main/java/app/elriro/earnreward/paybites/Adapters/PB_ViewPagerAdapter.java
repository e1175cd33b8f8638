/*
 * Pages banner images from a list of PB_SliderItem in a ViewPager, inflating one banner view per
 * page and letting Glide fill its image. Each page's spinner is hidden when the load succeeds or
 * fails. instantiateItem adds the view to the container and returns that same view as the page
 * key, so isViewFromObject compares by identity and destroyItem removes it. The public items and
 * context fields are not set here and must be assigned before the pager asks for its count.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.elriro.earnreward.paybites.Models.PB_SliderItem;
import app.elriro.earnreward.paybites.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PB_ViewPagerAdapter extends PagerAdapter {

    public List items;
    public Context context;

    @Override
    public final int getCount() {
        // The page count follows the list size, so an empty list gives no pages.
        return items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added explicitly below and returned as the
        // page key.
        View v = LayoutInflater.from(context).inflate(R.layout.pb_item_image_view_banner, container ,false);
        ImageView imageView = v.findViewById(R.id.imgBanner);
        ProgressBar progressBar = v.findViewById(R.id.progressBar);

        // With no override size, Glide sizes the image to imageView once it is laid out.
        Glide.with(context).load(((PB_SliderItem) items.get(position)).getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);

        // The container holds the page view until destroyItem removes it.
        container.addView(v);
        return v;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity test between the page view and the key returned by instantiateItem; the cast
        // requires the banner layout's root to be a RelativeLayout.
        return view == ((RelativeLayout)object);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added for this page.
        container.removeView((RelativeLayout) object);
    }
}
