package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.csv.importer.CsvImportFragment;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Result callback for one CsvImportFragment. Modes 0 to 2 hand a picked file to the first, second
 * or third target, 3 writes a sample CSV template, and 4 imports a file. Any other mode throws
 * NullPointerException.
 */
public final class ImportExportResultHandler<O> implements n.a.e.b {
    // Selects which picker or export request this callback serves.
    public final int mode;
    public final Object fragment;

    public ImportExportResultHandler(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    @Override
    public final void a(Object obj) {
        Intent intent;
        switch (this.mode) {
            case 0:
                n.a.e.a activityResult = (n.a.e.a) obj;
                q.n.b.e.d(activityResult, "it");
                // Any result other than f == -1 with a non-null g returns silently, with no toast.
                if (activityResult.f == -1 && (intent = activityResult.g) != null) {
                    try {
                        CsvImportFragment.handleSelectedFile((CsvImportFragment) this.fragment, intent.getData(), CsvImportFragment.firstPickerTarget((CsvImportFragment) this.fragment));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(((CsvImportFragment) this.fragment).o(), "Error while selecting file", 0).show();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                n.a.e.a activityResult2 = (n.a.e.a) obj;
                q.n.b.e.d(activityResult2, "it");
                if (activityResult2.f == -1 && activityResult2.g != null) {
                    try {
                        CsvImportFragment.handleSelectedFile((CsvImportFragment) this.fragment, activityResult2.g.getData(), CsvImportFragment.secondPickerTarget((CsvImportFragment) this.fragment));
                        return;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        Toast.makeText(((CsvImportFragment) this.fragment).o(), "Error while selecting file", 0).show();
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                n.a.e.a activityResult3 = (n.a.e.a) obj;
                q.n.b.e.d(activityResult3, "it");
                if (activityResult3.f == -1 && activityResult3.g != null) {
                    try {
                        CsvImportFragment.handleSelectedFile((CsvImportFragment) this.fragment, activityResult3.g.getData(), CsvImportFragment.thirdPickerTarget((CsvImportFragment) this.fragment));
                        return;
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        Toast.makeText(((CsvImportFragment) this.fragment).o(), "Error while selecting file", 0).show();
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                n.a.e.a activityResult4 = (n.a.e.a) obj;
                q.n.b.e.d(activityResult4, "it");
                // Unlike the picker modes, a result without f == -1 and a non-null g falls through
                // to the "Error while saving file" toast below.
                if (activityResult4.f == -1) {
                    Intent intent2 = activityResult4.g;
                    if (intent2 != null) {
                        // Writes a sample CSV template to the chosen location.
                        OutputStream outputStream = null;
                        try {
                            q.n.b.e.c(intent2);
                            q.n.b.e.d(intent2, "it.data!!");
                            Uri data = intent2.getData();
                            if (data != null) {
                                Context context = ((CsvImportFragment) this.fragment).o();
                                if (context != null) {
                                    ContentResolver contentResolver = context.getContentResolver();
                                    if (contentResolver != null) {
                                        outputStream = contentResolver.openOutputStream(data);
                                    }
                                }
                            }
                            q.n.b.e.c(outputStream);
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                            // This is a header plus two sample rows. The last row has no trailing
                            // newline, so the file ends without one.
                            writer.write("countryCode,number,message\n");
                            writer.write("91,9999999999,hi how are you\n");
                            writer.write("91,9999999999,hi how are you");
                            writer.flush();
                            // Closing the writer also closes the OutputStream opened through the
                            // resolver.
                            writer.close();
                            Toast.makeText(((CsvImportFragment) this.fragment).o(), "File downloaded successfully!", 0).show();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                        return;
                    }
                }
                Toast.makeText(((CsvImportFragment) this.fragment).o(), "Error while saving file", 0).show();
                return;
            case 4:
                n.a.e.a activityResult5 = (n.a.e.a) obj;
                q.n.b.e.d(activityResult5, "it");
                if (activityResult5.f == -1 && activityResult5.g != null) {
                    try {
                        // This calls importFile rather than handleSelectedFile, and reports a
                        // failure as an import error rather than a selection error.
                        CsvImportFragment.importFile((CsvImportFragment) this.fragment, activityResult5.g.getData());
                        return;
                    } catch (IOException e5) {
                        e5.printStackTrace();
                        Toast.makeText(((CsvImportFragment) this.fragment).o(), "Error while importing file", 0).show();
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
