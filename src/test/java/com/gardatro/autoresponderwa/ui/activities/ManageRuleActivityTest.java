/*
 * Drives the rule list on the main screen and the add, edit and delete form under Robolectric, and
 * checks each result both on screen and in the database. setUp installs a Room database that
 * rejects main-thread queries. Because of that, test reads and writes go through offMain, and UI
 * checks go through waitFor, which idles the main looper until background work has posted back.
 * The test-button cases run a local HTTP server and compare the toast shown once the progress bar
 * hides.
 */
package com.gardatro.autoresponderwa.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.app;
import static testsupport.AppTest.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;
import com.sun.net.httpserver.HttpServer;

import app.autoreply.db.Rules;
import app.csv.CsvDefaults;
import app.databinding.ActivityManageRuleBinding;
import replyserver.ReplyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** The rules home and the rule form, run from the main screen as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ManageRuleActivityTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        // No main-thread queries allowed: the app must read and write rules off the main thread.
        db = Room.databaseBuilder(app(), AppDatabase.class, "whatsappAutoReply.db").build();
        // Activities read AppDatabase.instance, so this assignment is what lets them see the rows
        // the test inserts.
        AppDatabase.instance = db;
        // The flag is static and the server-switch test sets it to true, so it is reset here.
        // False is the state in which the switch shows the ad dialog.
        CsvDefaults.defaultFlag = false;
    }

    /**
     * Runs the work on a new single-thread executor and blocks on get, so the result is ready when
     * this returns. An exception thrown inside the work arrives wrapped in an ExecutionException.
     */
    private <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private List<Rules> rules() throws Exception {
        return offMain(() -> db.ruleDao().getAllRules());
    }

    private void insert(Rules rule) throws Exception {
        offMain(() -> { db.ruleDao().insert(rule); return null; });
    }

    /**
     * setup drives the activity through create, start and resume with the given intent. A null
     * intent carries no ruleId, which gives the empty form the preview and switch tests use.
     */
    private static ManageRuleActivity open(Intent intent) {
        return Robolectric.buildActivity(ManageRuleActivity.class, intent).setup().get();
    }

    private static ManageRuleActivity fill(ManageRuleActivity form, String incoming, String reply) {
        form.binding.messageReceived.setText(incoming);
        form.binding.messageReply.setText(reply);
        return form;
    }

    /**
     * Waiting instead of asserting at once lets a background save or delete post back before
     * isFinishing is checked.
     */
    private static void assertBackToMain(ManageRuleActivity form) {
        waitFor(form::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeListsTheRulesAndATapOpensOneForEditing() throws Exception {
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.recyclerview) != null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.animationView).getVisibility());

        // Both ids are null, so Room assigns 1 and 2 in insert order. The ruleId checked below
        // depends on that.
        insert(new Rules(null, "hello", "hi there", "exactly", false, "", "", ""));
        insert(new Rules(null, "price", "ask the server", "similarly", true, "http://127.0.0.1/", "", ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.animationView).getVisibility());
        // Clicking the second row must start the form with ruleId 2 and isUpdating true. The 0
        // default passed to getIntExtra makes a missing extra fail.
        View row = list.getChildAt(1);
        assertEquals("price", ((TextView) row.findViewById(R.id.incomingText)).getText().toString());
        assertEquals("ask the server", ((TextView) row.findViewById(R.id.replyText)).getText().toString());
        row.performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageRuleActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("ruleId", 0));
        assertTrue(edit.getBooleanExtra("isUpdating", false));
    }

    @Test
    public void addingSavesTheRuleAndRefusesTheSameIncomingMessage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.addRuleButton).performClick();
        // The add button's intent is kept and reused, so the second attempt opens the form exactly
        // as the first did.
        Intent add = shadowOf(main).getNextStartedActivity();
        ManageRuleActivity form = fill(open(add), "hello", "hi there");
        form.binding.saveButton.performClick();
        assertBackToMain(form);
        // Pins what a plain add stores: matchType exactly with no radio touched, server reply off,
        // and empty URL, header key and header value.
        assertEquals("[Rules(id=1, incoming_message=hello, reply_message=hi there, matchType=exactly, isServerReply=false, serverUrl=, headerKey=, headerValue=)]", rules().toString());

        // Only the reply differs from the saved rule, so the refusal below shows the duplicate
        // check is on the incoming message alone. A refused save leaves the form open and writes
        // no second row.
        ManageRuleActivity again = fill(open(add), "hello", "hello again");
        again.binding.saveButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Given Incoming message already exists in rules", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, rules().size());
    }

    private static Intent editIntent(int id) {
        return new Intent(app(), ManageRuleActivity.class).putExtra("ruleId", id).putExtra("isUpdating", true);
    }

    @Test
    public void editingFillsTheFormAndUpdatesTheRow() throws Exception {
        insert(new Rules(null, "hello", "hi there", "exactly", false, "", "", ""));
        insert(new Rules(null, "price", "old", "similarly", true, "http://127.0.0.1/reply", "X-Key", "secret"));
        ManageRuleActivity form = open(editIntent(2));
        ActivityManageRuleBinding b = form.binding;
        // The rule is loaded off the main thread, so the fields stay empty until the looper
        // delivers it. A nonempty incoming field marks the load as done.
        waitFor(() -> b.messageReceived.length() > 0);
        assertEquals("price|old|http://127.0.0.1/reply|X-Key|secret", b.messageReceived.getText() + "|" + b.messageReply.getText()
                + "|" + b.serverUrl.getText() + "|" + b.headerName.getText() + "|" + b.headerValue.getText());
        // For matchType similarly, the second radio is checked and the first is not. The server
        // switch is on, and that also shows the server layout.
        assertTrue(b.radiaId2.isChecked() && !b.radiaId1.isChecked() && b.serverReplySwitch.isChecked());
        assertEquals(View.VISIBLE, b.serverReplyLayout.getVisibility());

        b.messageReply.setText("new");
        b.saveButton.performClick();
        assertBackToMain(form);
        // Id 2 is kept and only the reply changes. The count staying at 2 shows the save updated
        // the row instead of adding one.
        assertEquals(new Rules(2, "price", "new", "similarly", true, "http://127.0.0.1/reply", "X-Key", "secret"), rules().get(1));
        assertEquals(2, rules().size());
    }

    @Test
    public void deletingRemovesTheRule() throws Exception {
        insert(new Rules(null, "hello", "hi there", "exactly", false, "", "", ""));
        ManageRuleActivity form = open(editIntent(1));
        // Waiting for the load makes the delete act on the loaded rule, not on an empty form.
        waitFor(() -> form.binding.messageReceived.length() > 0);
        form.binding.deleteButton.performClick();
        assertBackToMain(form);
        assertTrue(rules().isEmpty());
    }

    @Test
    public void typingShowsThePreview() {
        // There is no waitFor here: the previews must follow the fields as soon as their text is
        // set.
        ManageRuleActivity form = fill(open(null), "hello", "hi there");
        assertEquals("hello", form.binding.expectedMsgTxt.getText().toString());
        assertEquals("hi there", form.binding.replyMsgTxt.getText().toString());
    }

    @Test
    public void serverSwitchShowsTheFieldsAndAnAdWhileUnpaid() {
        ManageRuleActivity form = open(null);
        // While the flag is false, turning the switch on shows the server fields and an alert
        // titled Ad. Turning it off hides the fields again.
        form.binding.serverReplySwitch.performClick();
        assertEquals(View.VISIBLE, form.binding.serverReplyLayout.getVisibility());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Ad", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        form.binding.serverReplySwitch.performClick();
        assertEquals(View.GONE, form.binding.serverReplyLayout.getVisibility());

        // Clearing the recorded dialogs makes the null check below mean this form showed none.
        ShadowDialog.reset();
        CsvDefaults.defaultFlag = true;
        form = open(null);
        form.binding.serverReplySwitch.performClick();
        // Idling lets any posted dialog appear before the check that none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.binding.serverReplyLayout.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Clicks test and returns the toast shown when the progress bar goes away. */
    private static String test(ManageRuleActivity form, String url, String headerKey) {
        form.binding.serverUrl.setText(url);
        form.binding.headerName.setText(headerKey);
        form.binding.headerValue.setText("secret");
        form.binding.testButton.performClick();
        // The bar must show right after the click; the wait ends when it hides, so the toast read
        // then belongs to this call.
        assertEquals(View.VISIBLE, form.binding.progressBar.getVisibility());
        waitFor(() -> form.binding.progressBar.getVisibility() == View.GONE);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void testButtonShowsTheServersReplyWithOrWithoutHeader() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reports back for the URL.
        HttpServer server = ReplyServer.start(0);
        try {
            ManageRuleActivity form = fill(open(null), "ping", "");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/reply";
            // First call sends no header name, second sends one. Changing the incoming text shows
            // each request carries the current field.
            assertEquals("Reply is : You said: ping", test(form, url, ""));
            form.binding.messageReceived.setText("pong");
            assertEquals("Reply is : You said: pong", test(form, url, "X-Key"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void testButtonReportsBadAnswers() throws Exception {
        // The handler runs on the server's thread. A one-element array lets it record the X-Key
        // header of the latest request.
        String[] header = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            header[0] = exchange.getRequestHeaders().getFirst("X-Key");
            String path = exchange.getRequestURI().getPath();
            // The path picks the answer: /none sends no Content-Type, /text sends plain text,
            // other paths send JSON, and only /fail returns 500. The body is always the same JSON
            // with no reply field.
            if (!path.equals("/none")) {
                exchange.getResponseHeaders().set("Content-Type", path.equals("/text") ? "text/plain" : "application/json; charset=utf-8");
            }
            byte[] body = "{\"answer\": \"no\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ManageRuleActivity form = fill(open(null), "ping", "");
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Each bad answer is tried without and with a header name. The header must arrive only
            // when its name is set.
            for (String key : new String[] {"", "X-Key"}) {
                assertEquals("Incorrect Request", test(form, base + "/fail", key));
                assertEquals(key.isEmpty() ? null : "secret", header[0]);
                assertEquals("Invalid Headers Received", test(form, base + "/none", key));
                assertEquals("Incorrect Headers Received", test(form, base + "/text", key));
                assertEquals("Reply is : No value for reply", test(form, base + "/json", key));
            }
            // Text that is not a URL gives the same toast as a 500 answer.
            assertEquals("Incorrect Request", test(form, "not a url", ""));
        } finally {
            server.stop(0);
        }
    }
}
