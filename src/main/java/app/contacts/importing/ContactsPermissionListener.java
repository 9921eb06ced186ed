/*
 * Handles the result of a multi-permission request. A short toast appears only when the request
 * ends with a permanent denial, and the listener keeps nothing but the context that toast needs.
 */
package app.contacts.importing;

import android.content.Context;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class ContactsPermissionListener implements MultiplePermissionsListener {
    public final Context context;

    public ContactsPermissionListener(Context context) {
        this.context = context;
    }

    /**
     * The body is empty, so no rationale is shown to the user.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A plain one-time denial stays silent. The toast needs a missing grant plus at least one
        // permanent denial.
        if (!multiplePermissionsReport.areAllPermissionsGranted() && multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            Toast.makeText(this.context, "Permissions Denied", Toast.LENGTH_SHORT).show();
        }
    }
}
