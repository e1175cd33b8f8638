/*
 * Lists referred users from PB_WalletListItem entries, showing a name, a settled amount in points
 * and a formatted entry date on each row. onCreateViewHolder inflates pb_row_refer_user using the
 * context field and caches the three text views, and onBindViewHolder builds each text from the
 * item at that position.
 */
package app.elriro.earnreward.paybites.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Models.PB_WalletListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import java.util.List;

public class PB_ReferUserHistory_Adapter extends RecyclerView.Adapter {

    /**
     * Raw list; each element is cast to PB_WalletListItem on every bind.
     */
    public List items;
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pb_row_refer_user, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameText = view.findViewById(R.id.txtHeading);
        viewHolder.amountText = view.findViewById(R.id.tvRefAmount);
        viewHolder.dateText = view.findViewById(R.id.tvRefDate);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        try {
            // The name is built from whichever parts are present and non-empty. "First" and "Last"
            // give "First Last", only "Last" gives "Last", and neither gives an empty string, so
            // no stray space appears.
            String name = "";
            if (((PB_WalletListItem) items.get(position)).getFirstName() != null && ((PB_WalletListItem) items.get(position)).getFirstName().length() > 0) {
                name = ((PB_WalletListItem) items.get(position)).getFirstName();
            }
            if (((PB_WalletListItem) items.get(position)).getLastName() != null && ((PB_WalletListItem) items.get(position)).getLastName().length() > 0) {
                if (name.length() > 0) {
                    name += " " + ((PB_WalletListItem) items.get(position)).getLastName();
                } else {
                    name = ((PB_WalletListItem) items.get(position)).getLastName();
                }
            }
            viewHolder.nameText.setText(name);

            if (((PB_WalletListItem) items.get(position)).getSettleAmount() != null) {
                // The amount gets a " Points" suffix, so a settle amount of 50 shows as "50
                // Points".
                viewHolder.amountText.setText(((PB_WalletListItem) items.get(position)).getSettleAmount() + " Points");
            } else {
                // A missing value sets an empty string rather than being skipped, which clears
                // text left over from a recycled row.
                viewHolder.amountText.setText("");
            }

            if (((PB_WalletListItem) items.get(position)).getEntryDate() != null) {
                // The raw entry date is shown through PB_Common.formatDate.
                viewHolder.dateText.setText(PB_Common.formatDate(((PB_WalletListItem) items.get(position)).getEntryDate()));
            } else {
                viewHolder.dateText.setText("");
            }


        } catch (Exception ex) {
            // A failure while binding is printed, and the row keeps the texts that were set before
            // it.
            ex.printStackTrace();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, amountText, dateText;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
