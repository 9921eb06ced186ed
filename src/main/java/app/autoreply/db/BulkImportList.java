/*
 * Holds one row of the bulkImportList table as twelve public final fields that cannot change after
 * construction. The DAO creates instances through the twelve-argument constructor, whose parameter
 * order matches the insert's column order, and it reads the fields directly when binding. equals,
 * hashCode and toString each cover all twelve fields, so any field difference, including id, makes
 * two instances unequal.
 */
package app.autoreply.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import q.n.b.e;

@Entity(tableName = "bulkImportList")
public final class BulkImportList {

    /**
     * The field is an Integer rather than an int so that a new row can carry null and have SQLite
     * assign the id on insert. Rows read back carry their stored id.
     */
    @PrimaryKey(autoGenerate = true)

    public final Integer id;

    public final String countryCode;

    public final String receiver;

    public final String message;

    /**
     * A primitive, so it is never null; it is stored as 1 or 0.
     */
    public final boolean isSent;

    public final String appName;

    public final String campaignName;

    public final String source;


    /**
     * The column is rewritten by updateSentStatus together with isSent. The field may be null.
     */
    public final String sentTime;

    public final String messageType;

    public final String fileUri;

    /**
     * countSentBetween compares this column as text, so its string format decides which rows fall
     * inside a date range.
     */
    public final String createdAt;

    public BulkImportList(Integer id,
                          String countryCode,
                          String receiver,
                          String message,
                          boolean isSent,
                          String appName,
                          String campaignName,
                          String source,
                          String sentTime,
                          String messageType,
                          String fileUri,
                          String createdAt) {
        // countryCode, receiver, message, appName, campaignName and source are each passed to e.e
        // with their own name before any field is set. id, sentTime, messageType, fileUri and
        // createdAt are not passed.
        e.e(countryCode, "countryCode");
        e.e(receiver, "receiver");
        e.e(message, "message");
        e.e(appName, "appName");
        e.e(campaignName, "campaignName");
        e.e(source, "source");
        this.id = id;
        this.countryCode = countryCode;
        this.receiver = receiver;
        this.message = message;
        this.isSent = isSent;
        this.appName = appName;
        this.campaignName = campaignName;
        this.source = source;
        this.sentTime = sentTime;
        this.messageType = messageType;
        this.fileUri = fileUri;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BulkImportList) {
                BulkImportList that = (BulkImportList)other;
                // All twelve fields must match, id included. For example, an object inserted with
                // a null id does not equal the row read back afterwards, which carries the
                // assigned id.
                if (e.a(this.id, that.id) && e.a(this.countryCode, that.countryCode) && e.a(this.receiver, that.receiver) && e.a(this.message, that.message) && this.isSent == that.isSent && e.a(this.appName, that.appName) && e.a(this.campaignName, that.campaignName) && e.a(this.source, that.source) && e.a(this.sentTime, that.sentTime) && e.a(this.messageType, that.messageType) && e.a(this.fileUri, that.fileUri) && e.a(this.createdAt, that.createdAt)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same twelve fields as equals with a multiplier of 31, using 0 for each null
        // field, so equal objects get equal hashes.
        int result = this.id != null ? this.id.hashCode() : 0;

        result = 31 * result + (this.countryCode != null ? this.countryCode.hashCode() : 0);
        result = 31 * result + (this.receiver != null ? this.receiver.hashCode() : 0);
        result = 31 * result + (this.message != null ? this.message.hashCode() : 0);
        // isSent contributes 1 for true and 0 for false.
        int sentFlag = this.isSent ? 1 : 0;
        if (sentFlag != 0) {
            sentFlag = 1;
        }

        result = 31 * result + sentFlag;
        result = 31 * result + (this.appName != null ? this.appName.hashCode() : 0);
        result = 31 * result + (this.campaignName != null ? this.campaignName.hashCode() : 0);
        result = 31 * result + (this.source != null ? this.source.hashCode() : 0);
        result = 31 * result + (this.sentTime != null ? this.sentTime.hashCode() : 0);
        result = 31 * result + (this.messageType != null ? this.messageType.hashCode() : 0);
        result = 31 * result + (this.fileUri != null ? this.fileUri.hashCode() : 0);
        result = 31 * result + (this.createdAt != null ? this.createdAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BulkImportList(id=");
        // Lists all twelve fields in declaration order; a null field prints as null.
        builder.append(this.id).append(", countryCode=").append(this.countryCode).append(", receiver=").append(this.receiver).append(", message=").append(this.message).append(", isSent=").append(this.isSent).append(", appName=").append(this.appName).append(", campaignName=").append(this.campaignName).append(", source=").append(this.source).append(", sentTime=").append(this.sentTime).append(", messageType=").append(this.messageType).append(", fileUri=").append(this.fileUri).append(", createdAt=").append(this.createdAt).append(")");
        return builder.toString();
    }
}
