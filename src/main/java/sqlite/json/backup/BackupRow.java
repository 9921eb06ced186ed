package sqlite.json.backup;

import com.google.gson.JsonObject;

/**
 * One exported row: its columns as JSON members. The second argument, which export passes as null,
 * is not kept.
 */
public final class BackupRow {
    public final JsonObject data;

    /**
     * data is held as given, not copied, so later changes to it show here.
     */
    public BackupRow(JsonObject data, Object unused) {
        this.data = data;
    }
}
