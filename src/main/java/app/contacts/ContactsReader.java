package app.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * Reads contacts and their emails and phone numbers from the device's contacts provider for
 * ContactLoader.
 */
public final class ContactsReader {
    /** The columns ContactLoader reads of each contact. */
    public static final String[] PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.IN_VISIBLE_GROUP,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.STARRED,
            ContactsContract.Contacts.PHOTO_URI,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
    };

    public final ContentResolver contentResolver;

    /**
     * The second argument, which ContactLoader passes as null, is not kept.
     */
    public ContactsReader(Context context, Object unused) {
        // Only the context's content resolver is kept, not the context.
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Adds the contact's email addresses.
     */
    public void loadEmails(long contactId, Contact contact) {
        // The id is bound through the "?" argument rather than pasted into the selection text.
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
        // A null cursor leaves the contact unchanged and raises no error.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column 0 is ADDRESS, the only projected column. Every row is added, so repeats stay.
            contact.emails.add(cursor.getString(0));
        }
        cursor.close();
    }

    /**
     * Adds the contact's phone numbers, keyed by their type label, when the contact row says it
     * has one.
     */
    public void loadPhones(long contactId, Cursor contactCursor, Contact contact, int hasPhoneColumn) {
        // contactCursor must already sit on this contact's row. HAS_PHONE_NUMBER 0 skips the phone
        // query altogether.
        if (contactCursor.getInt(hasPhoneColumn) <= 0) {
            return;
        }
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // The tag label is the numeric TYPE as text, not a readable label. For example,
            // TYPE_MOBILE (2) becomes "2".
            contact.phones.add(new Tag(String.valueOf(cursor.getInt(0)), cursor.getString(1)));
        }
        cursor.close();
    }
}
