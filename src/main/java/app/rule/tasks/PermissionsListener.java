/*
 * Receives the outcome of a multi-permission request and shows a confirmation through the main
 * activity only when every requested permission was granted. If even one permission is denied, no
 * message appears. The rationale callback does nothing with the request list or the token.
 */
package app.rule.tasks;

import android.content.Context;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.gardatro.autoresponderwa.ui.activities.MainActivity;

import java.util.List;

import q.n.b.Intrinsics;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final MainActivity activity;
    public final Context context;

    public PermissionsListener(MainActivity mainActivity, Context context) {
        this.activity = mainActivity;
        this.context = context;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        Intrinsics.e(multiplePermissionsReport, "report");
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            MainActivity mainActivity = this.activity;
            // The message is aimed at the stored context rather than at the activity itself.
            mainActivity.showMessage(this.context, "Permissions Granted");
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
    }
}
