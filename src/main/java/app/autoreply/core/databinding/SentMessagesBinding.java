/*
 * A plain holder for a sent_messages card, its root and six child views. It inflates nothing and
 * keeps each reference as it is given.
 */
package app.autoreply.core.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of one sent_messages card; SentMessagesAdapter looks them up and builds this.
 */
public final class SentMessagesBinding {
    public final CardView root;
    public final TextView appName;
    /**
     * customerImage is a TextView, not an ImageView, so whatever it shows is set as text.
     */
    public final TextView customerImage;
    public final LinearLayout customerView;
    public final TextView dateTime;
    public final TextView lastSentMessage;
    public final TextView receiverName;

    public SentMessagesBinding(CardView root, TextView appName, TextView customerImage, LinearLayout customerView, TextView dateTime, TextView lastSentMessage, TextView receiverName) {
        this.root = root;
        this.appName = appName;
        this.customerImage = customerImage;
        this.customerView = customerView;
        this.dateTime = dateTime;
        this.lastSentMessage = lastSentMessage;
        this.receiverName = receiverName;
    }
}
