/*
 * Replaces the chat adapter's rows with each emitted list of sent-message records and redraws them
 * all; a null list is skipped, keeping the previous rows on screen.
 */
package app.ui.activities.livechat;

import androidx.lifecycle.Observer;

import com.gardatro.autoresponderwa.ui.activities.live_chat.LiveChatActivity;

import app.adapters.RecordsAdapter;
import app.autoreply.db.SentMessages;

import java.util.List;

/**
 * Shows each new conversation list in the chat's adapter.
 */
public final class LiveChatObserver implements Observer<List<SentMessages>> {
    public final LiveChatActivity activity;

    public LiveChatObserver(LiveChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<SentMessages> records) {
        if (records != null) {
            RecordsAdapter adapter = activity.getAdapter();
            // Clearing first keeps the adapter's list equal to the newest emission rather than
            // accumulating earlier conversations.
            adapter.records.clear();
            adapter.records.addAll(records);
            adapter.notifyDataSetChanged();
        }
    }
}
