package app.ui.dashboard;

import androidx.lifecycle.LiveData;

import com.gardatro.autoresponderwa.database.AppDatabase;

import n.p.MutableLiveData;
import n.p.ViewModel;

import q.Unit;
import q.l.Continuation;
import q.l.j.a.DebugMetadata;
import q.l.j.a.SuspendLambda;
import q.n.a.Function2;
import q.n.b.Intrinsics;

import r.a.CoroutineScope;
import r.a.Dispatchers;

/**
 * Holds the four dashboard counters. Each starts as a LiveData holding 0 until refresh() replaces
 * it.
 */
public final class DashboardViewModel extends ViewModel {
    public LiveData<Integer> contactsImportedCount;
    public LiveData<Integer> csvImportedCount;
    public LiveData<Integer> receivedCount;
    public LiveData<Integer> sentCount;

    public final void refresh (final AppDatabase database, final String csvSource, final String contactsSource) {
        Intrinsics.e(csvSource, "csvSource");
        Intrinsics.e(contactsSource, "contactsSource");
        // With a null database, nothing is launched and the existing counters stay as they are.
        if (database != null) {
            // Reloads the counters from the database inside a coroutine
            @DebugMetadata(c = "com.gardatro.autoresponderwa.ui.fragments.dashboard.DashboardViewModel$refresh$1", f = "DashboardViewModel.kt", l = {}, m = "invokeSuspend")
            final class RefreshBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                RefreshBlock(final Continuation completion) {
                    super(2, completion);
                }

                @Override
                public final Object f(final Object result) {
                    o.a.l.a.a0(result);
                    // Each line swaps the field for a new LiveData from the DAO. It does not post
                    // a value into the existing object.
                    DashboardViewModel.this.sentCount = database.sentMessagesDao().countAll();
                    // The received count comes from contacts with the flag set to true.
                    DashboardViewModel.this.receivedCount = database.contactsDao().countByFlag(true);
                    DashboardViewModel.this.contactsImportedCount = database.contactsDao().countBySource(contactsSource);
                    DashboardViewModel.this.csvImportedCount = database.contactsDao().countBySource(csvSource);
                    return Unit.a;
                }

                @Override
                public final Continuation<Unit> a(final Object value, final Continuation<?> completion) {
                    Intrinsics.e(completion, "completion");
                    // Each call creates a new block bound to the given completion. The value
                    // argument is not used.
                    return (Continuation<Unit>) (Continuation) new RefreshBlock(completion);
                }

                @Override
                public final Object d(final Object scope, final Object continuation) {
                    // f() contains no suspension point, so the new block runs to completion in
                    // this call.
                    final RefreshBlock block = (RefreshBlock) (Object) a(scope, (Continuation) continuation);
                    final Unit unit = Unit.a;
                    block.f(unit);
                    return unit;
                }
            }
            // Launches on a scope built from Dispatchers.b_3. The returned job is not kept, so it
            // cannot be cancelled from here.
            o.a.l.a.E(o.a.l.a.a(Dispatchers.b_3), null, null, new RefreshBlock(null), 3, null);
        }
    }

    public DashboardViewModel() {
        contactsImportedCount = (LiveData) new MutableLiveData<Integer>(0);
        csvImportedCount = (LiveData) new MutableLiveData<Integer>(0);
        receivedCount = (LiveData) new MutableLiveData<Integer>(0);
        sentCount = (LiveData) new MutableLiveData<Integer>(0);
    }
}
