/*
 * Feeds posted notifications to the notification listener service and checks which ones get an
 * automatic reply and a row in the sent log. Replies are read back from the broadcasts each
 * notification's reply action sends, and the log is read from sentMessages. A rule either gives a
 * fixed reply or, when flagged, takes its reply from a local ReplyServer over HTTP. The tests
 * cover a group title, an unhandled package, a missing reply action, unmatched text and a rule
 * with a header.
 */
package com.gardatro.autoresponderwa.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import app.autoreply.db.Rules;
import com.gardatro.autoresponderwa.database.AppDatabase;
import com.sun.net.httpserver.HttpServer;
import replyserver.ReplyServer;
import testsupport.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        db = AppTest.freshDatabase();
    }

    /** Posts each notification to a fresh service and waits until its work is done. */
    private void post(StatusBarNotification... notifications) throws InterruptedException {
        // A fresh service per call brings a fresh executor, which this method shuts down once the
        // posts are done.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        for (StatusBarNotification sbn : notifications) {
            service.onNotificationPosted(sbn);
        }
        // Posts are handled on the service's executor. Shutting it down and waiting is what lets
        // the assertions see replies and log rows, and a timeout fails the test.
        service.executor.shutdown();
        assertTrue(service.executor.awaitTermination(10, TimeUnit.SECONDS));
    }

    private static StatusBarNotification sbn(String app, String text, boolean withAction) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppTest.app(), "chats")
                .setContentTitle("Anna").setContentText(text);
        if (withAction) {
            // The reply action broadcasts to the posting package. FLAG_MUTABLE lets the
            // RemoteInput result be filled into the intent.
            PendingIntent reply = PendingIntent.getBroadcast(AppTest.app(), 0,
                    new Intent("chat.REPLY").setPackage(app), PendingIntent.FLAG_MUTABLE);
            // The RemoteInput key "reply" is the key replies() reads back.
            builder.addAction(new NotificationCompat.Action.Builder(0, "Reply", reply)
                    .addRemoteInput(new RemoteInput.Builder("reply").setLabel("Reply").build()).build());
        }
        Notification notification = builder.build();
        // The notification id is the text length, and the content title is what the log records as
        // the sender.
        return new StatusBarNotification(app, app, text.length(), null, 0, 0, 0, notification,
                Process.myUserHandle(), 0);
    }

    /** The replies the chat apps received through their reply actions. */
    private static List<String> replies() {
        List<String> replies = new ArrayList<>();
        for (Intent intent : shadowOf(AppTest.app()).getBroadcastIntents()) {
            // Every broadcast recorded so far is read as a reply under the key "reply".
            replies.add(RemoteInput.getResultsFromIntent(intent).getCharSequence("reply").toString());
        }
        return replies;
    }

    /** The sent log, one line per row. */
    private List<String> log() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = db.query("SELECT sender, receivedMessage, replyMessage, isGroupMessage, groupName, appName,"
                + " activatedRuleId, createdAt FROM sentMessages ORDER BY id", null)) {
            while (c.moveToNext()) {
                // createdAt changes from run to run, so only its shape is checked and it is left
                // out of the row string. Null columns concatenate as "null".
                assertTrue(c.getString(7).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getInt(3) + "|"
                        + c.getString(4) + "|" + c.getString(5) + "|" + c.getString(6));
            }
        }
        return rows;
    }

    @Test
    public void aMatchingMessageIsAnsweredThroughItsActionAndLogged() throws Exception {
        db.ruleDao().insert(new Rules(null, "hello", "hi there", "exactly", false, "", null, null));
        StatusBarNotification group = sbn("com.whatsapp", "hello", true);
        // A conversation title marks the message as a group message, so the log holds 1 and the
        // title as the group name.
        group.getNotification().extras.putCharSequence(NotificationCompat.EXTRA_CONVERSATION_TITLE, "Family");
        post(group);
        assertEquals(List.of("hi there"), replies());
        // The last field is the id of the rule that fired, here the only rule.
        assertEquals(List.of("Anna|hello|hi there|1|Family|com.whatsapp|1"), log());
    }

    @Test
    public void onlyKnownAppsWithAReplyActionAndAMatchingRuleAreAnswered() throws Exception {
        // A "similarly" rule with an upper-case keyword; it still answers "well hello there"
        // below.
        db.ruleDao().insert(new Rules(null, "HELLO", "hey", "similarly", false, "", null, null));
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = ReplyServer.start(0);
        try {
            // With the flag set, the reply comes from the server, which echoes "You said: " plus
            // the message, so "unused" never appears.
            db.ruleDao().insert(new Rules(null, "ping", "unused", "exactly", true,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/reply", null, null));
            // Same as the ping rule, but it also carries a header name and value.
            db.ruleDao().insert(new Rules(null, "pong", "unused", "exactly", true,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/reply", "X-Key", "secret"));
            // Three of the six posts go unanswered: "bye" matches no rule, com.example.chat is not
            // a handled package, and the second "hello" has no reply action.
            post(sbn("org.telegram.messenger", "well hello there", true), sbn("com.whatsapp", "bye", true),
                    sbn("com.example.chat", "hello", true), sbn("com.whatsapp", "hello", false),
                    sbn("com.whatsapp", "ping", true), sbn("com.whatsapp", "pong", true));
        } finally {
            // The server is stopped in finally, so a failing post does not leave it running.
            server.stop(0);
        }
        assertEquals(List.of("hey", "You said: ping", "You said: pong"), replies());
        // Unanswered notifications leave no log row, and rule ids 1 to 3 follow insertion order.
        assertEquals(List.of("Anna|well hello there|hey|0|null|org.telegram.messenger|1",
                "Anna|ping|You said: ping|0|null|com.whatsapp|2", "Anna|pong|You said: pong|0|null|com.whatsapp|3"), log());
    }
}
