/*
 * Binds a list of wallet or withdrawal records to the rows of a RecyclerView. onCreateViewHolder
 * inflates one row layout, and the ViewHolder looks up its child views once and wires their click
 * handlers. onBindViewHolder then reads the PB_WalletListItem at a position and shows, hides,
 * fills or colors each part of the row from that record's fields. The public fields activity,
 * items and clickListener are assigned from outside and shared by every method. getItemCount reads
 * items and onCreateViewHolder uses activity, so both must be set before the RecyclerView asks
 * this adapter for anything.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Activities.PB_PointsActivity;
import app.elriro.earnreward.paybites.Models.PB_WalletListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PB_WithdrawalHistory_Adapter extends RecyclerView.Adapter {

    /**
     * Context for inflating rows, for Glide requests and for looking up drawables and colors.
     * Glide.with(activity) ties each image load to this activity's lifecycle.
     */
    public PB_PointsActivity activity;
    /**
     * Read when a click happens, not when a row is bound, so replacing it changes the behavior of
     * rows already on screen.
     */
    public ClickListener clickListener;
    /**
     * Raw list whose elements are cast to PB_WalletListItem on every read in onBindViewHolder. Any
     * other element type throws ClassCastException there, which the catch block swallows, so that
     * row stays unbound.
     */
    public List items;

    /**
     * onItemClick carries no position. The other three get getAdapterPosition(), which can be
     * RecyclerView.NO_POSITION (-1) while a row is being removed or before a data change has been
     * laid out.
     */
    public interface ClickListener {
        void onItemClick();
        void onDetailsClick(int position);
        void onTicketClick(int position);
        void onActionClick(int position);
    }

    @Override
    public int getItemCount() {
        // The list is read live, so after the caller changes items it must call one of the
        // adapter's notify methods to keep RecyclerView consistent.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder upperHolder, final int position)
    {
        PB_WithdrawalHistory_Adapter.ViewHolder holder = (PB_WithdrawalHistory_Adapter.ViewHolder) upperHolder;
        // Any exception ends binding for this row at that step. Fields after it keep whatever the
        // recycled view last showed.
        try {
            // The icon string picks one of three modes. Null hides every icon view. A string
            // without ".json" anywhere goes through Glide into iconImage. Any string containing
            // ".json" is played as a Lottie animation. For example, "icons/coin.png" loads as a
            // bitmap and "icons/coin.json" loads as an animation.
            String iconUrl = ((PB_WalletListItem) items.get(position)).getIcon();
            // Final copy so the anonymous Glide listener below can capture the holder.
            final PB_WithdrawalHistory_Adapter.ViewHolder itemHolder = holder;
            // Nothing will load, so the progress bar is hidden along with both icon views.
            if (iconUrl == null) {
                itemHolder.progressBar.setVisibility(View.GONE);
                itemHolder.iconImage.setVisibility(View.GONE);
                itemHolder.lottieIcon.setVisibility(View.GONE);
            } else if (!((PB_WalletListItem) items.get(position)).getIcon().contains(".json")) {
                // The progress bar is left as it is here, and only the Glide callbacks below hide
                // it.
                itemHolder.iconImage.setVisibility(View.VISIBLE);
                itemHolder.lottieIcon.setVisibility(View.GONE);
                Glide.with(activity).load(((PB_WalletListItem) items.get(position)).getIcon())
                        .listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        itemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The progress bar goes away once a bitmap icon has loaded or failed.
                        // Returning false still lets Glide put the drawable into iconImage.
                        itemHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(itemHolder.iconImage);
            } else {
                itemHolder.iconImage.setVisibility(View.GONE);
                itemHolder.lottieIcon.setVisibility(View.VISIBLE);
                PB_Common.loadLottieUrl(itemHolder.lottieIcon, ((PB_WalletListItem) items.get(position)).getIcon());
                // -1 is Lottie's infinite repeat count, so the animation loops for as long as it
                // is shown.
                itemHolder.lottieIcon.setRepeatCount(-1);
                itemHolder.progressBar.setVisibility(View.GONE);
            }

            // A null title is cleared to "" so a recycled row does not keep the previous title.
            if (((PB_WalletListItem) items.get(position)).getTitle() != null)
            {
                holder.titleText.setText(((PB_WalletListItem) items.get(position)).getTitle());
            } else {
                holder.titleText.setText("");
            }

            // The coupon row appears only when the record has a non-empty code.
            if (!PB_Common.isEmpty(((PB_WalletListItem) items.get(position)).getCouponeCode()))
            {
                holder.couponLayout.setVisibility(View.VISIBLE);
                holder.couponCodeText.setText(((PB_WalletListItem) items.get(position)).getCouponeCode());
            } else {
                holder.couponLayout.setVisibility(View.GONE);
            }

            if (!PB_Common.isEmpty(((PB_WalletListItem) items.get(position)).getTxnID()))
            {
                holder.txnLayout.setVisibility(View.VISIBLE);
                holder.txnIdText.setText(((PB_WalletListItem) items.get(position)).getTxnID());
            } else {
                holder.txnLayout.setVisibility(View.GONE);
            }

            // The ticket section needs both a non-empty mobile number and a withdraw type of
            // exactly "10". Calling equals on the literal makes a null type simply false. For
            // example, a record with a mobile number and type "5" hides both ticket layouts.
            if (!PB_Common.isEmpty(((PB_WalletListItem) items.get(position)).getMobileNo()) && "10".equals(((PB_WalletListItem) items.get(position)).getWithdraw_type()))
            {
                holder.ticketLayout.setVisibility(View.VISIBLE);
                holder.ticketActionLayout.setVisibility(View.VISIBLE);
                // equals runs only when isEmpty returned false. An empty id or "0" means no ticket
                // exists yet. Any other id, such as "42", switches the label to a status check.
                if (PB_Common.isEmpty(((PB_WalletListItem) items.get(position)).getRaisedTicketId()) || ((PB_WalletListItem) items.get(position)).getRaisedTicketId().equals("0"))
                {
                    holder.ticketButton.setText("Raise a Ticket");
                } else {
                    holder.ticketButton.setText("Check Ticket Status");
                }
                holder.mobileText.setText(((PB_WalletListItem) items.get(position)).getMobileNo());
            } else {
                holder.ticketActionLayout.setVisibility(View.GONE);
                holder.ticketLayout.setVisibility(View.GONE);
            }

            // There is no else branch, so an empty entry date leaves whatever date the recycled
            // row showed before.
            if (!PB_Common.isEmpty(((PB_WalletListItem) items.get(position)).getEntryDate()))
            {
                holder.entryDateText.setText(PB_Common.formatDate(((PB_WalletListItem) items.get(position)).getEntryDate()));
            }

            if (!PB_Common.isEmpty(((PB_WalletListItem) items.get(position)).getDeliveryDate()))
            {
                holder.deliveryLayout.setVisibility(View.VISIBLE);
                holder.deliveryDateText.setText(PB_Common.formatDate(((PB_WalletListItem) items.get(position)).getDeliveryDate()));
            } else {
                holder.deliveryLayout.setVisibility(View.GONE);
            }

            // There is no else branch here either, so empty points keep the previous row's values
            // in both pointsText and pointsLabel.
            if (!PB_Common.isEmpty(((PB_WalletListItem) items.get(position)).getPoints()))
            {
                holder.pointsText.setText(((PB_WalletListItem) items.get(position)).getPoints());
                // Only "1" and "0" get the single label. For example, "5" or "2.5" shows "Points",
                // while "1" and "0" show "Point".
                holder.pointsLabel.setText(((PB_WalletListItem) items.get(position)).getPoints().matches("[01]") ? "Point" : "Points");
            }

            // matches needs the whole string to fit the pattern: "1" gives success colors, "0"
            // gives in-process orange, "2" gives rejected dark red and "3" gives expired. Any
            // other value, such as "10" or "4", matches none of them and keeps the earlier icon,
            // colors and background.
            if (!PB_Common.isEmpty(((PB_WalletListItem) items.get(position)).getIsDeliverd()))
            {
                if (((PB_WalletListItem) items.get(position)).getIsDeliverd().matches("1"))
                {
                    // Context.getColor(int) needs API level 23 or higher, and
                    // Context.getDrawable(int) needs API level 21 or higher.
                    holder.statusIcon.setImageDrawable(activity.getDrawable(R.drawable.ic_history_success));
                    holder.pointsText.setTextColor(activity.getColor(R.color.colorSuccess));
                    holder.pointsLabel.setTextColor(activity.getColor(R.color.colorSuccess));
                    holder.statusBackground.setBackground(activity.getDrawable(R.drawable.pb_success_container_background));
                } else if (((PB_WalletListItem) items.get(position)).getIsDeliverd().matches("0"))
                {
                    holder.statusIcon.setImageDrawable(activity.getDrawable(R.drawable.ic_history_inprocss));
                    holder.pointsText.setTextColor(activity.getColor(R.color.colorOrange));
                    holder.pointsLabel.setTextColor(activity.getColor(R.color.colorOrange));
                    holder.statusBackground.setBackground(activity.getDrawable(R.drawable.pb_inprocess_container_background));
                } else if (((PB_WalletListItem) items.get(position)).getIsDeliverd().matches("2"))
                {
                    holder.statusIcon.setImageDrawable(activity.getDrawable(R.drawable.ic_history_reju));
                    holder.pointsText.setTextColor(activity.getColor(R.color.colorRedDark));
                    holder.pointsLabel.setTextColor(activity.getColor(R.color.colorRedDark));
                    holder.statusBackground.setBackground(activity.getDrawable(R.drawable.pb_rejected_container_background));
                } else if (((PB_WalletListItem) items.get(position)).getIsDeliverd().matches("3"))
                {
                    holder.statusIcon.setImageDrawable(activity.getDrawable(R.drawable.ic_history_expired));
                    holder.pointsText.setTextColor(activity.getColor(R.color.colorRedBlood));
                    holder.pointsLabel.setTextColor(activity.getColor(R.color.colorRedBlood));
                    holder.statusBackground.setBackground(activity.getDrawable(R.drawable.pb_expired_container_background));
                }
            }

            // The comment view is shown only when the text is non-empty, and hidden otherwise.
            if (!PB_Common.isEmpty(((PB_WalletListItem)items.get(position)).getComment()))
            {
                holder.commentText.setVisibility(View.VISIBLE);
                holder.commentText.setText(((PB_WalletListItem)items.get(position)).getComment());
            } else {
                holder.commentText.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            // The failure is only printed. The row keeps whatever was set before the exception.
            exception.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Passing the parent lets the row's layout params from its XML apply. attachToRoot is
        // false because RecyclerView attaches the row itself.
        return new ViewHolder(
                LayoutInflater.from(activity).
                        inflate(R.layout.pb_row_withdrawals_history, viewGroup, false));
    }

    /**
     * Inner, non-static class so its click handlers can reach the adapter's clickListener. Views
     * are looked up once per inflated row and then reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final TextView couponCodeText;
        public final TextView deliveryDateText;
        public final TextView entryDateText;
        public final TextView mobileText;
        public final TextView titleText;
        public final TextView txnIdText;
        public final TextView commentText;
        public final TextView pointsLabel;
        public final TextView pointsText;
        public final TextView ticketButton;

        public final ImageView iconImage;
        public final ImageView statusIcon;
        public final LottieAnimationView lottieIcon;
        public final ProgressBar progressBar;

        public final RelativeLayout statusBackground;

        public final LinearLayout couponLayout;
        public final LinearLayout deliveryLayout;
        public final LinearLayout ticketLayout;
        public final LinearLayout ticketActionLayout;
        public final LinearLayout txnLayout;


        /**
         * Each cast must match the view type in pb_row_withdrawals_history. A mismatch throws
         * during onCreateViewHolder, which nothing here catches.
         */
        public ViewHolder(View view) {
            super(view);
            view.findViewById(R.id.pbRow_card);
            statusBackground = (RelativeLayout) view.findViewById(R.id.pbRow_overlayLayout);
            iconImage = (ImageView) view.findViewById(R.id.pbRow_iconView);
            titleText = (TextView) view.findViewById(R.id.pbRow_titleView);
            lottieIcon = (LottieAnimationView) view.findViewById(R.id.pbRow_iconLottieView);
            couponLayout = (LinearLayout) view.findViewById(R.id.pbRow_couponLayout);
            pointsText = (TextView) view.findViewById(R.id.pbRow_pointsView);
            pointsLabel = (TextView) view.findViewById(R.id.pbRow_pointsLabel);
            commentText = (TextView) view.findViewById(R.id.pbRow_commentView);
            entryDateText = (TextView) view.findViewById(R.id.pbRow_entryDateView);
            progressBar = (ProgressBar) view.findViewById(R.id.pbRow_progressbar);
            couponCodeText = (TextView) view.findViewById(R.id.pbRow_couponView);
            LinearLayout detailsButton = (LinearLayout) view.findViewById(R.id.pbRow_detailsButton);
            txnLayout = (LinearLayout) view.findViewById(R.id.pbRow_txnLayout);
            txnIdText = (TextView) view.findViewById(R.id.pbRow_txnIdView);
            ticketLayout = (LinearLayout) view.findViewById(R.id.pbRow_ticketLayout);
            mobileText = (TextView) view.findViewById(R.id.pbRow_mobileView);
            statusIcon = (ImageView) view.findViewById(R.id.pbRow_statusIcon);
            deliveryLayout = (LinearLayout) view.findViewById(R.id.pbRow_deliveryLayout);
            deliveryDateText = (TextView) view.findViewById(R.id.pbRow_deliveryDateView);
            ticketButton = (TextView) view.findViewById(R.id.pbRow_ticketButton);
            ticketActionLayout = (LinearLayout) view.findViewById(R.id.pbRow_actionLayout);
            // A tap anywhere on the row goes to onClick below.
            view.setOnClickListener(this);

            //Click Listeners
            ((TextView) view.findViewById(R.id.pbRow_copyCodeButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clickListener.onActionClick(getAdapterPosition());
                }
            });
            // The details layout acts as a button and reports onDetailsClick.
            detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clickListener.onDetailsClick(getAdapterPosition());
                }
            });
            // The same handler serves both "Raise a Ticket" and "Check Ticket Status". The
            // listener has to tell them apart from the item at that position.
            ticketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clickListener.onTicketClick(getAdapterPosition());
                }
            });
        }

        @Override
        public final void onClick(View view) {
            getLayoutPosition();
            clickListener.onItemClick();
        }
    }
}
