/*
 * RecyclerView adapter that binds a list of PB_OfferListItem to pb_row_offer rows and reports taps
 * by position. Each bind sets the title and points, then chooses one of two icon views from the
 * icon path: the Lottie view or the ImageView. The list, context and listener are public fields,
 * set by the constructor and read again at every bind and click.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_OfferListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The offers list: icon (image or Lottie), title and points of each offer. Taps go to
 * clickListener.
 */
public class PB_OffersAdapter extends RecyclerView.Adapter<PB_OffersAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0.
     */
    public ArrayList<PB_OfferListItem> offers;
    public Context context;
    public ClickListener clickListener;

    public PB_OffersAdapter(ArrayList<PB_OfferListItem> offers, Context context, ClickListener clickListener) {
        this.offers = offers;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pb_row_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            PB_OfferListItem offer = offers.get(position);
            holder.title.setText(offer.getTitle());
            holder.points.setText(offer.getPoints());
            if (!PB_Common.isEmpty(offer.getIcon())) {
                // The test is contains, not endsWith. A path like "offer.json" goes to the Lottie
                // view, a ".png" path goes to Glide, and ".json" anywhere in the string selects
                // Lottie.
                if (offer.getIcon().contains(".json")) {
                    holder.icon.setVisibility(View.GONE);
                    holder.animation.setVisibility(View.VISIBLE);
                    PB_Common.loadLottieUrl(holder.animation, offer.getIcon());
                    // INFINITE makes the animation loop without end once it plays.
                    holder.animation.setRepeatCount(LottieDrawable.INFINITE);
                } else {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.animation.setVisibility(View.GONE);
                    // Glide is tied to the adapter's stored context, not to the row view's
                    // context.
                    Glide.with(context).load(offer.getIcon()).into(holder.icon);
                }
            }
        } catch (Exception e) {
            // Any exception while binding one row is caught and logged, so the other rows still
            // bind.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final TextView points;
        public final ImageView icon;
        public final LottieAnimationView animation;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            points = view.findViewById(R.id.txt_points);
            icon = view.findViewById(R.id.img_icon);
            animation = view.findViewById(R.id.animation_view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is the position as currently laid out, which can differ from the
            // adapter position while updates are pending.
            clickListener.onItemClick(getLayoutPosition());
        }
    }

    /**
     * Receives the tapped row's layout position.
     */
    public interface ClickListener {
        void onItemClick(int pos);
    }
}
