/*
 * Immutable Room entity for one row of the rules table, holding an incoming message, match type,
 * reply message, server-reply flag, server URL and one header key/value pair. equals, hashCode and
 * toString all walk the eight fields in the same order, so equal rules hash alike. RuleDao queries
 * refer to the incoming_message and matchType columns declared here.
 */
package app.autoreply.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.common.text.outline.StringBuilders;

@Entity(tableName = "rules")
public final class Rules {

    /**
     * Room generates this on insert; because it is an Integer, a null id is treated as unset and
     * the new row receives the next key.
     */
    @PrimaryKey(autoGenerate = true)

    public final Integer id;
    public final String headerKey;
    public final String headerValue;
    /**
     * Rows with this flag set are what RuleDao.getServerRules returns.
     */
    public final boolean isServerReply;
    public final String serverUrl;
    /**
     * RuleDao.findRule compares this against 'similarly' to choose substring matching over exact
     * equality.
     */
    public final String matchType;
    @ColumnInfo(name = "incoming_message")
    public final String incomingMessage;
    @ColumnInfo(name = "reply_message")
    public final String replyMessage;

    /**
     * incomingMessage, replyMessage, matchType and serverUrl go through q.n.b.e.e with their
     * column names before assignment; id, headerKey and headerValue do not.
     */
    public Rules(Integer id, String incomingMessage, String replyMessage, String matchType, boolean isServerReply, String serverUrl, String headerKey, String headerValue) {
        q.n.b.e.e(incomingMessage, "incoming_message");
        q.n.b.e.e(replyMessage, "reply_message");
        q.n.b.e.e(matchType, "matchType");
        q.n.b.e.e(serverUrl, "serverUrl");
        this.id = id;
        this.incomingMessage = incomingMessage;
        this.replyMessage = replyMessage;
        this.matchType = matchType;
        this.isServerReply = isServerReply;
        this.serverUrl = serverUrl;
        this.headerKey = headerKey;
        this.headerValue = headerValue;
    }


    /**
     * Identity short-circuits to true; otherwise other must be a Rules with the same isServerReply
     * and every remaining field passing q.n.b.e.a, else the result is false.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Rules) {
                Rules that = (Rules) other;
                if (q.n.b.e.a(this.id, that.id) && q.n.b.e.a(this.incomingMessage, that.incomingMessage) && q.n.b.e.a(this.replyMessage, that.replyMessage) && q.n.b.e.a(this.matchType, that.matchType)) {
                    if ((this.isServerReply == that.isServerReply) && q.n.b.e.a(this.serverUrl, that.serverUrl) && q.n.b.e.a(this.headerKey, that.headerKey) && q.n.b.e.a(this.headerValue, that.headerValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in equals order: each step multiplies the running value by 31 and adds the
     * next hash, with a null counting 0, isServerReply as 1 or 0, and int overflow wrapping.
     */
    @Override
    public int hashCode() {
        Integer idValue = this.id;
        int idHash = idValue != null ? idValue.hashCode() : 0;
        String incoming = this.incomingMessage;
        int incomingHash = incoming != null ? incoming.hashCode() : 0;
        String reply = this.replyMessage;
        int replyHash = reply != null ? reply.hashCode() : 0;
        String match = this.matchType;
        int matchHash = match != null ? match.hashCode() : 0;
        boolean serverReply = this.isServerReply;
        int serverReplyHash = serverReply ? 1 : 0;
        String url = this.serverUrl;
        int urlHash = url != null ? url.hashCode() : 0;
        String key = this.headerKey;
        int keyHash = key != null ? key.hashCode() : 0;
        String value = this.headerValue;
        return (((((((((((((idHash * 31) + incomingHash) * 31) + replyHash) * 31) + matchHash) * 31) + serverReplyHash) * 31) + urlHash) * 31) + keyHash) * 31) + (value != null ? value.hashCode() : 0);
    }

    /**
     * Labels use the column names incoming_message and reply_message rather than the field names.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("Rules(id=");
        builder.append(this.id);
        builder.append(", incoming_message=");
        builder.append(this.incomingMessage);
        builder.append(", reply_message=");
        builder.append(this.replyMessage);
        builder.append(", matchType=");
        builder.append(this.matchType);
        builder.append(", isServerReply=");
        builder.append(this.isServerReply);
        builder.append(", serverUrl=");
        builder.append(this.serverUrl);
        builder.append(", headerKey=");
        builder.append(this.headerKey);
        builder.append(", headerValue=");
        return StringBuilders.appendAndBuild(builder, this.headerValue, ")");
    }
}
