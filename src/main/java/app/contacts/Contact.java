/*
 * Holds one contact's id, name, photo URIs, starred flag, emails and phone tags, as filled in by
 * ContactLoader. Identity rests only on the contact id, while ordering is by display name with
 * null names first. Each new instance picks a random colour from the palette.
 */
package app.contacts;

import android.graphics.Color;
import android.net.Uri;

import app.contactpicker.core.ColorPalette;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class Contact implements Comparable {
	public final long contactId;
    public int color = Color.BLUE;
	public String displayName;
	public Uri photoUri;
	public Uri photoThumbUri;
	public boolean starred;
    public List<String> emails = new ArrayList<>();
    public List<Tag> phones = new ArrayList<>();

    public boolean visible;

    public Contact (long id) {
		this.contactId = id;
        Random r = new Random();
        // Index runs 0 to 17, so ColorPalette.colors must hold at least 18 entries, each a hex
        // string to which "#" is prepended.
        int index = r.nextInt(18);
        color = Color.parseColor("#"+ColorPalette.colors[index]);
	}

    @Override
    public int compareTo(Object arg0) {
    	// Casts without checking, so comparing with a non-Contact throws ClassCastException; a
    	// null name sorts before any name.
    	return Comparator.<String>nullsFirst(Comparator.naturalOrder()).compare(displayName, ((Contact) arg0).displayName);
    }
    
	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the same way Long.hashCode does, matching equals, which
		// compares only contactId.
		return (int) (contactId ^ (contactId >>> 32));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (Contact.class != obj.getClass()) {
			return false;
		}
		Contact other = (Contact) obj;
		if (contactId != other.contactId) {
			return false;
		}
		return true;
	}

}
