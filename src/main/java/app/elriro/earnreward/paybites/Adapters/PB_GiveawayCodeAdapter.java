/*
 * Builds coupon cards from PB_HomeDataItem entries. Each card gets a background cycled by position
 * from backgroundDrawables, an optional action button labelled by getBtnName, a code, title and
 * description, and an icon that is either a Lottie animation or a Glide image. The strip and the
 * button share one tint, picked by position from the code_card_border_color array. Card taps call
 * onItemClick, and the copy icon and action button get CouponCopyClickListener and
 * CouponShareClickListener built from the holder. context and backgroundDrawables must be set
 * before binding; a failure mid-bind is logged and the remaining steps for that card are skipped.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;

import java.util.List;

public class PB_GiveawayCodeAdapter extends RecyclerView.Adapter<PB_GiveawayCodeAdapter.ViewHolder> {
    public ClickListener clickListener;
    public List coupons;
    /**
     * Cycled by position: with three drawables, position 4 uses index 1; an empty array makes the
     * modulo throw, which the bind's catch only logs.
     */
    public int[] backgroundDrawables;

    public Context context;

    public interface ClickListener {
        void onItemClick();

        void onCopyClick(int pos);

        void onShareClick(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final PB_GiveawayCodeAdapter owner = PB_GiveawayCodeAdapter.this;
        public final TextView actionButton;
        public final LinearLayout cardLayout;

        public final RelativeLayout stripLayout;
        public final TextView couponCodeText;
        public final RelativeLayout buttonLayout;
        public final LottieAnimationView lottieView;
        public final TextView titleText;
        public final TextView descriptionText;
        public final ImageView imageView;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            this.actionButton = (TextView) view.findViewById(R.id.btn);
            this.cardLayout = (LinearLayout) view.findViewById(R.id.cardLayout);
            this.stripLayout = (RelativeLayout) view.findViewById(R.id.stripLayout);
            this.couponCodeText = (TextView) view.findViewById(R.id.couponCodeText);
            this.buttonLayout = (RelativeLayout) view.findViewById(R.id.btnLayout);
            this.lottieView = (LottieAnimationView) view.findViewById(R.id.jsonImage);
            this.titleText = (TextView) view.findViewById(R.id.titleText);
            ImageView copyIcon = (ImageView) view.findViewById(R.id.copyIcon);
            this.descriptionText = (TextView) view.findViewById(R.id.descText);

            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress);

            view.setOnClickListener(this);

            // Both child listeners receive the holder rather than a fixed position.
            copyIcon.setOnClickListener(new CouponCopyClickListener(this));
            this.actionButton.setOnClickListener(new CouponShareClickListener(this));
        }

        public void onClick(View view) {
            getLayoutPosition();
            // Card taps report no position; onItemClick takes none.
            PB_GiveawayCodeAdapter.this.clickListener.onItemClick();
        }
    }

    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        List list = this.coupons;

        try {
            viewHolder.cardLayout.setBackground(context.getDrawable(this.backgroundDrawables[i % this.backgroundDrawables.length]));
            // A card without a button name hides the whole button layout, not just its text.
            boolean isEmpty = PB_Common.isEmpty(((PB_HomeDataItem) list.get(i)).getBtnName());


            String imageUrl = null;
            if (!isEmpty) {
                viewHolder.buttonLayout.setVisibility(View.VISIBLE);
                viewHolder.actionButton.setText(((PB_HomeDataItem) list.get(i)).getBtnName());
            } else {
                viewHolder.buttonLayout.setVisibility(View.GONE);
            }

            // Tint the strip and the button with the card's border color
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.drawable_coupon_btn_shape);
            // The tint index wraps the same way as the background: with four colors, position 5
            // uses color 1.
            int[] intArray = context.getResources().getIntArray(R.array.code_card_border_color);
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            drawable.setColorFilter(new PorterDuffColorFilter(intArray[i % intArray.length], mode));
            viewHolder.stripLayout.setBackground(drawable);
            // The button gets its own drawable instance, tinted with the same color as the strip.
            Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.drawable_coupon_btn_shape);
            int[] intArray2 = context.getResources().getIntArray(R.array.code_card_border_color);
            drawable2.setColorFilter(new PorterDuffColorFilter(intArray2[i % intArray2.length], mode));
            viewHolder.actionButton.setBackground(drawable2);

            // The json image wins over the plain icon when both are set.
            if (!PB_Common.isEmpty(((PB_HomeDataItem) list.get(i)).getJsonImage())) {
                imageUrl = ((PB_HomeDataItem) list.get(i)).getJsonImage();
            } else if (!PB_Common.isEmpty(((PB_HomeDataItem) list.get(i)).getIcon())) {
                imageUrl = ((PB_HomeDataItem) list.get(i)).getIcon();
            }

            // With no source, the image, Lottie and progress views keep whatever visibility they
            // already had.
            if (imageUrl != null) {
                boolean contains = imageUrl.contains(".json");

                ImageView imageView = viewHolder.imageView;
                LottieAnimationView lottieAnimationView = viewHolder.lottieView;


                if (contains) {
                    imageView.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    PB_Common.loadLottieUrl(lottieAnimationView, imageUrl);
                    lottieAnimationView.setRepeatCount(-1);
                    viewHolder.progressBar.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    lottieAnimationView.setVisibility(View.GONE);
                    // The image is requested at giveaway_card_image_size in both dimensions; this
                    // path does not hide progressBar itself, and the listener is given the holder.
                    Glide.with(context).load(imageUrl).override(context.getResources().getDimensionPixelSize(R.dimen.giveaway_card_image_size), context.getResources().getDimensionPixelSize(R.dimen.giveaway_card_image_size)).listener(new CouponImageLoadListener(viewHolder)).into(imageView);
                }
            }

            // These texts are set last, so an exception in any earlier step leaves the recycled
            // holder's previous code, title and description in place.
            viewHolder.couponCodeText.setText(((PB_HomeDataItem) list.get(i)).getCouponCode());
            viewHolder.titleText.setText(((PB_HomeDataItem) list.get(i)).getTitle());
            viewHolder.descriptionText.setText(((PB_HomeDataItem) list.get(i)).getDescription());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        // coupons must be non-null before the adapter is attached.
        return this.coupons.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_coupon, viewGroup, false);
        return new ViewHolder(view);
    }
}
