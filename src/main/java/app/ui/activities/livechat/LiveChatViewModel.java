package app.ui.activities.livechat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.autoreply.db.SentMessages;

import java.util.List;

/**
 * Holds one sender's conversation, set by LiveChatActivity.
 */
public final class LiveChatViewModel extends ViewModel {
    /**
     * This stays null until LiveChatActivity assigns it; nothing here creates it.
     */
    public LiveData<List<SentMessages>> records;
}
