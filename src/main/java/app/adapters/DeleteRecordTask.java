package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardatro.autoresponderwa.database.AppDatabase;

import app.autoreply.db.BulkImportDao;

import q.n.b.Intrinsics;

import r.a.a0;

/**
 * Deletes one bulk-import record by id, then posts a toast with the outcome to the main looper.
 */
@q.l.j.a.e(c = "com.gardatro.autoresponderwa.adapters.BulkDataDetailsAdapter$RecordsViewHolder$deleteFromDb$1", f = "BulkDataDetailsAdapter.kt", l = {}, m = "invokeSuspend")
public final class DeleteRecordTask extends q.l.j.a.h implements q.n.a.c<a0, q.l.d_2<? super q.i>, Object> {
    public final Integer recordId;
    public final Context context;

    public DeleteRecordTask(Integer num, Context context, q.l.d_2 dVar) {
        super(2, dVar);
        this.recordId = num;
        this.context = context;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        Intrinsics.e((q.l.d_2) obj2, "completion");
        // The work runs on a fresh copy bound to the given completion, not on this instance.
        DeleteRecordTask deleteRecordTask = new DeleteRecordTask(this.recordId, this.context, (q.l.d_2) obj2);
        deleteRecordTask.f(q.i.a);
        return q.i.a;
    }

    @Override
    public final Object f(Object obj) {
        AppDatabase database;
        o.a.l.a.a0(obj);
        // A null id skips the database entirely and posts the error toast.
        if (this.recordId != null) {
            BulkImportDao dao = null;
            Context context = this.context;
            if (context != null) {
                Intrinsics.e(context, "context");
                Intrinsics.e(context, "context");
                // Builds the shared database instance on first use
                if (AppDatabase.instance == null) {
                    n.u.k.a builder = n.s.m_2.e(context.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                    builder.a(AppDatabase.FIRST_MIGRATION);
                    builder.a(AppDatabase.SECOND_MIGRATION);
                    AppDatabase.instance = (AppDatabase) builder.b();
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
            // Toast needs a looper thread, so the result is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(0, this));
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(1, this));
        }
        return q.i.a;
    }

    @Override
    public final q.l.d_2<q.i> a(Object obj, q.l.d_2<?> completion) {
        Intrinsics.e(completion, "completion");
        return (q.l.d_2<q.i>) (q.l.d_2) new DeleteRecordTask(this.recordId, this.context, completion);
    }
}
