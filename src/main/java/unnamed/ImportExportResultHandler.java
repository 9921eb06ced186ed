/*
 * Hands the result of an activity started by a SendViaCSVFragment to that fragment, choosing the
 * work by the mode fixed at construction. The three picker modes and the import mode take the Uri
 * from the returned Intent and pass it to one of the fragment's static handlers; the picker modes
 * also pass a target read from the fragment. Mode 3 opens an output stream on the returned Uri and
 * writes a three-line CSV template. An IOException from any handler is caught, printed and shown
 * as a short toast, so it never reaches the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.csv.importer.SendViaCSVFragment;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Result callback for one SendViaCSVFragment. Modes 0 to 2 hand a picked file to the first, second
 * or third target, 3 writes a sample CSV template, and 4 imports a file. Any other mode throws
 * NullPointerException.
 */
public final class ImportExportResultHandler implements ActivityResultCallback<ActivityResult> {
    // Selects which picker or export request this callback serves.
    public final int mode;
    /**
     * Held as Object and cast to SendViaCSVFragment each time it is used, so a fragment of any
     * other type fails with ClassCastException once a result arrives.
     */
    public final Object fragment;

    /**
     * Neither value is checked here, so a bad mode only shows up when a result is delivered and
     * the default branch throws.
     */
    public ImportExportResultHandler(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent intent;
        // Every case ends in its own return or throw, so no case falls into the next.
        switch (this.mode) {
            case 0:
                ActivityResult activityResult = result;
                q.n.b.e.d(activityResult, "it");
                // Any result other than RESULT_OK with non-null data returns silently, with no toast.
                if (activityResult.getResultCode() == Activity.RESULT_OK && (intent = activityResult.getData()) != null) {
                    try {
                        // The target is read from the fragment when the result arrives, not when
                        // this callback is built, so it follows the fragment's state at that
                        // moment; intent.getData() can still be null and is passed on unchanged.
                        SendViaCSVFragment.handleSelectedFile((SendViaCSVFragment) this.fragment, intent.getData(), SendViaCSVFragment.firstPickerTarget((SendViaCSVFragment) this.fragment));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(((SendViaCSVFragment) this.fragment).getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ActivityResult activityResult2 = result;
                q.n.b.e.d(activityResult2, "it");
                if (activityResult2.getResultCode() == Activity.RESULT_OK && activityResult2.getData() != null) {
                    try {
                        SendViaCSVFragment.handleSelectedFile((SendViaCSVFragment) this.fragment, activityResult2.getData().getData(), SendViaCSVFragment.secondPickerTarget((SendViaCSVFragment) this.fragment));
                        return;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        Toast.makeText(((SendViaCSVFragment) this.fragment).getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                ActivityResult activityResult3 = result;
                q.n.b.e.d(activityResult3, "it");
                if (activityResult3.getResultCode() == Activity.RESULT_OK && activityResult3.getData() != null) {
                    try {
                        SendViaCSVFragment.handleSelectedFile((SendViaCSVFragment) this.fragment, activityResult3.getData().getData(), SendViaCSVFragment.thirdPickerTarget((SendViaCSVFragment) this.fragment));
                        return;
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        Toast.makeText(((SendViaCSVFragment) this.fragment).getContext(), "Error while selecting file", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                ActivityResult activityResult4 = result;
                q.n.b.e.d(activityResult4, "it");
                // Unlike the picker modes, a result without RESULT_OK and non-null data falls through
                // to the "Error while saving file" toast below.
                if (activityResult4.getResultCode() == Activity.RESULT_OK) {
                    Intent intent2 = activityResult4.getData();
                    if (intent2 != null) {
                        // Writes a sample CSV template to the chosen location.
                        OutputStream outputStream = null;
                        try {
                            q.n.b.e.c(intent2);
                            q.n.b.e.d(intent2, "it.data!!");
                            Uri data = intent2.getData();
                            // outputStream stays null if the Uri, the fragment's context or its
                            // resolver is null, and it reaches the check below in that state.
                            if (data != null) {
                                Context context = ((SendViaCSVFragment) this.fragment).getContext();
                                if (context != null) {
                                    ContentResolver contentResolver = context.getContentResolver();
                                    if (contentResolver != null) {
                                        outputStream = contentResolver.openOutputStream(data);
                                    }
                                }
                            }
                            q.n.b.e.c(outputStream);
                            // OutputStreamWriter without a charset argument encodes with the
                            // platform default charset.
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                            // The header names three columns, and each sample row fills them in
                            // order: country code 91, then the number, then the message text.
                            writer.write("countryCode,number,message\n");
                            writer.write("91,9999999999,hi how are you\n");
                            // This last row has no trailing newline, so the file holds exactly
                            // three lines, a header and two identical rows.
                            writer.write("91,9999999999,hi how are you");
                            writer.flush();
                            // Closing the BufferedWriter also closes the OutputStreamWriter and
                            // the stream under it, so the success path needs no separate close.
                            writer.close();
                            Toast.makeText(((SendViaCSVFragment) this.fragment).getContext(), "File downloaded successfully!", Toast.LENGTH_SHORT).show();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            } catch (IOException ignored) {
                            }
                            Toast.makeText(((SendViaCSVFragment) this.fragment).getContext(), "Error while saving file", Toast.LENGTH_SHORT).show();
                        }
                        // Returning here skips the fallback toast below, both after a successful
                        // write and after a caught write error.
                        return;
                    }
                }
                Toast.makeText(((SendViaCSVFragment) this.fragment).getContext(), "Error while saving file", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                ActivityResult activityResult5 = result;
                q.n.b.e.d(activityResult5, "it");
                if (activityResult5.getResultCode() == Activity.RESULT_OK && activityResult5.getData() != null) {
                    try {
                        // The import uses only the returned Uri and no target, and its failure
                        // toast says "importing" rather than "selecting".
                        SendViaCSVFragment.importFile((SendViaCSVFragment) this.fragment, activityResult5.getData().getData());
                        return;
                    } catch (IOException e5) {
                        e5.printStackTrace();
                        Toast.makeText(((SendViaCSVFragment) this.fragment).getContext(), "Error while importing file", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    return;
                }
            default:
                throw null;
        }
    }
}
