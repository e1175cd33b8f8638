/*
 * Lists the steps of how referring works, with one PB_ReferHowToWork per row showing an optional
 * icon, a title, a description and a rounded coloured background. onCreateViewHolder inflates
 * pb_row_help_item with the context field and stores the child views in a ViewHolder, and
 * onBindViewHolder fills them. The first two rows take their background colour from the item's own
 * colour text, and every later row uses a fixed colour resource. Rows have no click handling, and
 * binding has no try/catch, so an exception thrown while binding is not caught here.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_ReferHowToWork;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PB_ReferHelpAdapter extends RecyclerView.Adapter {

    /**
     * Raw list; each element is cast to PB_ReferHowToWork when it is bound.
     */
    public List items;
    /**
     * Used for inflating rows, Glide requests, drawables and colours. onCreateViewHolder reads it,
     * so it must be set before the first row is created.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pb_row_help_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.progressBar = view.findViewById(R.id.progressIcon);
        viewHolder.iconImage = view.findViewById(R.id.ivIcon);
        viewHolder.titleText = view.findViewById(R.id.tvHelpTitle);
        viewHolder.descriptionText = view.findViewById(R.id.tvHelpDescription);
        viewHolder.backgroundLayout = view.findViewById(R.id.layoutBackground);
        viewHolder.iconContainer = view.findViewById(R.id.layoutIcon);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // A non-empty icon shows the icon area and loads the image with Glide; an empty one hides
        // the whole area.
        if (!PB_Common.isEmpty(((PB_ReferHowToWork) items.get(position)).getIcon())) {
            viewHolder.iconContainer.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(((PB_ReferHowToWork) items.get(position)).getIcon())
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Hides the spinner when loading fails. Returning false leaves Glide's
                            // own error handling in place.
                            viewHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The spinner is hidden on success too. Returning false still lets
                            // Glide set the image.
                            viewHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(viewHolder.iconImage);
        } else {
            viewHolder.iconContainer.setVisibility(View.GONE);
        }

        // Title and description are set on every bind, so a recycled row never keeps an older
        // step's text.
        viewHolder.titleText.setText(((PB_ReferHowToWork) items.get(position)).getTitle());

        String desc = ((PB_ReferHowToWork) items.get(position)).getDescription();
        viewHolder.descriptionText.setText(desc);


        // Rows 0 and 1 parse the item's bgColor with Color.parseColor, which accepts forms such as
        // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for text it cannot parse.
        // For example, "#FFE0B2" fills row 0 with that colour. Rows from index 2 on ignore bgColor
        // and use the rank_second_badge colour.
        if (position == 0) {
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_round_corner);
            // mutate keeps the colour change on this drawable alone, so other views using
            // bg_round_corner keep their own colour.
            drawable.mutate();
            drawable.setColor(Color.parseColor(((PB_ReferHowToWork) items.get(position)).getBgColor()));
            viewHolder.backgroundLayout.setBackground(drawable);
        } else if (position == 1) {
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_round_corner);
            drawable.mutate();
            drawable.setColor(Color.parseColor(((PB_ReferHowToWork) items.get(position)).getBgColor()));
            viewHolder.backgroundLayout.setBackground(drawable);
        } else if (position == 1) {
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_round_corner);
            drawable.mutate();
            drawable.setColor(Color.parseColor(((PB_ReferHowToWork) items.get(position)).getBgColor()));
            viewHolder.backgroundLayout.setBackground(drawable);
        } else {
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_round_corner);
            drawable.mutate();
            drawable.setColor(context.getColor(R.color.rank_second_badge));
            viewHolder.backgroundLayout.setBackground(drawable);
        }

    }


    /**
     * Holds the looked-up child views of one row; no click listener is attached.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView iconImage;
        public ProgressBar progressBar;
        public TextView titleText, descriptionText;
        public RelativeLayout backgroundLayout, iconContainer;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
