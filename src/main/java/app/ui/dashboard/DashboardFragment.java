/*
 * Hand-binds five child views of the dashboard layout, then loads or hides the banner ad, obtains
 * the DashboardViewModel from the fragment's ViewModelStore and opens the shared Room database.
 * The view model's refresh() replaces its four LiveData counters, so the fragment attaches
 * observers only after each refresh: once in onCreateView and again in every onResume, which first
 * removes the previous ones. The database and view model stay in fields beyond the view's life;
 * the binding does not.
 */
package app.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;

import app.csv.CsvDefaults;
import app.databinding.DashboardBinding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import q.n.b.Intrinsics;

import unnamed.StatsObserver;

/**
 * Dashboard screen with four counters and a button that opens accessibility settings. The binding
 * is dropped in onDestroyView(), while the view model lives in the fragment's store.
 */
public final class DashboardFragment extends  Fragment  {
    public DashboardBinding binding;
    /**
     * Captured in onCreateView and reused by onResume; stays null if no context was available
     * then, which turns every refresh into a no-op.
     */
    public AppDatabase database;
    /**
     * Obtained in onCreateView; onResume relies on it having been set there first.
     */
    public DashboardViewModel viewModel;

    @Override
    public  View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // attachToRoot is false: the container supplies layout parameters only, and the fragment
        // manager adds the returned view itself.
        final View inflated = inflater.inflate(R.layout.dashboard_fragment, container, false);
        // Binds the child views, remembering the first missing one for the error message
        int missingId = R.id.contacts_imported;
        DashboardBinding created = null;
        final TextView contactsImported = inflated.findViewById(R.id.contacts_imported);
        if (contactsImported != null) {
            missingId = R.id.csv_imported;
            final TextView csvImported = inflated.findViewById(R.id.csv_imported);
            if (csvImported != null) {
                missingId = R.id.received;
                final TextView received = inflated.findViewById(R.id.received);
                if (received != null) {
                    missingId = R.id.sent;
                    final TextView sent = inflated.findViewById(R.id.sent);
                    if (sent != null) {
                        missingId = R.id.settings;
                        final Button settings = inflated.findViewById(R.id.settings);
                        if (settings != null) {
                            // The layout root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            created = new DashboardBinding((FrameLayout) inflated, contactsImported, csvImported, received, sent, settings);
                        }
                    }
                }
            }
        }
        // created stays null only if a lookup failed, and missingId then names that view: e.g.
        // with received absent, missingId was set to R.id.received just before its lookup, and the
        // message carries its full resource name.
        if (created == null) {
            final String resourceName = inflated.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = created;
        Intrinsics.c(created);
        final View view = created.root;
        Intrinsics.d(view, "binding.root");
        // When getContext() returns null, the ad view is neither loaded nor hidden.
        Context context = getContext();
        if (context != null) {
            // R.id.adView is looked up outside the binding, and both branches below use mAdView,
            // so the layout must contain it.
            final AdView mAdView = view.findViewById(R.id.adView);
            // Ads are loaded only while the flag is not set
            if (!CsvDefaults.defaultFlag) {
                // loadAd is issued right away rather than from the initialization callback, which
                // is the empty NoOpAdListener.
                MobileAds.initialize(context, NoOpAdListener.INSTANCE);
                AdRequest.Builder builder = new AdRequest.Builder();
                final AdRequest request = builder.build();
                mAdView.loadAd(request);
            }
            else {
                Intrinsics.d(mAdView, "mAdView");
                // GONE also removes the ad's space from the layout, unlike INVISIBLE.
                mAdView.setVisibility(View.GONE);
            }
        }
        // Looks up the view model in this fragment's store, creating it when absent
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final String canonicalName = DashboardViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // For example the key becomes
        // androidx.lifecycle.ViewModelProvider.DefaultKey:app.ui.dashboard.DashboardViewModel; a
        // model kept across view re-creation is found again under it.
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.get(key);
        // An existing model is reused as is; an OnRequeryFactory factory gets a chance to act on
        // it.
        if (DashboardViewModel.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(model);
            }
        } else {
            // Reached when nothing, or an object of another type, is stored under the key.
            model = factory.create(DashboardViewModel.class);
            // If put displaces an earlier model under the same key, the store clears that model.
            store.put(key, model);
        }
        Intrinsics.d(model, "ViewModelProvider(this).\u2026ardViewModel::class.java)");
        viewModel = (DashboardViewModel) model;
        Context context1 = getContext();
        AppDatabase appDatabase;
        if (context1 != null) {
            Intrinsics.d(context1, "it");
            Intrinsics.e(context1, "context");
            // Creates the shared database instance on first use
            if (AppDatabase.instance == null) {
                // The application context is passed to the builder, and both migrations are
                // registered before build() builds the instance.
                final RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(context1.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                databaseBuilder.addMigrations(AppDatabase.firstMigration);
                databaseBuilder.addMigrations(AppDatabase.secondMigration);
                // Stored statically, so once set every later call here skips the builder and
                // returns the same database.
                AppDatabase.instance = (AppDatabase) databaseBuilder.build();
            }
            appDatabase = AppDatabase.instance;
            Intrinsics.c(appDatabase);
        } else {
            appDatabase = null;
        }
        // Null when getContext() was null above; refresh() then does nothing and the counters keep
        // their current LiveData.
        database = appDatabase;
        DashboardViewModel dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        final String csvSource = getString(R.string.csv_source);
        Intrinsics.d(csvSource, "getString(R.string.csv_source)");
        final String contactsSource = getString(R.string.contacts_source);
        Intrinsics.d(contactsSource, "getString(R.string.contacts_source)");
        // Must run before the observe calls: refresh() replaces the four LiveData fields, so
        // observing first would attach to objects that are then discarded.
        dashboardViewModel.refresh(appDatabase, csvSource, contactsSource);
        dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        // Each counter gets its own StatsObserver, tagged 0 to 3, bound to the view lifecycle
        // owner so LiveData drops it when the view is destroyed.
        dashboardViewModel.csvImportedCount.observe(getViewLifecycleOwner(), new StatsObserver(0, this));
        dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        dashboardViewModel.contactsImportedCount.observe(getViewLifecycleOwner(), new StatsObserver(1, this));
        dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        dashboardViewModel.receivedCount.observe(getViewLifecycleOwner(), new StatsObserver(2, this));
        dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        dashboardViewModel.sentCount.observe(getViewLifecycleOwner(), new StatsObserver(3, this));
        final DashboardBinding currentBinding = binding;
        Intrinsics.c(currentBinding);
        currentBinding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View it) {
                // The action string is the platform's Settings.ACCESSIBILITY_SETTINGS;
                // startActivity needs the fragment attached to a host.
                DashboardFragment.this.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            }
        });
        return view;
    }

    @Override
    public  void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be freed while the fragment itself lives
        // on, e.g. on the back stack.
        binding = null;
    }

    @Override
    public  void onResume() {
        // Reloads the counters each time onResume() runs, using the database captured in onCreateView,
        // which may be null.
        super.onResume();
        // On first display onResume follows onCreateView directly, so the observers added there
        // are removed and refresh() runs a second time.
        DashboardViewModel dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        final AppDatabase database = this.database;
        final String csvSource = getString(R.string.csv_source);
        Intrinsics.d(csvSource, "getString(R.string.csv_source)");
        final String contactsSource = getString(R.string.contacts_source);
        Intrinsics.d(contactsSource, "getString(R.string.contacts_source)");
        // The counters leave the LiveData of the last refresh and follow the new ones.
        final LifecycleOwner owner = getViewLifecycleOwner();
        dashboardViewModel.csvImportedCount.removeObservers(owner);
        dashboardViewModel.contactsImportedCount.removeObservers(owner);
        dashboardViewModel.receivedCount.removeObservers(owner);
        dashboardViewModel.sentCount.removeObservers(owner);
        // With a null database refresh() changes nothing, and the calls below re-attach observers
        // to the same LiveData they just left.
        dashboardViewModel.refresh(database, csvSource, contactsSource);
        dashboardViewModel.csvImportedCount.observe(owner, new StatsObserver(0, this));
        dashboardViewModel.contactsImportedCount.observe(owner, new StatsObserver(1, this));
        dashboardViewModel.receivedCount.observe(owner, new StatsObserver(2, this));
        dashboardViewModel.sentCount.observe(owner, new StatsObserver(3, this));
    }
}
