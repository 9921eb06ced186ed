package app.contactpicker.core;

/**
 * Which contacts ContactLoader reads: those with a phone, with an email, or both details.
 */
public enum ContactFilter {
    /**
     * The contacts tab reads with PHONE.
     */
    PHONE,
    EMAIL,
    BOTH
}
