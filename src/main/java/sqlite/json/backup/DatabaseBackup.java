package sqlite.json.backup;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * Settings shared by backup export and import.
 */
public final class DatabaseBackup {
    /**
     * Written for a null column; import turns it back into NULL.
     */
    public static final String NULL_VALUE = "!!!string_for_null_value!!!";

    /**
     * The database's own bookkeeping tables, which are not backed up.
     */
    public static final List<String> IGNORED_TABLES = Arrays.asList("android_metadata", "sqlite_sequence", "room_master_table");

    /**
     * What to back up, where to, under which key, and whom to tell.
     */
    public static final class BackupConfig {
        /**
         * All fields start null and callers set each one directly; there is no constructor or
         * builder.
         */
        public RoomDatabase database;
        public String path;
        public String fileName;
        public String encryptionKey;
        /**
         * Receives the outcome of the export or import.
         */
        public BackupListener callback;
    }
}
