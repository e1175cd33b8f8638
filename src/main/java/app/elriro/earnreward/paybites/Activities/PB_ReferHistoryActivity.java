/*
 * Shows referral history in two tabs backed by one PB_ReferHistoryTabs_Adapter. onCreate creates
 * both fragments and the tab titles and binds the pager to the tab layout. showHistory later
 * appends pages to the fragment chosen by type and switches between the list and the empty-state
 * image. The activity reads and writes the fragments' items, currentPage, lastPage and views
 * directly.
 */
package app.elriro.earnreward.paybites.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.elriro.earnreward.paybites.Adapters.PB_ReferHistoryTabs_Adapter;
import app.elriro.earnreward.paybites.Fragments.PB_ReferEarnHistory_Fragment;
import app.elriro.earnreward.paybites.Fragments.PB_ReferUserHistoryFragment;
import app.elriro.earnreward.paybites.Models.PB_PointHistoryModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Referral history in two tabs: points earned from referrals (type "13") and referred users
 * (type "16"). Each tab's fragment requests its pages; the replies come back to showHistory.
 */
public class PB_ReferHistoryActivity extends AppCompatActivity {
    public PB_ReferHistoryTabs_Adapter tabsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_refer_history);
        tabsAdapter = new PB_ReferHistoryTabs_Adapter(getSupportFragmentManager());
        // The fragments are made once and kept on the adapter, so showHistory always reaches the
        // same instances. Their views must exist before a reply arrives.
        tabsAdapter.earnHistoryFragment = new PB_ReferEarnHistory_Fragment();
        tabsAdapter.userHistoryFragment = new PB_ReferUserHistoryFragment();
        tabsAdapter.titles = new ArrayList();
        tabsAdapter.titles.add("Earning History");
        tabsAdapter.titles.add("Referred Users");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(tabsAdapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
    }

    /** Appends a page of the given type's history to its tab. */
    public void showHistory(String type, PB_PointHistoryModel model) {
        // Any type other than "13" is treated as the referred-users tab.
        boolean earnings = type.equals("13");
        ArrayList items = earnings ? tabsAdapter.earnHistoryFragment.items : tabsAdapter.userHistoryFragment.items;
        View list = earnings ? tabsAdapter.earnHistoryFragment.recyclerView : tabsAdapter.userHistoryFragment.recyclerView;
        View statusImage = earnings ? tabsAdapter.earnHistoryFragment.statusImage : tabsAdapter.userHistoryFragment.statusImage;
        int currentPage = earnings ? tabsAdapter.earnHistoryFragment.currentPage : tabsAdapter.userHistoryFragment.currentPage;
        // Only the next page is appended; a page asked twice from the bottom comes back twice.
        if (model.getWalletList() != null && model.getWalletList().size() > 0 && Integer.parseInt(model.getCurrentPage()) == (items.isEmpty() ? 1 : currentPage + 1)) {
            // With an empty list only page "1" is accepted. After page 1, currentPage is 1, so
            // only "2" is accepted, and a repeated or skipped page is dropped. An empty or null
            // list adds nothing, and a non-numeric page number throws NumberFormatException.
            items.addAll(model.getWalletList());
            if (earnings) {
                tabsAdapter.earnHistoryFragment.lastPage = model.getTotalPage();
                // currentPage advances only here, after a page is appended, so the next accepted
                // page is exactly one higher.
                tabsAdapter.earnHistoryFragment.currentPage = Integer.parseInt(model.getCurrentPage());
                // Needs the fragment's RecyclerView to have an adapter; notifyDataSetChanged
                // redraws the whole list.
                tabsAdapter.earnHistoryFragment.recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                tabsAdapter.userHistoryFragment.lastPage = model.getTotalPage();
                tabsAdapter.userHistoryFragment.currentPage = Integer.parseInt(model.getCurrentPage());
                tabsAdapter.userHistoryFragment.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        // Runs even for a rejected page, so an empty first reply shows the status image instead of
        // the list.
        list.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        statusImage.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
