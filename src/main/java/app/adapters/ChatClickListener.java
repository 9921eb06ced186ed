/*
 * Opens the live chat screen for one sent-message row. When the row is tapped, it builds an Intent
 * for LiveChatActivity from the Context of the holder's root view, puts the record's sender under
 * the "sender" extra, and starts that activity from the same Context.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.autoreply.db.SentMessages;

import com.gardatro.autoresponderwa.ui.activities.live_chat.LiveChatActivity;

import q.n.b.Intrinsics;

public final class ChatClickListener implements View.OnClickListener {
    public final SentMessages record;

    public final SentMessagesAdapter.SentMessageViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrameLayout frameLayout = this.holder.binding.root;
        Intrinsics.d(frameLayout, "binding.root");
        Context context = frameLayout.getContext();
        Intent intent = new Intent(context, LiveChatActivity.class);
        // Only the sender string is passed, so no other field of the record reaches the chat
        // screen.
        intent.putExtra("sender", this.record.sender);
        FrameLayout frameLayout2 = this.holder.binding.root;
        Intrinsics.d(frameLayout2, "binding.root");
        frameLayout2.getContext().startActivity(intent);
    }

    public ChatClickListener(SentMessagesAdapter.SentMessageViewHolder sentMessageViewHolder, SentMessages sentMessages) {
        this.holder = sentMessageViewHolder;
        this.record = sentMessages;
    }
}
