package sqlite.json.backup;

/**
 * Told when a backup has been written, or why it was not.
 */
public interface BackupListener {
    /**
     * success tells which case applies; message carries the text for it.
     */
    void onComplete(boolean success, String message);
}
