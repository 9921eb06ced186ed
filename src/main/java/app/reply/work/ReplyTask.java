/*
 * Captures one reply request (the message, context, rules, identifiers, texts, flags and database)
 * as an immutable Runnable. Running it forwards every stored value unchanged, in the same order,
 * to ReplyHandler.handleReply, so the work can be queued and run later on any executor.
 */
package app.reply.work;

import android.content.Context;

import app.autoreply.db.Rules;
import app.auto.reply.model.Message;

import com.gardatro.autoresponderwa.database.AppDatabase;

public final class ReplyTask implements Runnable {
    public final ReplyHandler handler;
    public final Message message;
    public final Context context;
    public final Rules rules;
    public final String jid;
    public final String title;
    public final String response;
    public final String replyKey;
    public final boolean autoSend;
    public final String detail;
    public final String note;

    public final AppDatabase database;
    public final boolean included;

    /**
     * Stores each argument as given; none is checked or copied, so the handler receives the same
     * references.
     */
    public ReplyTask(
            ReplyHandler handler,
            Message message,
            Context context,
            Rules rules,
            String jid,
            String title,
            String response,
            String replyKey,
            boolean autoSend,
            String detail,
            String note,
            AppDatabase database,
            boolean included) {
        this.handler = handler;
        this.message = message;
        this.context = context;
        this.rules = rules;
        this.jid = jid;
        this.title = title;
        this.response = response;
        this.replyKey = replyKey;
        this.autoSend = autoSend;
        this.detail = detail;
        this.note = note;
        this.database = database;
        this.included = included;
    }
    /**
     * Each run repeats the full handler call; running a task twice handles the same reply twice.
     */
    @Override
    public final void run() {
        this.handler.handleReply(
                this.message,
                this.context,
                this.rules,
                this.jid,
                this.title,
                this.response,
                this.replyKey,
                this.autoSend,
                this.detail,
                this.note,
                this.database,
                this.included);
    }
}
