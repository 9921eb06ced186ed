/*
 * Parcelable key/value string pair, used as a contact's phone entry. The parcel constructor reads
 * key then value, in the same order writeToParcel writes them, so the two must change together;
 * either value may be null.
 */
package app.contacts;

import android.os.Parcel;
import android.os.Parcelable;

public class Tag implements Parcelable {
    public String key;
    public String value;

    public Tag(String k, String v) {
        key = k;
        value = v;
    }

    private Tag(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
