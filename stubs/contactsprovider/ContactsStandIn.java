package contactsprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's contacts provider (authority ContactsContract.AUTHORITY), for runs and
 * tests under Robolectric: it serves contacts added with add() to the queries the app makes of
 * Contacts, Phone and Email, filtering by "has_phone_number > 0" and by contact_id.
 */
public final class ContactsStandIn extends ContentProvider {
    private static final class Entry {
        final long id;
        final String name;
        final List<String> phones;
        final List<String> emails;

        Entry(long id, String name, List<String> phones, List<String> emails) {
            this.id = id;
            this.name = name;
            this.phones = phones;
            this.emails = emails;
        }
    }

    private final List<Entry> contacts = new ArrayList<>();

    public void add(String name, String[] phones, String[] emails) {
        contacts.add(new Entry(contacts.size() + 1, name, Arrays.asList(phones), Arrays.asList(emails)));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike the device's contacts provider, which applies any SQL selection and sort order,
        // this query only checks whether the selection starts with has_phone_number, takes
        // selectionArgs[0] as the contact id for Phone and Email rows, ignores sortOrder, and
        // reports every phone number's type as mobile.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Entry contact : contacts) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                if (selection != null && selection.startsWith(ContactsContract.Contacts.HAS_PHONE_NUMBER) && contact.phones.isEmpty()) {
                    continue;
                }
                addRow(cursor, projection, contact, null);
            } else if (String.valueOf(contact.id).equals(selectionArgs[0])) {
                boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                for (String detail : phones ? contact.phones : contact.emails) {
                    addRow(cursor, projection, contact, detail);
                }
            }
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String[] projection, Entry contact, String detail) {
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case ContactsContract.Contacts._ID:
                    row[i] = contact.id;
                    break;
                case ContactsContract.Contacts.DISPLAY_NAME:
                    row[i] = contact.name;
                    break;
                case ContactsContract.Contacts.HAS_PHONE_NUMBER:
                    row[i] = contact.phones.isEmpty() ? 0 : 1;
                    break;
                case ContactsContract.CommonDataKinds.Phone.NUMBER: // also Email.ADDRESS
                    row[i] = detail;
                    break;
                case ContactsContract.CommonDataKinds.Phone.TYPE:
                    row[i] = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                    break;
                default:
                    row[i] = null;
            }
        }
        cursor.addRow(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The device's contacts provider accepts writes from an app holding the write permission;
        // this stub makes insert, delete and update all throw.
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
