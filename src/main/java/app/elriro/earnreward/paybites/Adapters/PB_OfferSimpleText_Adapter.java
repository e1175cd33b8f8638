/*
 * Lists the step texts of an offer, one step per row, using a full or a compact row layout chosen
 * once by the constructor flag. Each row shows a divider except the last, so the dividers only
 * separate steps. The holder's views are found in onCreateViewHolder and stored on public holder
 * fields, which binding then reads.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Activities.PB_OffersDetailActivity;
import app.elriro.earnreward.paybites.Models.PB_FootSteps;
import app.elriro.earnreward.paybites.R;

import java.util.List;

public class PB_OfferSimpleText_Adapter extends RecyclerView.Adapter<PB_OfferSimpleText_Adapter.ViewHolder> {
    public final List<PB_FootSteps> steps;
    public final Context context;
    public final boolean compact;

    /**
     * The detail activity is stored as the Context used for inflation. isCompact picks the row
     * layout for every row of this adapter.
     */
    public PB_OfferSimpleText_Adapter(PB_OffersDetailActivity activity, List<PB_FootSteps> steps, boolean isCompact) {
        this.steps = steps;
        context = activity;
        compact = isCompact;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // This inflates from the stored context rather than from the parent's. The parent still
        // supplies layout params, and attachToRoot is false.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!compact) {
            view = inflater.inflate(R.layout.adapter_simple_list, parent, false);
        } else {
            view = inflater.inflate(R.layout.adapter_simple_list_compact, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's fields are filled here, not in its constructor, so any holder must come
        // from this method before it is bound.
        viewHolder.divider = view.findViewById(R.id.divider);
        viewHolder.text = view.findViewById(R.id.txt_step);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        try {
            // Exceptions while binding, such as a missing step, are printed instead of thrown.
            viewHolder.text.setText(steps.get(position).getSteps());
            // no divider below the last step
            boolean showDivider = true;
            // With 3 steps, positions 0 and 1 show the divider and position 2 hides it. A single
            // step shows none.
            if (position == steps.size() - 1) {
                showDivider = false;
            }
            if (!showDivider) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                // The divider is made visible again explicitly, because a recycled last row may
                // arrive with it hidden.
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is read straight from steps, which the constructor sets and never replaces.
        return steps.size();
    }


    /**
     * A plain holder whose views are assigned from outside by onCreateViewHolder. It has no click
     * handling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public View divider;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
