/*
 * Copies a RemoteInput's label, result key, choices, free-form flag and extras into a Parcelable
 * object that can be written to and rebuilt from a Parcel.
 */
package app.reply.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.RemoteInput;

/**
 * Parcelable copy of a remote input's label, key, choices and extras.
 */
public class ReplyData implements Parcelable {
    public final String title, key;
    /**
     * Stays an empty array when the remote input has no choices.
     */
    public String[] choices = {};
    public final boolean autoSend;
    public final Bundle summary;

    public ReplyData(RemoteInput builder) {
        // The label must be non-null, since toString is called on it directly.
        this.title = builder.getLabel().toString();
        this.key = builder.getResultKey();

        CharSequence[] chars = builder.getChoices();

        if (chars != null) {
            int mNumEntries = chars.length;
            choices = new String[chars.length];

            for (int i = 0; i < mNumEntries; i++) {
                choices[i] = chars[i].toString();
            }
        }

        // autoSend holds the remote input's allow-free-form-input flag.
        this.autoSend = builder.getAllowFreeFormInput();
        this.summary = builder.getExtras();
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing either order breaks
     * rebuilding.
     */
    public ReplyData(Parcel in) {
        title = in.readString();
        key = in.readString();
        choices = in.createStringArray();
        // The boolean travels as one byte, 1 for true and 0 for false.
        autoSend = in.readByte() != 0;
        summary = in.readParcelable(Bundle.class.getClassLoader());
    }

    public static final Creator<ReplyData> CREATOR = new Creator<ReplyData>() {
        @Override
        public ReplyData createFromParcel(Parcel in) {
            return new ReplyData(in);
        }

        @Override
        public ReplyData[] newArray(int size) {
            return new ReplyData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(key);
        dest.writeStringArray(choices);
        dest.writeByte((byte) (autoSend ? 1 : 0));
        dest.writeParcelable(summary, flags);
    }

}
