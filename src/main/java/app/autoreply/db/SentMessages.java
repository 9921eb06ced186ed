/*
 * Immutable Room entity for one row of sentMessages: sender, received and reply messages, group
 * flag and name, app name, rule id text and creation time. SentMessageDao groups rows by sender,
 * filters by groupName and counts by sender and appName. equals, hashCode and toString all walk
 * the nine fields in the same order, so equal rows hash alike.
 */
package app.autoreply.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.common.text.outline.StringBuilders;

@Entity(tableName = "sentMessages")
public final class SentMessages {

    /**
     * Room fills this on insert when null; its growth is what SentMessageDao relies on through
     * MAX(id) to find each sender's latest row.
     */
    @PrimaryKey(autoGenerate = true)

    public final Integer id;
    /**
     * Stored as a String; nothing here parses it, and the constructor does not pass it to
     * q.n.b.e.e.
     */
    public final String createdAt;
    /**
     * Held as a String even though Rules.id is an Integer.
     */
    public final String activatedRuleId;
    public final String appName;
    public final String groupName;
    public final boolean isGroupMessage;
    public final String replyMessage;
    public final String receivedMessage;
    public final String sender;

    /**
     * sender, receivedMessage, replyMessage, appName and activatedRuleId go through q.n.b.e.e with
     * their names first; groupName and createdAt do not.
     */
    public SentMessages(Integer id, String sender, String receivedMessage, String replyMessage, boolean isGroupMessage, String groupName, String appName, String activatedRuleId, String createdAt) {
        q.n.b.e.e(sender, "sender");
        q.n.b.e.e(receivedMessage, "receivedMessage");
        q.n.b.e.e(replyMessage, "replyMessage");
        q.n.b.e.e(appName, "appName");
        q.n.b.e.e(activatedRuleId, "activatedRuleId");
        this.id = id;
        this.sender = sender;
        this.receivedMessage = receivedMessage;
        this.replyMessage = replyMessage;
        this.isGroupMessage = isGroupMessage;
        this.groupName = groupName;
        this.appName = appName;
        this.activatedRuleId = activatedRuleId;
        this.createdAt = createdAt;
    }


    /**
     * Identity returns true; otherwise other must be a SentMessages whose isGroupMessage matches
     * by == and whose other eight fields each pass q.n.b.e.a.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SentMessages) {
                SentMessages that = (SentMessages) other;
                if (q.n.b.e.a(this.id, that.id) && q.n.b.e.a(this.sender, that.sender) && q.n.b.e.a(this.receivedMessage, that.receivedMessage) && q.n.b.e.a(this.replyMessage, that.replyMessage)) {
                    if ((this.isGroupMessage == that.isGroupMessage) && q.n.b.e.a(this.groupName, that.groupName) && q.n.b.e.a(this.appName, that.appName) && q.n.b.e.a(this.activatedRuleId, that.activatedRuleId) && q.n.b.e.a(this.createdAt, that.createdAt)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The nine fields fold left to right, each step being the previous value times 31 plus the
     * next hash; a null counts 0, isGroupMessage counts 1 or 0, and overflow wraps in int.
     */
    @Override
    public int hashCode() {
        Integer idValue = this.id;
        int idHash = idValue != null ? idValue.hashCode() : 0;
        String senderValue = this.sender;
        int senderHash = senderValue != null ? senderValue.hashCode() : 0;
        String received = this.receivedMessage;
        int receivedHash = received != null ? received.hashCode() : 0;
        String reply = this.replyMessage;
        int replyHash = reply != null ? reply.hashCode() : 0;
        boolean groupMessage = this.isGroupMessage;
        int groupMessageHash = groupMessage ? 1 : 0;
        String group = this.groupName;
        int groupHash = group != null ? group.hashCode() : 0;
        String app = this.appName;
        int appHash = app != null ? app.hashCode() : 0;
        String ruleId = this.activatedRuleId;
        int ruleIdHash = ruleId != null ? ruleId.hashCode() : 0;
        String created = this.createdAt;
        return (((((((((((((((idHash * 31) + senderHash) * 31) + receivedHash) * 31) + replyHash) * 31) + groupMessageHash) * 31) + groupHash) * 31) + appHash) * 31) + ruleIdHash) * 31) + (created != null ? created.hashCode() : 0);
    }

    /**
     * Lists the fields in constructor order as SentMessages(id=..., sender=..., ...); createdAt
     * and the closing parenthesis are handed to StringBuilders.appendAndBuild, whose value is
     * returned.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("SentMessages(id=");
        builder.append(this.id);
        builder.append(", sender=");
        builder.append(this.sender);
        builder.append(", receivedMessage=");
        builder.append(this.receivedMessage);
        builder.append(", replyMessage=");
        builder.append(this.replyMessage);
        builder.append(", isGroupMessage=");
        builder.append(this.isGroupMessage);
        builder.append(", groupName=");
        builder.append(this.groupName);
        builder.append(", appName=");
        builder.append(this.appName);
        builder.append(", activatedRuleId=");
        builder.append(this.activatedRuleId);
        builder.append(", createdAt=");
        return StringBuilders.appendAndBuild(builder, this.createdAt, ")");
    }
}
