/*
 * Streams device contacts into an RxJava emitter when subscribed. It queries the Contacts table,
 * limited to rows with a phone number under the PHONE filter. It builds a Contact from each row,
 * fills emails, phones or both through ContactsReader according to the filter, and emits the
 * contact. Under EMAIL, contacts without an email are dropped. Once the cursor is exhausted and
 * closed, the emitter is completed and then disposed.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.LongSparseArray;

import app.contactpicker.core.ContactFilter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

public final class ContactLoader implements ObservableOnSubscribe<Contact> {

    public final Context context;
    public final ContactFilter filter;

    public ContactLoader(Context context, ContactFilter callback) {
        this.context = context;
        this.filter = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<Contact> emitter) {
        ContactsReader controller = new ContactsReader(context, null);
        ContactFilter callback = filter;
        // Caches emitted contacts by id, so a repeated id in the cursor updates the earlier object
        // instead of creating a new one.
        final LongSparseArray<Contact> contactsHashed = new LongSparseArray<Contact>();
        String selection = null;
        // Only PHONE narrows the query; EMAIL and any other value fetch every contact, and EMAIL
        // filters afterwards.
        switch (filter) {
            case PHONE:
                selection = ContactsContract.Contacts.HAS_PHONE_NUMBER + " > 0";
                break;

            case EMAIL:
            default:
        }
        final Cursor contactCursor = controller.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, ContactsReader.PROJECTION, selection, null, ContactsContract.Contacts._ID);
        // On an empty result, isAfterLast is already true, so the loop never runs and the emitter
        // just completes.
        contactCursor.moveToFirst();
        // Column indexes are looked up once and reused for every row.
        final int ccID = contactCursor.getColumnIndex(ContactsContract.Contacts._ID);
        final int ccVisible = contactCursor.getColumnIndex(ContactsContract.Contacts.IN_VISIBLE_GROUP);
        final int ccDisplayName = contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        final int ccStarred = contactCursor.getColumnIndex(ContactsContract.Contacts.STARRED);
        final int ccPhotoUri = contactCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI);
        final int ccPhotoThumbUri = contactCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
        final int ccHasPhone = contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        while (!contactCursor.isAfterLast()) {
            Contact contact;
            long contactId = contactCursor.getLong(ccID);
            contact = contactsHashed.get(contactId, null);
            if (contact == null)
                contact = new Contact(contactId);

            int visible = contactCursor.getInt(ccVisible);
            String name = contactCursor.getString(ccDisplayName);
            // A null or empty name leaves displayName unchanged, so a new contact keeps null and
            // sorts first.
            if (name != null && !name.isEmpty())
                contact.displayName = name;

            int starred = contactCursor.getInt(ccStarred);
            contact.starred = starred != 0;

            String photoUri = contactCursor.getString(ccPhotoUri);
            if (photoUri != null && !photoUri.isEmpty())
                contact.photoUri = Uri.parse(photoUri);

            String photoThumbUri = contactCursor.getString(ccPhotoThumbUri);
            if (photoThumbUri != null && !photoThumbUri.isEmpty())
                contact.photoThumbUri = Uri.parse(photoThumbUri);

            // BOTH loads emails and then phones; loadPhones also receives the cursor and the
            // HAS_PHONE_NUMBER column index.
            switch (callback) {
                case BOTH:
                    // email
                    controller.loadEmails(contactId, contact);
                    // phone
                    controller.loadPhones(contactId, contactCursor, contact, ccHasPhone);
                    break;
                case EMAIL:
                    // email
                    controller.loadEmails(contactId, contact);
                    break;
                case PHONE:
                    // phone
                    controller.loadPhones(contactId, contactCursor, contact, ccHasPhone);
                    break;
            }

            // PHONE and BOTH emit every row. Only emitted contacts are cached, so a dropped
            // contact is rebuilt from scratch if its id appears again.
            if (callback != ContactFilter.EMAIL || contact.emails.size() > 0) {
                contactsHashed.put(contactId, contact);
                emitter.onNext(contact);
            }

            contactCursor.moveToNext();
        }

        contactCursor.close();
        // Completion is skipped if the subscriber has already disposed; the finally block disposes
        // the emitter even when onComplete throws.
        if (!emitter.isDisposed()) {
            try {
                emitter.onComplete();
            } finally {
                ((Disposable) emitter).dispose();
            }
        }
    }

}
