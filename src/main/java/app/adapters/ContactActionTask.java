/*
 * The code follows the shape of a suspend lambda. invoke builds a fresh copy through create and
 * then runs invokeSuspend on that copy, so each launch works on its own instance holding the same
 * four values. The body has no suspension point, so the DAO call runs in one step on the
 * dispatcher that launched it, and the body then returns Unit.
 */
package app.adapters;

import android.content.Context;

import com.gardatro.autoresponderwa.database.AppDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes one campaign's rows, picked by campaign name, source and app.
 */
public final class ContactActionTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final String campaignName;
    public final String source;
    public final String appName;

    public ContactActionTask(Context context, String campaignName, String source, String appName, Continuation completion) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, completion);
        this.context = context;
        this.campaignName = campaignName;
        this.source = source;
        this.appName = appName;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in on resumption is rethrown before the database is touched.
        ResultKt.throwOnFailure(result);
        AppDatabase.getDatabase(context).bulkImportDao().deleteByCampaignSourceApp(campaignName, source, appName);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope passed as value is not kept; the copy carries only the four captured fields
        // and the new completion.
        return (Continuation<Unit>) (Continuation) new ContactActionTask(context, campaignName, source, appName, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ContactActionTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
