/*
 * Forwards a coupon row's share tap to the owning PB_GiveawayCodeAdapter's clickListener. The
 * listener is looked up through holder.owner at the moment of the tap.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.view.View;

class CouponShareClickListener implements View.OnClickListener {
    public final PB_GiveawayCodeAdapter.ViewHolder holder;

    public CouponShareClickListener(PB_GiveawayCodeAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    public void onClick(View view) {
        // The position can be RecyclerView.NO_POSITION (-1) during layout changes. It is passed on
        // unchanged.
        this.holder.owner.clickListener.onShareClick(this.holder.getAdapterPosition());
    }
}
