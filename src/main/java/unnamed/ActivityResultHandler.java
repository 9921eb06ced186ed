package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.contacts.importing.SendViaContactsFragment;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.IOException;

/**
 * Result callback shared by three file pickers of one SendViaContactsFragment. The mode picks which
 * target gets the chosen file, so every instance must be built with 0, 1 or 2.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    // Selects which file picker this callback serves.
    public final int mode;
    /**
     * Held as Object and cast to SendViaContactsFragment on each use. Any other type fails with
     * ClassCastException on the first result.
     */
    public final Object fragment;

    public ActivityResultHandler(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent intent;
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ActivityResult activityResult = result;
                q.n.b.e.d(activityResult, "it");
                // Any result other than RESULT_OK with non-null data is dropped silently, with no
                // toast.
                if (activityResult.getResultCode() == Activity.RESULT_OK && (intent = activityResult.getData()) != null) {
                    try {
                        SendViaContactsFragment.handleSelectedFile((SendViaContactsFragment) this.fragment, intent.getData(), SendViaContactsFragment.secondPickerTarget((SendViaContactsFragment) this.fragment));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(((SendViaContactsFragment) this.fragment).getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (i == 2) {
                ActivityResult activityResult2 = result;
                q.n.b.e.d(activityResult2, "it");
                if (activityResult2.getResultCode() == Activity.RESULT_OK && activityResult2.getData() != null) {
                    try {
                        SendViaContactsFragment.handleSelectedFile((SendViaContactsFragment) this.fragment, activityResult2.getData().getData(), SendViaContactsFragment.thirdPickerTarget((SendViaContactsFragment) this.fragment));
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        Toast.makeText(((SendViaContactsFragment) this.fragment).getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Any mode outside 0..2 ends here as a NullPointerException.
                throw null;
            }
        } else {
            // Mode 0 goes to the first target, 1 to the second and 2 to the third.
            ActivityResult activityResult3 = result;
            q.n.b.e.d(activityResult3, "it");
            if (activityResult3.getResultCode() == Activity.RESULT_OK && activityResult3.getData() != null) {
                try {
                    SendViaContactsFragment.handleSelectedFile((SendViaContactsFragment) this.fragment, activityResult3.getData().getData(), SendViaContactsFragment.firstPickerTarget((SendViaContactsFragment) this.fragment));
                } catch (IOException e3) {
                    e3.printStackTrace();
                    Toast.makeText(((SendViaContactsFragment) this.fragment).getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
