/*
 * Holds four integer LiveData counters for the dashboard, each starting as a MutableLiveData
 * holding 0. refresh() swaps all four fields for LiveData returned by the database's DAOs, so
 * observers attached before a refresh stay on the discarded objects and callers must observe the
 * fields again after each call, as DashboardFragment does.
 */
package app.ui.dashboard;

import androidx.lifecycle.LiveData;

import com.gardatro.autoresponderwa.database.AppDatabase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import q.n.b.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DashboardViewModel extends ViewModel {
    /**
     * Replaced, not updated, by refresh(); the contacts and CSV counts come from the same query
     * run with different source strings.
     */
    public LiveData<Integer> contactsImportedCount;
    public LiveData<Integer> csvImportedCount;
    public LiveData<Integer> receivedCount;
    public LiveData<Integer> sentCount;

    public final void refresh (final AppDatabase database, final String csvSource, final String contactsSource) {
        Intrinsics.e(csvSource, "csvSource");
        Intrinsics.e(contactsSource, "contactsSource");
        // With a null database, e.g. when the fragment had no context, nothing is launched and the
        // fields keep their current LiveData.
        if (database != null) {
            // Reloads the counters from the database inside a coroutine
            @DebugMetadata(c = "com.gardatro.autoresponderwa.ui.fragments.dashboard.DashboardViewModel$refresh$1", f = "DashboardViewModel.kt", l = {}, m = "invokeSuspend")
            final class RefreshBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                // Arity 2 matches Function2: the scope and the continuation.
                RefreshBlock(final Continuation completion) {
                    super(2, completion);
                }

                @Override
                public final Object invokeSuspend(final Object result) {
                    // Rethrows if the resumed result is a failure, before any field is touched.
                    ResultKt.throwOnFailure(result);
                    // Because the launch is undispatched and nothing here suspends, these DAO
                    // calls run on the thread that called refresh, not on an IO thread.
                    DashboardViewModel.this.sentCount = database.messageDao().getMessageCount();
                    DashboardViewModel.this.receivedCount = database.bulkImportDao().observeCountByStatus(true);
                    DashboardViewModel.this.contactsImportedCount = database.bulkImportDao().observeCountBySource(contactsSource);
                    DashboardViewModel.this.csvImportedCount = database.bulkImportDao().observeCountBySource(csvSource);
                    return Unit.INSTANCE;
                }

                @Override
                public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
                    Intrinsics.e(completion, "completion");
                    // A fresh block per call keeps each run separate; the value argument is
                    // unused.
                    return (Continuation<Unit>) (Continuation) new RefreshBlock(completion);
                }

                @Override
                public final Object invoke(final CoroutineScope scope, final Continuation<? super Unit> continuation) {
                    // invokeSuspend() contains no suspension point, so the new block runs to completion in
                    // this call.
                    final RefreshBlock block = (RefreshBlock) (Object) create(scope, (Continuation) continuation);
                    final Unit unit = Unit.INSTANCE;
                    block.invokeSuspend(unit);
                    return unit;
                }
            }
            // Launches on a scope built from Dispatchers.IO, undispatched, so the new LiveData are in
            // place when refresh returns. The returned job is not kept, so it cannot be cancelled from here.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new RefreshBlock(null));
        }
    }

    /**
     * Placeholders of 0 let observers show zero before any refresh, and for as long as refresh
     * receives a null database.
     */
    public DashboardViewModel() {
        contactsImportedCount = (LiveData) new MutableLiveData<Integer>(0);
        csvImportedCount = (LiveData) new MutableLiveData<Integer>(0);
        receivedCount = (LiveData) new MutableLiveData<Integer>(0);
        sentCount = (LiveData) new MutableLiveData<Integer>(0);
    }
}
