/*
 * Shows the daily bonus days and claims today's bonus. onCreate builds the views and starts a
 * PB_GetDailyBonus_Async load, and showDailyBonus turns the reply into a new PB_BonusAdapter and
 * sets the claim button's visibility. A claim tap starts PB_SaveDailyBonus_Async. onBonusClaimed
 * then shows the message and reloads, so the grid and the button follow the server's state.
 */
package app.elriro.earnreward.paybites.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Adapters.PB_BonusAdapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_GetDailyBonus_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_SaveDailyBonus_Async;
import app.elriro.earnreward.paybites.Models.PB_DailyBonus;
import app.elriro.earnreward.paybites.Models.PB_DailyMilestoneResponseModel;
import app.elriro.earnreward.paybites.Models.PB_RewardResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

/**
 * Daily bonus (screen "4"): the bonus days up to the last claimed one, and a claim button while
 * today's bonus is not claimed.
 */
public class PB_DailyBonusActivity extends AppCompatActivity {
    public RecyclerView rvDays;
    public TextView tvPoints;
    public View btnClaim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, so the window style is set before any content is
        // attached.
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_daily_bonus);
        rvDays = findViewById(R.id.rvDays);
        // Three days per row.
        rvDays.setLayoutManager(new GridLayoutManager(this, 3));
        tvPoints = findViewById(R.id.tvPoints);
        tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
        btnClaim = findViewById(R.id.btnClaim);
        btnClaim.setOnClickListener(v -> new PB_SaveDailyBonus_Async(this));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        new PB_GetDailyBonus_Async(this);
    }

    public void showDailyBonus(PB_RewardResponseModel model) {
        PB_DailyBonus dailyBonus = model.getDailyBonus();
        // Only the exact string "1" counts as claimed, and "1".equals returns false for null
        // without throwing.
        boolean claimedToday = "1".equals(dailyBonus.getIsTodayClaimed());
        PB_BonusAdapter adapter = new PB_BonusAdapter();
        adapter.days = dailyBonus.getData();
        adapter.context = this;
        // currentDay is the last claimed day as a number: empty gives 0, "5" gives 5, and a
        // non-numeric value throws NumberFormatException.
        adapter.currentDay = PB_Common.isEmpty(dailyBonus.getLastClaimedDay()) ? 0 : Integer.parseInt(dailyBonus.getLastClaimedDay());
        adapter.type = claimedToday ? 1 : 0;
        // Taps on day cells do nothing.
        adapter.clickListener = pos -> {
        };
        rvDays.setAdapter(adapter);
        btnClaim.setVisibility(claimedToday ? View.GONE : View.VISIBLE);
        // Points are re-read from PB_SharedPrefs, not taken from the model.
        tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
    }

    public void onBonusClaimed(PB_DailyMilestoneResponseModel model) {
        tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
        PB_Common.showAlertDialog(this, getString(R.string.app_name), model.getMessage(), false);
        // The reload builds a fresh adapter, and that adapter hides the claim button once the
        // server reports today as claimed.
        new PB_GetDailyBonus_Async(this);
    }
}
