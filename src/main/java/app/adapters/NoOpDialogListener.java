/*
 * Another shared dialog button listener with an empty body, so clicks routed here have no effect
 * beyond the dialog's own handling.
 */
package app.adapters;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
