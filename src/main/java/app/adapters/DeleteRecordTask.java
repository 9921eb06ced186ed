/*
 * Deletes one bulk-import row by id off the main thread and reports the outcome by toast.
 * invokeSuspend does the work: with an id and a context, it opens or reuses the Room singleton in
 * AppDatabase.instance, calls deleteById through BulkImportDao, and then posts a ToastRunnable to
 * the main looper. Without an id, it posts only the error toast. invoke and create each build a
 * fresh copy bound to the given continuation, which is how the coroutine machinery starts the
 * body.
 */
package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardatro.autoresponderwa.database.AppDatabase;

import app.autoreply.db.BulkImportDao;

import q.n.b.Intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.gardatro.autoresponderwa.adapters.BulkDataDetailsAdapter$RecordsViewHolder$deleteFromDb$1", f = "BulkDataDetailsAdapter.kt", l = {}, m = "invokeSuspend")
public final class DeleteRecordTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Integer recordId;
    public final Context context;

    public DeleteRecordTask(Integer recordId, Context context, Continuation completion) {
        super(2, completion);
        this.recordId = recordId;
        this.context = context;
    }

    // Runs the body directly on the calling thread through a fresh copy and then returns Unit, so
    // the caller never sees a suspension.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.e(completion, "completion");
        DeleteRecordTask deleteRecordTask = new DeleteRecordTask(this.recordId, this.context, completion);
        deleteRecordTask.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppDatabase database;
        ResultKt.throwOnFailure(result);
        // A null id skips the database entirely and posts toast kind 1, the error message.
        if (this.recordId != null) {
            BulkImportDao dao = null;
            Context context = this.context;
            if (context != null) {
                Intrinsics.e(context, "context");
                Intrinsics.e(context, "context");
                // Builds the shared database instance on first use
                if (AppDatabase.instance == null) {
                    // Uses the application context so the long-lived singleton does not keep hold
                    // of the context the caller passed, such as an activity.
                    androidx.room.RoomDatabase.Builder<AppDatabase> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                    // Both migrations are registered so that an existing database file at an older
                    // schema version can be upgraded when opened, because Room refuses to open a
                    // file it has no migration path for.
                    builder.addMigrations(AppDatabase.firstMigration);
                    builder.addMigrations(AppDatabase.secondMigration);
                    AppDatabase.instance = (AppDatabase) builder.build();
                }
                database = AppDatabase.instance;
                Intrinsics.c(database);
            } else {
                database = null;
            }
            if (database != null) {
                dao = database.bulkImportDao();
            }
            if (dao != null) {
                dao.deleteById(this.recordId);
            }
            // The task runs on an IO thread and Toast needs a Looper thread, so the message is
            // sent through a Handler on the main looper.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(0, this));
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(1, this));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.e(completion, "completion");
        return (Continuation<Unit>) (Continuation) new DeleteRecordTask(this.recordId, this.context, completion);
    }
}
