package sqlite.json.backup;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

/**
 * The type a backup is written as: one JSON object of tables.
 */
public final class BackupTypeToken extends TypeToken<JsonObject> {
    /**
     * config is not read; every instance stands for JsonObject.
     */
    public BackupTypeToken(DatabaseBackup.BackupConfig config) {
    }
}
