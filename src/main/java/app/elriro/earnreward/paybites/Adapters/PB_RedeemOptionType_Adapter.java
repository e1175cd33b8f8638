/*
 * Shows each PB_RedeemType as a tappable tile whose picture comes from the item's background
 * field, either as a Lottie animation or as a Glide bitmap. There is a single view type, 0, so
 * onCreateViewHolder always inflates pb_row_redeem_option into a SavedHolder, and onBindViewHolder
 * always takes its binding branch. No constructor sets the items, clickListener and context
 * fields, so they must be assigned from outside before the list is shown. Taps report the layout
 * position to clickListener.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_RedeemType;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class PB_RedeemOptionType_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list; each element is cast to PB_RedeemType when it is bound.
     */
    public List items;
    public ClickListener clickListener;
    /**
     * Used for the Glide request in onBindViewHolder.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {

            // Inflates from the parent's context, not from the context field.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pb_row_redeem_option, parent, false);

            SavedHolder viewHolder = new SavedHolder(view);
            viewHolder.progressBar = view.findViewById(R.id.progressRedeem);
            viewHolder.iconImage = view.findViewById(R.id.ivRedeemIcon);
            viewHolder.lottieIcon = view.findViewById(R.id.lottieIcon);


            return viewHolder;
        }

        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (getItemViewType(position) == 0) {
                final SavedHolder viewHolder = (SavedHolder) holder;

                // The background string is the picture source. A value ending in ".json", such as
                // "offer.json", plays as a looping Lottie animation; any other value, such as
                // "offer.png", is loaded by Glide as a bitmap. When PB_Common.isEmpty reports the
                // value as empty, no visibility is changed and the row keeps its previous state.
                if (!PB_Common.isEmpty(((PB_RedeemType) items.get(position)).getBackground())) {
                    if (((PB_RedeemType) items.get(position)).getBackground().endsWith(".json")) {
                        viewHolder.iconImage.setVisibility(View.GONE);
                        viewHolder.lottieIcon.setVisibility(View.VISIBLE);
                        PB_Common.loadLottieUrl(viewHolder.lottieIcon, ((PB_RedeemType) items.get(position)).getBackground());
                        viewHolder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                        viewHolder.progressBar.setVisibility(View.GONE);
                    } else {
                        viewHolder.iconImage.setVisibility(View.VISIBLE);
                        viewHolder.lottieIcon.setVisibility(View.GONE);

                        Glide.with(context)
                                .asBitmap()
                                .load(((PB_RedeemType) items.get(position)).getBackground())
                                .into(viewHolder.iconImage);
                    }
                }


            }


        } catch (Exception ex) {
            // A failure while binding, such as a non-PB_RedeemType element, is printed, and the
            // row is left as far as binding got.
            ex.printStackTrace();
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 0, the only type onCreateViewHolder builds a holder for.
        return 0;
    }


    public interface ClickListener {
        void onItemClick(int position);
    }


    public class SavedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconImage;
        public ProgressBar progressBar;
        public LottieAnimationView lottieIcon;


        public SavedHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the row's current layout position to the adapter's clickListener field.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

}
