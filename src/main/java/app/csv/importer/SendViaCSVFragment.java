/*
 * onCreate registers five result launchers, each paired by its index with an
 * ImportExportResultHandler. onCreateView wires the buttons to those launchers and attaches the
 * campaigns adapter. It also refills that adapter whenever the CSV-source campaign list changes.
 * The static helpers take the fragment as an argument. handleSelectedFile stores an attachment's
 * uri and type in its fields. importFile hides the form and runs a CsvImportCoroutine on the IO
 * dispatcher.
 */
package app.csv.importer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;

import app.adapters.ContactsAdapter;
import app.csv.CsvReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.ImportExportResultHandler;

/**
 * The CSV tab: saves the sample template, picks an attachment and imports a CSV file of
 * countryCode,number,message rows into a new campaign; lists the CSV campaigns.
 */
public final class SendViaCSVFragment extends Fragment {
    /** The database the import writes to. */
    public AppDatabase database;
    /** The picked attachment's uri, stored with every imported row. */
    public String attachmentUri;
    /** The picked attachment's type, or "text" without one. */
    public String messageType = "text";
    /** Rows imported by the running import. */
    public int importedCount;
    /**
     * Built again in each onCreateView, so it always uses the current view's context; importFile
     * shows it.
     */
    public Dialog progressDialogue;

    /**
     * Set in onCreateView; the picker getters and importFile look views up through it, so they
     * need the view to exist.
     */
    private View root;
    private final ActivityResultLauncher<Intent>[] launchers = new ActivityResultLauncher[5];
    /**
     * One adapter instance outlives view recreation; the observer replaces its records each time.
     */
    private final ContactsAdapter campaigns = new ContactsAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Modes 0-2 pick an attachment, 3 saves the template, 4 imports a CSV file.
        for (int mode = 0; mode < launchers.length; mode++) {
            // Registration happens in onCreate because the Activity Result API requires launchers
            // to be registered before the fragment reaches STARTED.
            launchers[mode] = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImportExportResultHandler(mode, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.send_via_csv, container, false);
        database = AppDatabase.getDatabase(requireContext());
        progressDialogue = new AlertDialog.Builder(requireContext()).setMessage(R.string.import_csv).create();
        // One pick intent, for any openable file of any type, is shared by modes 0-2 and 4.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        // Button ids in mode order, matching the launcher indexes: index 3 is the template button
        // and index 4 the import button.
        int[] pickers = {R.id.attachment1, R.id.attachment2, R.id.attachment3, R.id.sampleButton, R.id.importButton};
        for (int mode = 0; mode < pickers.length; mode++) {
            // Mode 3 asks instead for a new document, a text/csv file suggested as sample.csv.
            Intent intent = mode == 3 ? new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("text/csv").putExtra(Intent.EXTRA_TITLE, "sample.csv") : pick;
            // Java lambdas can capture only effectively final values, so each pass copies its
            // launcher into a local, while intent is already a fresh local.
            ActivityResultLauncher<Intent> launcher = launchers[mode];
            root.findViewById(pickers[mode]).setOnClickListener(view -> launcher.launch(intent));
        }
        RecyclerView list = root.findViewById(R.id.usersList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(campaigns);
        // Tied to getViewLifecycleOwner, so the observer ends with the view and a recreated view
        // adds only one new observer.
        database.bulkImportDao().observeCampaignsBySource(getString(R.string.csv_source)).observe(getViewLifecycleOwner(), records -> {
            // Clearing before addAll replaces the rows instead of appending, so each emission
            // shows just the latest list; notifyDataSetChanged then redraws every row.
            campaigns.records.clear();
            campaigns.records.addAll(records);
            campaigns.notifyDataSetChanged();
        });
        return root;
    }

    /**
     * The getters return the attachment buttons for modes 0, 1 and 2, found by id on each call,
     * and onCreateView must already have run.
     */
    public static Button firstPickerTarget(SendViaCSVFragment fragment) {
        return fragment.root.findViewById(R.id.attachment1);
    }

    public static Button secondPickerTarget(SendViaCSVFragment fragment) {
        return fragment.root.findViewById(R.id.attachment2);
    }

    public static Button thirdPickerTarget(SendViaCSVFragment fragment) {
        return fragment.root.findViewById(R.id.attachment3);
    }

    /**
     * Keeps a picked attachment for the import and names it on its picker; fails when it cannot be
     * read.
     */
    public static void handleSelectedFile(SendViaCSVFragment fragment, Uri uri, Button target) throws IOException {
        // The type is worked out before the uri is stored, so a file that cannot be opened throws
        // and the earlier attachment stays in place.
        fragment.messageType = attachmentType(fragment.requireContext(), uri, target);
        fragment.attachmentUri = uri.toString();
    }

    /**
     * Checks that a picked file can be read, names it on its picker and gives its type.
     */
    public static String attachmentType(Context context, Uri uri, Button target) throws IOException {
        // Opening and closing the stream at once only checks that the uri can be read; no content
        // is read here.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        in.close();
        // The button shows the uri's last path segment; for example, a uri ending in
        // /photos/cat.jpg shows cat.jpg.
        target.setText(uri.getLastPathSegment());
        String type = context.getContentResolver().getType(uri);
        // getType gives a MIME type such as image/jpeg, or null when the provider knows none, and
        // null falls back to "file"; with no pick, messageType stays "text".
        return type != null ? type : "file";
    }

    /**
     * Reads the picked CSV file into a new campaign off the main thread, showing the loading views.
     */
    public static void importFile(SendViaCSVFragment fragment, Uri uri) throws IOException {
        // The stream is opened before any view changes, so an unreadable uri throws while the form
        // is still showing.
        InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        View root = fragment.root;
        // Both names are read from the form now, on the main thread, because the task runs off it.
        String campaignName = ((EditText) root.findViewById(R.id.campaignName)).getText().toString();
        String groupName = ((EditText) root.findViewById(R.id.groupName)).getText().toString();
        LottieAnimationView loadingAnimation = root.findViewById(R.id.loadingAnimation);
        LinearLayout form = root.findViewById(R.id.form);
        LinearLayout btnLayout = root.findViewById(R.id.btnLayout);
        loadingAnimation.setVisibility(View.VISIBLE);
        form.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        fragment.progressDialogue.show();
        // Reset so this import counts from zero; the fragment itself goes to the task.
        fragment.importedCount = 0;
        // CsvReader gets ',' as the separator and '"' as the quote. The reference holders and the
        // StringBuilder start empty for the task to use. messageType is passed by value, so a
        // later pick does not change this import.
        CsvImportCoroutine task = new CsvImportCoroutine(fragment, campaignName, new Ref.ObjectRef<>(),
                new CsvReader(new InputStreamReader(in), ',', '"', 0, 0), new Ref.IntRef(), new StringBuilder(),
                groupName, fragment.messageType, loadingAnimation, form, btnLayout);
        // The task runs in GlobalScope on the IO dispatcher, so it is not cancelled along with the
        // fragment or its view.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> task.invoke(scope));
    }
}
