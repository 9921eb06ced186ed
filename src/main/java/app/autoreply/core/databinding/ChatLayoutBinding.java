/*
 * A plain holder for the root and the three child views of a chat_layout row. It inflates nothing
 * and looks nothing up; it keeps each reference as it is given.
 */
package app.autoreply.core.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of one chat_layout row; RecordsAdapter looks them up and builds this.
 */
public final class ChatLayoutBinding {
    public final LinearLayout root;
    public final RelativeLayout chatLayout;
    public final AppCompatTextView expectedMsgTxt;
    public final AppCompatTextView replyMsgTxt;

    public ChatLayoutBinding(LinearLayout root, RelativeLayout chatLayout, AppCompatTextView expectedMsgTxt, AppCompatTextView replyMsgTxt) {
        this.root = root;
        this.chatLayout = chatLayout;
        this.expectedMsgTxt = expectedMsgTxt;
        this.replyMsgTxt = replyMsgTxt;
    }
}
