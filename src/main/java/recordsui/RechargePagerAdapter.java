/*
 * Pages the records screen: the tab count and titles come from titles, and each page is a
 * RechargeRecordsFragment made for its position.
 */
package recordsui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.payment.ui.records.RechargeRecordsFragment;

import java.util.ArrayList;

/**
 * The records tabs: 0 recharges, 1 income, 2 outcome.
 */
public final class RechargePagerAdapter extends FragmentPagerAdapter {
    /**
     * Fill this before the adapter is set on its pager; with only two titles, position 2 is never
     * asked for.
     */
    public final ArrayList<String> titles = new ArrayList<>();

    public RechargePagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; its neighbours stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return RechargeRecordsFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
