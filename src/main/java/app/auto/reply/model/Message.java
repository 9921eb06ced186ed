/*
 * Every field is final and set once by the constructor, so a Message never changes after it is
 * built. It groups the sender, the text, the source app and the group details with the reply
 * action.
 */
package app.auto.reply.model;

import androidx.core.app.NotificationCompat;

/**
 * An incoming chat message read from a notification, with the action that answers it.
 */
public final class Message {
    public final String key;
    public final String sender;
    public final String text;
    public final String appName;
    public final boolean isGroup;
    public final String groupName;
    /**
     * A NotificationCompat.Action holds the PendingIntent, and any remote inputs, that a reply
     * goes through.
     */
    public final NotificationCompat.Action replyAction;

    public Message(String key, String sender, String text, String appName, boolean isGroup, String groupName, NotificationCompat.Action replyAction) {
        this.key = key;
        this.sender = sender;
        this.text = text;
        this.appName = appName;
        this.isGroup = isGroup;
        this.groupName = groupName;
        this.replyAction = replyAction;
    }
}
