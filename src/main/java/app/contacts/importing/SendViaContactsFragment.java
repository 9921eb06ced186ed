package app.contacts.importing;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;

import app.adapters.ContactsAdapter;
import app.autoreply.core.databinding.SendViaContactsBinding;
import app.contactpicker.core.ContactFilter;
import app.contacts.ContactLoader;
import app.contacts.Tag;
import app.csv.importer.SendViaCSVFragment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.ActivityResultHandler;

/**
 * The contacts tab: reads the device's contacts with a phone number, imports their numbers into a
 * new campaign, and lists the contacts campaigns.
 */
public final class SendViaContactsFragment extends Fragment {
    public AppDatabase database;
    /** The numbers read from the device's contacts. */
    public final List<String> contactList = new CopyOnWriteArrayList<>();
    /** The picked attachment's uri, stored with every imported row. */
    public String attachmentUri;
    /** The picked attachment's type, or "text" without one. */
    public String messageType = "text";
    public SendViaContactsBinding binding;
    public final ContactsAdapter contactsAdapter = new ContactsAdapter();

    private Dialog loadingDialog;
    /**
     * Slot n serves attachment button n + 1.
     */
    private final ActivityResultLauncher<Intent>[] pickers = new ActivityResultLauncher[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int mode = 0; mode < pickers.length; mode++) {
            // Registration happens in onCreate because registerForActivityResult fails once the
            // fragment has started.
            pickers[mode] = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(mode, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned view.
        binding = SendViaContactsBinding.inflate(inflater, container, false);
        Context context = requireContext();
        database = AppDatabase.getDatabase(context);
        loadingDialog = new AlertDialog.Builder(context).setMessage(R.string.import_contacts).create();

        // Scoped to the fragment, so it outlives the view. rules is replaced with a fresh query on
        // each onCreateView.
        RulesViewModel viewModel = new ViewModelProvider(this).get(RulesViewModel.class);
        viewModel.rules = database.bulkImportDao().observeCampaignsBySource(getString(R.string.contacts_source));
        binding.usersList.setLayoutManager(new LinearLayoutManager(context));
        binding.usersList.setAdapter(contactsAdapter);
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and a
        // recreated view adds only its own.
        viewModel.rules.observe(getViewLifecycleOwner(), new RecordsObserver<>(this));

        Button[] targets = {binding.attachment1, binding.attachment2, binding.attachment3};
        for (int mode = 0; mode < targets.length; mode++) {
            // Copied into a local because the lambda cannot capture the changing loop index.
            ActivityResultLauncher<Intent> picker = pickers[mode];
            targets[mode].setOnClickListener(view -> picker.launch(new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")));
        }
        binding.importButton.setOnClickListener(view -> importContacts());

        // The contacts are read once the permission is granted: at once when it already is, or
        // when the user grants it through Dexter's request.
        Dexter.withContext(context).withPermissions(Manifest.permission.READ_CONTACTS)
                .withListener(new CompositeMultiplePermissionsListener(new ContactsPermissionListener(context),
                        new BaseMultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    // Uses the application context because the read runs on after
                                    // this view may be gone.
                                    readContacts(context.getApplicationContext());
                                }
                            }
                        })).check();
        return binding.root;
    }

    /**
     * Reads the numbers of the device's contacts into contactList, replacing those of an earlier
     * read (the view, and so this read, comes back each time the tab is shown again).
     */
    private void readContacts(Context context) {
        // Cleared first so that reading again does not add every number twice.
        contactList.clear();
        Observable.create(new ContactLoader(context, ContactFilter.PHONE))
                .subscribeOn(Schedulers.io())
                .subscribe(contact -> {
                    for (Tag phone : contact.phones) {
                        contactList.add(phone.value);
                    }
                }, error -> Log.e("contacts", "Cannot read the contacts", error));
    }

    /**
     * Stores every read number in the campaign off the main thread, showing the loading views.
     */
    private void importContacts() {
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.form.setVisibility(View.GONE);
        binding.listLayout.setVisibility(View.GONE);
        loadingDialog.show();
        // The form texts and messageType are read here on the main thread, before the task runs on
        // the IO dispatcher.
        AddContactsCoroutine task = new AddContactsCoroutine(this, binding.message.getText().toString(),
                binding.groupName.getText().toString(), binding.campaignName.getText().toString(), messageType,
                binding.loadingAnimation, binding.form, binding.listLayout, null);
        // GlobalScope, so leaving the tab does not cancel the import.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, task);
    }

    /**
     * Static accessors let the result handler, which gets this fragment, reach its private dialog
     * and its pickers.
     */
    public static Dialog getLoadingDialog(SendViaContactsFragment fragment) {
        return fragment.loadingDialog;
    }

    public static Button firstPickerTarget(SendViaContactsFragment fragment) {
        return fragment.binding.attachment1;
    }

    public static Button secondPickerTarget(SendViaContactsFragment fragment) {
        return fragment.binding.attachment2;
    }

    public static Button thirdPickerTarget(SendViaContactsFragment fragment) {
        return fragment.binding.attachment3;
    }

    /**
     * Keeps a picked attachment for the import and names it on its picker; fails when it cannot be
     * read.
     */
    public static void handleSelectedFile(SendViaContactsFragment fragment, Uri uri, Button target) throws IOException {
        // If attachmentType throws, neither messageType nor attachmentUri changes, so an earlier
        // pick stays in force.
        fragment.messageType = SendViaCSVFragment.attachmentType(fragment.requireContext(), uri, target);
        fragment.attachmentUri = uri.toString();
    }
}
