/*
 * Shows each PB_RedeemTypeItems as a redeem choice card with an icon, a background image, a
 * minimum-points text and an amount. onCreateViewHolder inflates pb_row_redeem_sub_option and
 * caches its child views in a ViewHolder; onBindViewHolder fills them from the item at that
 * position. The icon is a looping Lottie animation when its source ends in ".json" and a Glide
 * image otherwise, while the background image always goes through Glide as a bitmap. The public
 * fields are set from outside, and taps report the layout position to clickListener.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_RedeemTypeItems;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class PB_RedeemSubOptionsType_Adapter extends RecyclerView.Adapter {

    /**
     * Raw list; each element is cast to PB_RedeemTypeItems on every bind.
     */
    public List items;
    public ClickListener clickListener;
    /**
     * Used for the two Glide requests in onBindViewHolder.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pb_row_redeem_sub_option, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.progressBar = view.findViewById(R.id.progressRedeem);
        viewHolder.iconImage = view.findViewById(R.id.ivRedeemIcon);
        viewHolder.minPointText = view.findViewById(R.id.tvPoints);
        viewHolder.lottieIcon = view.findViewById(R.id.lottieIcon);
        viewHolder.amountText = view.findViewById(R.id.tvAmount);
        viewHolder.bgImage = view.findViewById(R.id.bgImage);


        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        try {

            // An empty icon leaves the icon views as they were. Otherwise "card.json" plays in the
            // Lottie view and "card.png" is loaded into iconImage.
            if (!PB_Common.isEmpty(((PB_RedeemTypeItems) items.get(position)).getIcon())) {
                if (((PB_RedeemTypeItems) items.get(position)).getIcon().endsWith(".json")) {
                    viewHolder.iconImage.setVisibility(View.GONE);
                    viewHolder.lottieIcon.setVisibility(View.VISIBLE);
                    PB_Common.loadLottieUrl(viewHolder.lottieIcon, ((PB_RedeemTypeItems) items.get(position)).getIcon());
                    viewHolder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                } else {
                    viewHolder.iconImage.setVisibility(View.VISIBLE);
                    viewHolder.lottieIcon.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(((PB_RedeemTypeItems) items.get(position)).getIcon())
                            .into(viewHolder.iconImage);
                }


            }

            // The background image is requested whether or not an icon was found, and it is
            // decoded as a bitmap.
            Glide.with(context)
                    .asBitmap()
                    .load(((PB_RedeemTypeItems) items.get(position)).getBgImage())
                    .into(viewHolder.bgImage);
            // Minimum points and amount are set on every bind, so a recycled row shows the current
            // item's values rather than older ones.
            viewHolder.minPointText.setText(((PB_RedeemTypeItems) items.get(position)).getMinPoint());
            viewHolder.amountText.setText(((PB_RedeemTypeItems) items.get(position)).getAmount());


        } catch (Exception ex) {
            // Any failure, for example a wrong element type, is printed, and the row's remaining
            // views stay as they were.
            ex.printStackTrace();
        }


    }


    public interface ClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconImage, bgImage;
        public ProgressBar progressBar;
        public LottieAnimationView lottieIcon;
        public TextView minPointText, amountText;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the row's current layout position to the listener.
            clickListener.onItemClick(getLayoutPosition());
        }
    }
}
