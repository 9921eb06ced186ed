package app.reply.work;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.RemoteInput;

import app.auto.reply.model.Message;
import app.autoreply.db.Rules;
import app.autoreply.db.SentMessages;

import com.gardatro.autoresponderwa.database.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Answers a message through its notification's reply action and logs the answer.
 */
public final class ReplyHandler {
    /**
     * Puts the response under replyKey into the action's remote input, sends the action, and
     * stores one SentMessages row for sender title, received detail, note as group name and
     * included as the group flag.
     */
    public void handleReply(Message message, Context context, Rules rules, String jid, String title, String response,
                            String replyKey, boolean autoSend, String detail, String note, AppDatabase database, boolean included) {
        RemoteInput[] inputs = message.replyAction.getRemoteInputs();
        Bundle results = new Bundle();
        // The response goes under replyKey. The receiving app reads it from the input with that
        // result key, so the key must match one of the action's remote inputs.
        results.putCharSequence(replyKey, response);
        Intent fillIn = new Intent();
        RemoteInput.addResultsToIntent(inputs, fillIn, results);
        // The action is sent before anything is written. If its intent has been cancelled, the
        // method returns and nothing is logged, so the log only holds replies that were handed
        // over.
        try {
            message.replyAction.getActionIntent().send(context, 0, fillIn);
        } catch (PendingIntent.CanceledException e) {
            Log.w("ReplyHandler", "Reply action of " + jid + " is gone", e);
            return;
        }
        // Local time in the default locale, to the second.
        String createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // The rule id is stored as text.
        database.messageDao().insert(new SentMessages(null, title, detail, response, included, note, message.appName,
                String.valueOf(rules.id), createdAt));
    }
}
