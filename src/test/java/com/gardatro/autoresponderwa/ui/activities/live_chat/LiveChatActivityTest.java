/*
 * Checks the chat screen for one sender. Given the sender extra, it lists that sender's
 * received-message and reply pairs from the sent log; without the extra, it finishes and returns
 * to the main screen. The pairs are read from laid-out rows once the adapter has loaded.
 */
package com.gardatro.autoresponderwa.ui.activities.live_chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.autoreply.db.SentMessages;
import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;
import com.gardatro.autoresponderwa.ui.activities.MainActivity;
import testsupport.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveChatActivityTest {
    @Test
    public void showsTheSendersReceivedAndReplyPairs() {
        AppDatabase db = AppTest.freshDatabase();
        // Three log entries, two of them from the same sender; only those two should appear.
        db.messageDao().insert(new SentMessages(null, "Anna", "hello", "hi there", false, null, "com.whatsapp", "1", "2024-05-01 10:00:00"),
                new SentMessages(null, "Bob", "ping", "pong", false, null, "org.telegram.messenger", "2", "2024-05-01 11:00:00"),
                new SentMessages(null, "Anna", "how are you", "fine", false, null, "com.whatsapp", "3", "2024-05-02 09:30:00"));
        LiveChatActivity activity = Robolectric.buildActivity(LiveChatActivity.class,
                new Intent(AppTest.app(), LiveChatActivity.class).putExtra("sender", "Anna")).setup().get();
        // The adapter count is polled because the rows arrive after setup returns.
        waitFor(() -> activity.getAdapter().getItemCount() == 2);
        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out the window at a fixed size makes the list create its row views,
        // so the loop below has children to read.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        RecyclerView list = activity.findViewById(R.id.usersList);
        List<String> pairs = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            pairs.add(((TextView) list.getChildAt(i).findViewById(R.id.expected_msg_txt)).getText() + " -> "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.reply_msg_txt)).getText());
        }
        // The expected pairs follow the order in which the two messages were logged.
        assertEquals(List.of("hello -> hi there", "how are you -> fine"), pairs);
    }

    @Test
    public void withoutASenderItGoesBackToTheMainScreen() {
        AppTest.freshDatabase();
        LiveChatActivity activity = Robolectric.buildActivity(LiveChatActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
