package app.adapters;

import android.content.Context;

import n.n.c.c0;
import n.n.c.h0;

import q.n.b.Intrinsics;

public final class TabPagerAdapter extends h0 {
    public final Context context;

    public TabPagerAdapter(Context context, c0 fm) {
        super(fm, 1);
        Intrinsics.e(context, "context");
        Intrinsics.e(fm, "fm");
        this.context = context;
    }

    @Override
    public int c() {
        // Must stay equal to the length of TabTitles.tabTitles, which d indexes by position.
        return 3;
    }

    @Override
    public CharSequence d(int i) {
        // Position 0 gives dashboard, 1 gives CSV and 2 gives contacts.
        String string = this.context.getResources().getString(TabTitles.tabTitles[i].intValue());
        Intrinsics.d(string, "context.resources.getString(TAB_TITLES[position])");
        return string;
    }
}
