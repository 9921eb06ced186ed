/*
 * Click handler for a dialog button that first closes the dialog and then tells the main activity
 * that the user confirmed.
 */
package app.rule.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.gardatro.autoresponderwa.ui.activities.MainActivity;

public final class DismissAndOpenListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DismissAndOpenListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        MainActivity mainActivity = this.activity;
        mainActivity.onDialogConfirmed();
    }
}
