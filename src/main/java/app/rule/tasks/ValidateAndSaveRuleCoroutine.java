/*
 * Coroutine body that saves the rule being edited. It builds or reuses the shared Room database,
 * rejects a new rule whose incoming message already exists, collects the match type and optional
 * server reply settings from the form, then updates the existing row or inserts a new one and
 * returns to the main activity. invoke and create each build a fresh copy bound to the same
 * activity and the given completion; only invoke runs it. The body never suspends, so everything
 * runs directly in that call, on whatever thread executes it.
 */
package app.rule.tasks;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import app.autoreply.db.RuleDao;
import app.autoreply.db.Rules;

import com.gardatro.autoresponderwa.database.AppDatabase;
import com.gardatro.autoresponderwa.ui.activities.MainActivity;
import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import q.n.b.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity$validateAndSaveRule$1", f = "ManageRuleActivity.kt", l = {}, m = "invokeSuspend")
public final class ValidateAndSaveRuleCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Supplies the form inputs, the edit state (isEditing and ruleId) and the context used for the
    // database and for navigation.
    public final ManageRuleActivity activity;

    public ValidateAndSaveRuleCoroutine(ManageRuleActivity manageRuleActivity, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.activity = manageRuleActivity;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuationArg) {
        Continuation<?> completion = (Continuation) continuationArg;
        Intrinsics.e(completion, "completion");
        // Runs a new instance immediately with Unit as the prior result, instead of reusing this
        // one.
        return new ValidateAndSaveRuleCoroutine(activity, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.e(completion, "completion");
        // Builds the same kind of instance as invoke does but returns it without running it.
        return (Continuation<Unit>) (Continuation) new ValidateAndSaveRuleCoroutine(activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        Intrinsics.e(this.activity, "context");
        Context applicationContext = this.activity;
        Intrinsics.e(applicationContext, "context");
        // Built once from the application context, so the database does not hold on to the
        // activity, with both migrations registered; later runs reuse AppDatabase.instance.
        if (AppDatabase.instance == null) {
            androidx.room.RoomDatabase.Builder<AppDatabase> builder = androidx.room.Room.databaseBuilder(applicationContext.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
            builder.addMigrations(AppDatabase.firstMigration);
            builder.addMigrations(AppDatabase.secondMigration);
            AppDatabase.instance = (AppDatabase) builder.build();
        }
        AppDatabase appDatabase = AppDatabase.instance;
        Intrinsics.c(appDatabase);
        // Only new rules are checked for duplicates; in edit mode the lookup is skipped.
        if (!this.activity.isEditing) {
            RuleDao ruleDao = appDatabase.ruleDao();
            EditText editText = ManageRuleActivity.getBinding(this.activity).messageReceived;
            Intrinsics.d(editText, "binding.messageReceived");
            // If findByMessage returns any row for the typed text, the save stops here: the
            // message is shown, nothing is written and the screen stays open.
            if (!ruleDao.findByMessage(editText.getText().toString()).isEmpty()) {
                ManageRuleActivity manageRuleActivity = this.activity;
                manageRuleActivity.showMessage("Given Incoming message already exists in rules");
                return Unit.INSTANCE;
            }
        }
        // These defaults are what a rule stores when the server switch is off: the match type
        // "similarly", the flag false, and empty url, header name and header value.
        String matchType = "similarly";
        boolean flag = false;
        String url = "";
        String headerName = url;
        String headerValue = headerName;
        RadioButton radioButton = ManageRuleActivity.getBinding(this.activity).radiaId1;
        Intrinsics.d(radioButton, "binding.radiaId1");
        // Only the first radio button selects "exactly"; any other choice, or none at all, keeps
        // "similarly".
        if (radioButton.isChecked()) {
            matchType = "exactly";
        }
        CompoundButton compoundButton = ManageRuleActivity.getBinding(this.activity).serverReplySwitch;
        Intrinsics.d(compoundButton, "binding.serverReplySwitch");
        // The url and header fields are read only while the switch is on, so text left in them
        // with the switch off is not saved.
        if (compoundButton.isChecked()) {
            flag = true;
            EditText urlField = ManageRuleActivity.getBinding(this.activity).serverUrl;
            Intrinsics.d(urlField, "binding.serverUrl");
            url = urlField.getText().toString();
            EditText headerNameField = ManageRuleActivity.getBinding(this.activity).headerName;
            Intrinsics.d(headerNameField, "binding.headerName");
            headerName = headerNameField.getText().toString();
            EditText headerValueField = ManageRuleActivity.getBinding(this.activity).headerValue;
            Intrinsics.d(headerValueField, "binding.headerValue");
            headerValue = headerValueField.getText().toString();
        }
        if (this.activity.isEditing) {
            RuleDao updateDao = appDatabase.ruleDao();
            Rules[] updatedRules = new Rules[1];
            // The existing rule id ties this update to the stored row; the insert branch passes
            // null for the id instead.
            Integer num = new Integer(this.activity.ruleId);
            EditText receivedField = ManageRuleActivity.getBinding(this.activity).messageReceived;
            Intrinsics.d(receivedField, "binding.messageReceived");
            String received = receivedField.getText().toString();
            EditText replyField = ManageRuleActivity.getBinding(this.activity).messageReply;
            Intrinsics.d(replyField, "binding.messageReply");
            // Constructor order is id, incoming message, reply, match type, server flag, url,
            // header name, header value; the insert branch uses the same order.
            updatedRules[0] = new Rules(num, received, replyField.getText().toString(), matchType, flag, url, headerName, headerValue);
            updateDao.update(updatedRules);
        } else {
            RuleDao insertDao = appDatabase.ruleDao();
            Rules[] newRules = new Rules[1];
            EditText receivedField = ManageRuleActivity.getBinding(this.activity).messageReceived;
            Intrinsics.d(receivedField, "binding.messageReceived");
            String received = receivedField.getText().toString();
            EditText replyField = ManageRuleActivity.getBinding(this.activity).messageReply;
            Intrinsics.d(replyField, "binding.messageReply");
            newRules[0] = new Rules(null, received, replyField.getText().toString(), matchType, flag, url, headerName, headerValue);
            insertDao.insert(newRules);
        }
        ManageRuleActivity currentActivity = this.activity;
        Intent intent = new Intent(currentActivity, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity, and finish() also
        // closes this editor, so Back does not return to the saved form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
