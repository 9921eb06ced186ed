package sqlite.json.backup;

import com.google.gson.JsonObject;

/**
 * One exported row: its columns as JSON members.
 */
public final class BackupRow {
    public final JsonObject data;
    public final String tableName;

    public BackupRow(JsonObject data, String tableName) {
        this.data = data;
        this.tableName = tableName;
    }
}
