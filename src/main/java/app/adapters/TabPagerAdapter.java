/*
 * Feeds a three-tab ViewPager, mapping each position to a title string from TabTitles and to a new
 * fragment instance. FragmentPagerAdapter calls getItem only when it has no fragment stored for
 * that position, so the fragments are created lazily.
 */
package app.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.csv.importer.SendViaCSVFragment;
import app.contacts.importing.SendViaContactsFragment;
import app.ui.dashboard.DashboardFragment;

import q.n.b.Intrinsics;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        // With this behavior, only the visible tab's fragment is moved to RESUMED, and the others
        // stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.e(context, "context");
        Intrinsics.e(fm, "fm");
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must equal the length of TabTitles.tabTitles, which getPageTitle indexes by position.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String string = this.context.getResources().getString(TabTitles.tabTitles[i].intValue());
        Intrinsics.d(string, "context.resources.getString(TAB_TITLES[position])");
        return string;
    }

    @Override
    public Fragment getItem(int i) {
        // Same order as the titles: dashboard, CSV, contacts.
        if (i == 0) {
            return new DashboardFragment();
        }
        // Any position other than 0 or 1 yields the contacts fragment.
        return i == 1 ? new SendViaCSVFragment() : new SendViaContactsFragment();
    }
}
