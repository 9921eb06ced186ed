package app.shared.ui.text;

import android.view.View;

import q.n.b.Intrinsics;

/**
 * Compares a value with a string resource, read through a row's root view.
 */
public final class RootStrings {
    /**
     * True when the string with id resId equals value; rootName names the view in the null check.
     */
    public static boolean rootStringEquals(View root, String rootName, int resId, String value) {
        Intrinsics.d(root, rootName);
        // The resource string is the receiver of equals, so a null value gives false rather than
        // throwing.
        return root.getContext().getString(resId).equals(value);
    }
}
