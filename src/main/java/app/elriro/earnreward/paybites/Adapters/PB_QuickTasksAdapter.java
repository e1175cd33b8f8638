/*
 * Binds a list of PB_HomeDataItem rows into a RecyclerView, each showing an optional icon, a
 * title, a description, a points pill and a coloured badge. onCreateViewHolder inflates
 * pb_row_quick_task, looks up each child view once and stores it in the ViewHolder;
 * onBindViewHolder then fills those views from the item at the given position. The icon is either
 * a Lottie animation or an image fetched by Glide, and the badge and pill colours depend only on
 * the row's position. Taps on a row go through the ViewHolder to the ClickListener given to the
 * constructor, together with the row's layout position.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PB_QuickTasksAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, read by position on every bind and size call. The adapter holds the caller's
     * list object itself, so later changes to it show only after the caller notifies the adapter.
     */
    public final List<PB_HomeDataItem> items;
    /**
     * Receives row taps. ViewHolder.onClick calls it directly, so it must be non-null whenever
     * rows can be tapped.
     */
    public final ClickListener clickListener;
    /**
     * Used to inflate rows, read dimensions and colours, load drawables and start Glide requests.
     */
    public final Context context;

    /**
     * Takes a raw List and assigns it unchecked to the typed field. Each element must be a
     * PB_HomeDataItem, or the casts in onBindViewHolder throw ClassCastException, which that
     * method's catch prints.
     */
    public PB_QuickTasksAdapter(List items, Context context, ClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be built for it.
        View view = LayoutInflater.from(context).inflate(R.layout.pb_row_quick_task, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // Child views are looked up once here and kept on the holder, so binding never has to
        // search the view tree again.
        viewHolder.pointsLayout = view.findViewById(R.id.llPoints);
        viewHolder.rankBadge = view.findViewById(R.id.badgeLayout);
        viewHolder.pointsText = view.findViewById(R.id.tvPoints);
        viewHolder.titleText = view.findViewById(R.id.tvTitle);
        viewHolder.descriptionText = view.findViewById(R.id.tvDescription);
        viewHolder.iconImage = view.findViewById(R.id.ivIcon);
        viewHolder.progressBar = view.findViewById(R.id.progressIcon);
        viewHolder.lottieIcon = view.findViewById(R.id.lottieTaskIcon);
        viewHolder.iconContainer = view.findViewById(R.id.layoutIcon);


        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        try {
            // The icon source picks one of three layouts: null hides the whole icon area, a string
            // containing ".json" anywhere is played as a Lottie animation, and anything else is
            // loaded as an image by Glide. For example, "coin.json" takes the Lottie branch,
            // "coin.png" the Glide branch, and "coin.json.png" also takes the Lottie branch.
            if (((PB_HomeDataItem) items.get(position)).getIcon() == null) {
                viewHolder.iconContainer.setVisibility(View.GONE);
            } else if (((PB_HomeDataItem) items.get(position)).getIcon().contains(".json")) {
                viewHolder.iconContainer.setVisibility(View.VISIBLE);
                viewHolder.iconImage.setVisibility(View.GONE);
                viewHolder.lottieIcon.setVisibility(View.VISIBLE);
                PB_Common.loadLottieUrl(viewHolder.lottieIcon, ((PB_HomeDataItem) items.get(position)).getIcon());
                // The animation repeats without end while the row is shown.
                viewHolder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                // The Lottie path has no download spinner to wait for, so the progress bar is
                // hidden straight away.
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                viewHolder.iconContainer.setVisibility(View.VISIBLE);
                viewHolder.iconImage.setVisibility(View.VISIBLE);
                viewHolder.lottieIcon.setVisibility(View.GONE);

                // The image is decoded at the icon's pixel size, read from the dimension resource,
                // rather than at the source image's size.
                int iconSize = context.getResources().getDimensionPixelSize(R.dimen.quick_task_icon_size);

                Glide.with(context).load(((PB_HomeDataItem) items.get(position)).getIcon())
                        .override(iconSize, iconSize)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide handle the failure as usual. The
                                // progress bar is hidden on failure too.
                                viewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The spinner is hidden once the image has arrived. Returning
                                // false still lets Glide put the drawable into the view.
                                viewHolder.progressBar.setVisibility(View.GONE);

                                return false;
                            }
                        })
                        .into(viewHolder.iconImage);
            }

            // Title and description are written only when non-null; a null value leaves whatever
            // text the recycled view last showed.
            if (((PB_HomeDataItem) items.get(position)).getTitle() != null) {
                viewHolder.titleText.setText(((PB_HomeDataItem) items.get(position)).getTitle());
            }
            if (((PB_HomeDataItem) items.get(position)).getDescription() != null) {
                viewHolder.descriptionText.setText(((PB_HomeDataItem) items.get(position)).getDescription());
            }
            // matches is a whole-string regular-expression test, so only the exact text "0" (or no
            // points at all) hides the points. Text such as "00" or " 0" still shows them.
            if (((PB_HomeDataItem) items.get(position)).getPoints() == null || ((PB_HomeDataItem) items.get(position)).getPoints().matches("0")) {
                viewHolder.pointsLayout.setVisibility(View.GONE);
            } else {
                viewHolder.pointsLayout.setVisibility(View.VISIBLE);
                if (((PB_HomeDataItem) items.get(position)).getPoints() != null) {
                    viewHolder.pointsText.setText(((PB_HomeDataItem) items.get(position)).getPoints());
                }
            }

            // Colours follow list position, not any item field: position 0 uses the first-rank
            // stroke and badge colours, position 1 the second-rank ones, and every later row the
            // other colours. The pill always gets the same fill; only its stroke colour changes.
            if (position == 0) {
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_rank_points);
                // mutate gives this drawable its own state, so the stroke and colour set next do
                // not change other views drawn from the same resource.
                drawable.mutate();
                drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.rank_stroke_width), context.getColor(R.color.rank_first_stroke));
                drawable.setColor(context.getColor(R.color.rank_points_fill));
                viewHolder.pointsLayout.setBackground(drawable);

                // The variable is reused for the badge background, which is loaded fresh from a
                // second resource and mutated for the same reason.
                drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_round_corner);
                drawable.mutate();
                drawable.setColor(context.getColor(R.color.rank_first_badge));
                viewHolder.rankBadge.setBackground(drawable);
            } else if (position == 1) {
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_rank_points);
                drawable.mutate();
                drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.rank_stroke_width), context.getColor(R.color.rank_second_stroke));
                drawable.setColor(context.getColor(R.color.rank_points_fill));
                viewHolder.pointsLayout.setBackground(drawable);

                drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_round_corner);
                drawable.mutate();
                drawable.setColor(context.getColor(R.color.rank_second_badge));
                viewHolder.rankBadge.setBackground(drawable);
            } else {
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_rank_points);
                drawable.mutate();
                drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.rank_stroke_width), context.getColor(R.color.rank_other_stroke));
                drawable.setColor(context.getColor(R.color.rank_points_fill));
                viewHolder.pointsLayout.setBackground(drawable);

                drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_round_corner);
                drawable.mutate();
                drawable.setColor(context.getColor(R.color.rank_other_badge));
                viewHolder.rankBadge.setBackground(drawable);
            }

        } catch (Exception ex) {
            // Any failure while binding, such as a wrong element type, is printed, and the row
            // keeps whatever was set before the failure.
            ex.printStackTrace();
        }
    }


    /**
     * Implemented by the screen that owns the list, to react to a tapped row.
     */
    public interface ClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the looked-up child views of one row and forwards taps on the whole row to the
     * adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CircleImageView iconImage;
        public ProgressBar progressBar;
        public TextView titleText, descriptionText, pointsText;
        public LinearLayout pointsLayout, rankBadge;
        public RelativeLayout iconContainer;
        public LottieAnimationView lottieIcon;


        public ViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position as currently laid out. This can differ
            // from the adapter position while list updates are still pending.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
