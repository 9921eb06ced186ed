/*
 * Drives the sent log fragment opened from the main screen's Sent button. It groups log entries
 * into one card per sender, refilters as the search text changes, shows an empty-state animation
 * when nothing matches, maps each app key to a label, and hides the ad banner for a paid user.
 * Each test fills a database that allows main-thread queries, opens the log, waits for the adapter
 * count, and then reads the cards as laid-out text. That way the display is checked, not only the
 * data.
 */
package com.gardatro.autoresponderwa.ui.fragments.sent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SentMessagesAdapter;
import app.autoreply.db.SentMessages;
import app.csv.CsvDefaults;
import app.databinding.SentBinding;
import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;
import com.gardatro.autoresponderwa.ui.activities.MainActivity;
import com.gardatro.autoresponderwa.ui.activities.live_chat.LiveChatActivity;
import testsupport.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SentFragmentTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        db = AppTest.freshDatabase();
        // The flag is static, so it is reset to unpaid here; the empty-log test sets it to true
        // itself.
        CsvDefaults.defaultFlag = false;
    }

    private void sent(String sender, String received, String reply, String app, String time) {
        db.messageDao().insert(new SentMessages(null, sender, received, reply, false, null, app, "1", time));
    }

    /** Opens the sent log from the main screen's Sent button. */
    private SentFragment openLog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.sentButton).performClick();
        // The fragment is attached after the click, so the container is polled until it holds a
        // SentFragment.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SentFragment);
        return (SentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The cards the list shows, laid out: date|name|last reply|initials|app label. */
    private static List<String> cards(SentFragment fragment) {
        RecyclerView list = fragment.binding.usersList;
        View screen = fragment.requireActivity().getWindow().getDecorView();
        // A tall exact size makes the list lay out its cards as children before they are read.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 2000);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.add(text(card, R.id.dateTime) + "|" + text(card, R.id.receiverName) + "|" + text(card, R.id.lastSentMessage)
                    + "|" + text(card, R.id.customer_image) + "|" + text(card, R.id.appName));
        }
        return cards;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theLogShowsOneCardPerSenderAndOpensTheirChat() {
        sent("Anna", "hello", "hi there", "com.whatsapp", "2024-05-01 10:00:00");
        sent("Bob", "ping", "pong", "org.telegram.messenger", "2024-05-01 11:00:00");
        sent("Anna", "how are you", "fine", "com.whatsapp", "2024-05-02 09:30:00");
        SentFragment fragment = openLog();
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        // One card per sender. The sender with two entries shows only the later reply and time,
        // and cards are ordered by latest time, newest first.
        assertEquals(List.of("2024-05-02 09:30:00|Anna|fine|AA|WhatsApp", "2024-05-01 11:00:00|Bob|pong|BB|Telegram"), cards(fragment));
        assertEquals(View.GONE, fragment.binding.animationView.getVisibility());
        // With the paid flag false, the ad container holds a text view reading Ad.
        assertEquals("Ad", ((TextView) fragment.binding.adView.getChildAt(0)).getText().toString());

        // Tapping the first card opens the chat screen with that card's sender as the extra.
        fragment.binding.usersList.getChildAt(0).findViewById(R.id.customer_view).performClick();
        Intent chat = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(LiveChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Anna", chat.getStringExtra("sender"));
    }

    @Test
    public void searchNarrowsAsYouTypeAndClearingShowsAll() {
        sent("Anna", "hello", "hi there", "com.whatsapp", "2024-05-01 10:00:00");
        sent("Bob", "ping", "pong", "org.telegram.messenger", "2024-05-01 11:00:00");
        SentFragment fragment = openLog();
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        // Each change to the search text refilters. Here one card is left, the adapter records and
        // the laid-out cards agree on it, and clearing the text brings both back.
        fragment.binding.searchBar.setText("an");
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        assertEquals("Anna", fragment.adapter.records.get(0).sender);
        assertEquals(1, cards(fragment).size());
        fragment.binding.searchBar.setText("");
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        // Text that matches no sender hides the list and shows the empty-state animation.
        fragment.binding.searchBar.setText("zz");
        waitFor(() -> fragment.binding.animationView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.binding.usersList.getVisibility());
    }

    @Test
    public void anEmptyLogShowsTheAnimationAndAPaidUserNoBanner() {
        // Set before the log opens, so the fragment starts paid. The empty database then shows the
        // animation with neither the list nor the banner.
        CsvDefaults.defaultFlag = true;
        SentFragment fragment = openLog();
        waitFor(() -> fragment.binding.animationView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.binding.usersList.getVisibility());
        assertEquals(View.GONE, fragment.binding.adView.getVisibility());
    }

    @Test
    public void eachAppKeyShowsItsLabelAndUnknownAppsShowAsWhatsApp() {
        String[] apps = {"com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp", "com.instagram.android",
                "com.facebook.orca", "org.telegram.messenger", "com.example.chat", "WhatsApp Mod"};
        for (int i = 0; i < apps.length; i++) {
            // Appending i gives times one second apart, from :00 to :07, so the eighth entry is
            // newest. The names differ, so every key gets its own card; this layout holds only
            // while there are fewer than ten keys.
            sent("User" + i, "hello", "hi", apps[i], "2024-05-01 10:00:0" + i);
        }
        SentFragment fragment = openLog();
        waitFor(() -> fragment.adapter.getItemCount() == apps.length);
        List<String> labels = new ArrayList<>();
        for (String card : cards(fragment)) {
            labels.add(card.substring(card.lastIndexOf('|') + 1));
        }
        // The labels run in reverse of the key array because cards are newest first. The unknown
        // package and the first key show the same label.
        assertEquals(List.of("WhatsApp Plus", "WhatsApp", "Telegram", "Messenger", "Instagram", "GB WhatsApp",
                "WhatsApp Business", "WhatsApp"), labels);
    }
}
