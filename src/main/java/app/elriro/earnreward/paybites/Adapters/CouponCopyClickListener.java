/*
 * Passes a coupon row's copy tap to the owning PB_GiveawayCodeAdapter's clickListener with the
 * row's adapter position. The listener is looked up through holder.owner at the moment of the tap.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.view.View;

class CouponCopyClickListener implements View.OnClickListener {
    public final PB_GiveawayCodeAdapter.ViewHolder holder;

    public CouponCopyClickListener(PB_GiveawayCodeAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public void onClick(View view) {
        // The position can be RecyclerView.NO_POSITION (-1) while the row is being removed. It is
        // passed on unchanged.
        this.holder.owner.clickListener.onCopyClick(this.holder.getAdapterPosition());
    }
}
