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

import com.google.android.gms.ads.AdView;
import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;

import app.csv.CsvDefaults;
import app.databinding.DashboardBinding;

import app.lottie.w;

import n.n.c.Fragment;
import n.p.ViewModel;
import n.p.ViewModelProvider;
import n.p.ViewModelStore;
import n.s.m_2;
import n.u.k;

import q.n.b.Intrinsics;

import unnamed.StatsObserver;

/**
 * Dashboard screen with four counters and a button that opens accessibility settings. The binding
 * is dropped in X(), while the view model lives in the fragment's store.
 */
public final class DashboardFragment extends  Fragment  {
    public DashboardBinding binding;
    public AppDatabase database;
    public DashboardViewModel viewModel;

    @Override
    public  View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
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
                            created = new DashboardBinding((FrameLayout) inflated, contactsImported, csvImported, received, sent, settings);
                        }
                    }
                }
            }
        }
        // A null binding means one lookup failed. The error names that view's resource instead of
        // failing later on a null field.
        if (created == null) {
            final String resourceName = inflated.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = created;
        Intrinsics.c(created);
        final View view = created.root;
        Intrinsics.d(view, "binding.root");
        // When o() returns null, the ad view is neither loaded nor hidden.
        Context context = o();
        if (context != null) {
            final AdView mAdView = view.findViewById(R.id.adView);
            // Ads are loaded only while the flag is not set
            if (!CsvDefaults.defaultFlag) {
                w.v(context, NoOpAdListener.INSTANCE);
                d.e.b.a.a.e.a builder = new d.e.b.a.a.e.a();
                final d.e.b.a.a.e request = new d.e.b.a.a.e(builder);
                mAdView.a(request);
            }
            else {
                Intrinsics.d(mAdView, "mAdView");
                mAdView.setVisibility(View.GONE);
            }
        }
        // Looks up the view model in this fragment's store, creating it when absent
        final ViewModelStore store = j();
        final ViewModelProvider.Factory factory = h();
        final String canonicalName = DashboardViewModel.class.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, so they cannot form a store
        // key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The fixed prefix plus the class name gives one entry per class in this store, so a
        // recreated view reuses the existing model.
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.a.get(key);
        if (DashboardViewModel.class.isInstance(model)) {
            // An existing model is passed to a factory that supports requery before it is reused.
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).b(model);
            }
        } else {
            model = factory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) factory).c(key, DashboardViewModel.class)
                    : factory.a(DashboardViewModel.class);
            // If put displaces an earlier model under the same key, that model's a() is called.
            final ViewModel previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        Intrinsics.d(model, "ViewModelProvider(this).\u2026ardViewModel::class.java)");
        viewModel = (DashboardViewModel) model;
        Context context1 = o();
        AppDatabase appDatabase;
        if (context1 != null) {
            Intrinsics.d(context1, "it");
            Intrinsics.e(context1, "context");
            // Creates the shared database instance on first use
            if (AppDatabase.instance == null) {
                // The application context is passed to the builder, and both migrations are
                // registered before b() builds the instance.
                final k.a databaseBuilder = m_2.e(context1.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                databaseBuilder.a(AppDatabase.firstMigration);
                databaseBuilder.a(AppDatabase.secondMigration);
                AppDatabase.instance = (AppDatabase) databaseBuilder.b();
            }
            appDatabase = AppDatabase.instance;
            Intrinsics.c(appDatabase);
        } else {
            // Without a context, database stays null, and refresh() then leaves the counters
            // unchanged.
            appDatabase = null;
        }
        database = appDatabase;
        DashboardViewModel dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        final String csvSource = H(R.string.csv_source);
        Intrinsics.d(csvSource, "getString(R.string.csv_source)");
        final String contactsSource = H(R.string.contacts_source);
        Intrinsics.d(contactsSource, "getString(R.string.contacts_source)");
        dashboardViewModel.refresh(appDatabase, csvSource, contactsSource);
        dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        // Each counter gets its own StatsObserver tag from 0 to 3, in the order CSV, contacts,
        // received, sent.
        dashboardViewModel.csvImportedCount.d(J(), new StatsObserver<>(0, this));
        dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        dashboardViewModel.contactsImportedCount.d(J(), new StatsObserver<>(1, this));
        dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        dashboardViewModel.receivedCount.d(J(), new StatsObserver<>(2, this));
        dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        dashboardViewModel.sentCount.d(J(), new StatsObserver<>(3, this));
        final DashboardBinding currentBinding = binding;
        Intrinsics.c(currentBinding);
        currentBinding.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View it) {
                // The intent action is the standard Android accessibility settings screen.
                DashboardFragment.this.I0(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            }
        });
        return view;
    }

    @Override
    public  void X() {
        // From here, binding is null until onCreateView runs again, so code that reads it must not
        // run after this.
        I = true;
        binding = null;
    }

    @Override
    public  void h0() {
        // Reloads the counters each time h0() runs, using the database captured in onCreateView,
        // which may be null.
        I = true;
        DashboardViewModel dashboardViewModel = viewModel;
        if (dashboardViewModel == null) {
            Intrinsics.l("viewModel");
            throw null;
        }
        final AppDatabase database = this.database;
        final String csvSource = H(R.string.csv_source);
        Intrinsics.d(csvSource, "getString(R.string.csv_source)");
        final String contactsSource = H(R.string.contacts_source);
        Intrinsics.d(contactsSource, "getString(R.string.contacts_source)");
        dashboardViewModel.refresh(database, csvSource, contactsSource);
    }
}
