/*
 * Feeds tabs to a FragmentPagerAdapter-based pager. Each page title comes from the titles list,
 * and pages 0 and 1 return the PB_ReferEarnHistory_Fragment and PB_ReferUserHistoryFragment held
 * in public fields, which are set from outside along with titles.
 */
package app.elriro.earnreward.paybites.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.elriro.earnreward.paybites.Fragments.PB_ReferEarnHistory_Fragment;
import app.elriro.earnreward.paybites.Fragments.PB_ReferUserHistoryFragment;

import java.util.ArrayList;

public class PB_ReferHistoryTabs_Adapter extends FragmentPagerAdapter {

    public PB_ReferEarnHistory_Fragment earnHistoryFragment;
    public PB_ReferUserHistoryFragment userHistoryFragment;
    public ArrayList titles;


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 have a fragment; any other position gets null.
        if (position == 0) {
            return earnHistoryFragment;
        } else if (position == 1) {
            return userHistoryFragment;
        }

        return null;
    }

    public PB_ReferHistoryTabs_Adapter(FragmentManager fm) {
        super(fm);
    }
}
