/*
 * Holds the tab title string resource ids in display order: dashboard, CSV, contacts.
 */
package app.adapters;

import com.gardatro.autoreponderwa.R;

public final class TabTitles {

    public static final Integer[] tabTitles = {Integer.valueOf(R.string.tab_dashboard), Integer.valueOf(R.string.tab_csv), Integer.valueOf(R.string.tab_contacts)};
}
