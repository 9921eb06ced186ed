package unnamed;

import android.content.Intent;
import android.widget.Toast;

import app.contacts.importing.ContactImportFragment;

import java.io.IOException;

/**
 * Result callback shared by three file pickers of one ContactImportFragment. The mode picks which
 * target gets the chosen file, so every instance must be built with 0, 1 or 2.
 */
public final class ActivityResultHandler<O> implements n.a.e.b {
    // Selects which file picker this callback serves.
    public final int mode;
    /**
     * Held as Object and cast to ContactImportFragment on each use. Any other type fails with
     * ClassCastException on the first result.
     */
    public final Object fragment;

    public ActivityResultHandler(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final void a(Object obj) {
        Intent intent;
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                n.a.e.a activityResult = (n.a.e.a) obj;
                q.n.b.e.d(activityResult, "it");
                // Any result other than f == -1 with a non-null g is dropped silently, with no
                // toast.
                if (activityResult.f == -1 && (intent = activityResult.g) != null) {
                    try {
                        ContactImportFragment.handleSelectedFile((ContactImportFragment) this.fragment, intent.getData(), ContactImportFragment.secondPickerTarget((ContactImportFragment) this.fragment));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(((ContactImportFragment) this.fragment).o(), "Error while selecting file", 0).show();
                    }
                }
            } else if (i == 2) {
                n.a.e.a activityResult2 = (n.a.e.a) obj;
                q.n.b.e.d(activityResult2, "it");
                if (activityResult2.f == -1 && activityResult2.g != null) {
                    try {
                        ContactImportFragment.handleSelectedFile((ContactImportFragment) this.fragment, activityResult2.g.getData(), ContactImportFragment.thirdPickerTarget((ContactImportFragment) this.fragment));
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        Toast.makeText(((ContactImportFragment) this.fragment).o(), "Error while selecting file", 0).show();
                    }
                }
            } else {
                // Any mode outside 0..2 ends here as a NullPointerException.
                throw null;
            }
        } else {
            // Mode 0 goes to the first target, 1 to the second and 2 to the third.
            n.a.e.a activityResult3 = (n.a.e.a) obj;
            q.n.b.e.d(activityResult3, "it");
            if (activityResult3.f == -1 && activityResult3.g != null) {
                try {
                    ContactImportFragment.handleSelectedFile((ContactImportFragment) this.fragment, activityResult3.g.getData(), ContactImportFragment.firstPickerTarget((ContactImportFragment) this.fragment));
                } catch (IOException e3) {
                    e3.printStackTrace();
                    Toast.makeText(((ContactImportFragment) this.fragment).o(), "Error while selecting file", 0).show();
                }
            }
        }
    }
}
