/*
 * Handles a click in one of two modes: mode 0 restores the newest file in the AutoReply/Backups
 * folder of external storage into the Room database, and mode 1 writes the database's tables to a
 * new encrypted file in that folder. Both paths use the static AppDatabase.instance and build it
 * with the same file name and migrations if no earlier caller has. A backup is a JSON object that
 * maps each table name to an array of row objects whose values are strings. Export writes null
 * cells as DatabaseBackup.NULL_VALUE, and import turns a literal marker back into SQL NULL. Import
 * reports through MainActivity.showMessage and the BackupHelper dialog, while export reports
 * through a BackupCallback.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.gardatro.autoresponderwa.database.AppDatabase;
import com.gardatro.autoresponderwa.ui.activities.MainActivity;

import app.rule.tasks.BackupCallback;

import app.ui.backup.tasks.dialog.BackupHelper;

import common.security.crypto.CryptoUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import androidx.room.Room;

import sqlite.json.backup.BackupRow;
import sqlite.json.backup.BackupTypeToken;
import sqlite.json.backup.DatabaseBackup;
import sqlite.json.backup.DatabaseBackup.BackupConfig;
import sqlite.json.backup.BackupListener;

/**
 * The constructor values stay fixed for each listener: mode picks the branch in onClick, and both
 * branches cast activity to MainActivity and dialog to BackupHelper, so any other types throw
 * ClassCastException.
 */
public final class DatabaseBackupClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;
    public final Object dialog;

    public DatabaseBackupClickListener(int mode, Object activity, Object dialog) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, so a table named a"b becomes
     * "a""b" and can't end the identifier early.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** Runs a statement that the cursor holds, and closes it. */
    private static int countAndClose(Cursor cursor) {
        // The count is read before close because a closed cursor can't be queried; it is the row
        // count of the cursor's result, not the number of rows a statement changed.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 or 1 reaches throw null, which raises a NullPointerException.
        switch (this.mode) {
            case 0: {
                // Import the newest backup file into the database
                MainActivity mainActivity = (MainActivity) this.activity;
                BackupHelper backupHelper = (BackupHelper) this.dialog;
                // The database is built only on first use and then shared through the static
                // field, so both branches must open it under the same name and migrations.
                if (AppDatabase.instance == null) {
                    androidx.room.RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(mainActivity.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                    builder.addMigrations(AppDatabase.firstMigration);
                    builder.addMigrations(AppDatabase.secondMigration);
                    AppDatabase.instance = (AppDatabase) builder.build();
                }
                androidx.room.RoomDatabase database = AppDatabase.instance;
                File backupsDirectory = new File(Environment.getExternalStorageDirectory(), "AutoReply" + File.separator + "Backups");
                String backupsPath = backupsDirectory.getAbsolutePath().toString();
                // listFiles returns null when the folder is missing or can't be read, and this
                // lands in the same "No backup found!" path as an empty folder.
                File[] listFiles = new File(backupsPath).listFiles();
                File backupFile;
                if (listFiles != null && listFiles.length != 0) {
                    // Pick the most recently modified file
                    backupFile = listFiles[0];
                    int length = listFiles.length;
                    // Only a strictly newer time replaces the pick, so for times 100, 300, 300 the
                    // first file stamped 300 wins.
                    for (int index = 1; index < length; index++) {
                        if (backupFile.lastModified() < listFiles[index].lastModified()) {
                            backupFile = listFiles[index];
                        }
                    }
                } else {
                    Log.d("importDB", "NULL at : " + backupsPath);
                    backupFile = null;
                }
                if (backupFile != null) {
                    String backupFilePath = backupFile.getAbsolutePath().toString();
                    try {
                        String result;
                        if (backupFilePath != null) {
                            File file = new File(backupFilePath);
                            FileInputStream fileInputStream = new FileInputStream(file);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                            StringBuilder sb = new StringBuilder();
                            // readLine drops each line ending and one "\n" is added back, so CRLF
                            // lines come back as LF and the text always ends with a newline before
                            // it is decrypted.
                            while (true) {
                                String readLine = bufferedReader.readLine();
                                if (readLine == null) {
                                    break;
                                }
                                sb.append(readLine);
                                sb.append("\n");
                            }
                            bufferedReader.close();
                            String content = sb.toString();
                            fileInputStream.close();
                            String json = CryptoUtils.decrypt(content, "<BACKUP_ENCRYPTION_KEY>");
                            // The decrypted text must be a JSON object whose keys are table names;
                            // if it isn't, Gson throws and the catch reports an error before any
                            // table is touched.
                            com.google.gson.JsonObject backupJson = new Gson().fromJson(json, com.google.gson.JsonObject.class);
                            // One transaction: a failed insert rolls every emptied table back.
                            database.beginTransaction();
                            for (Map.Entry<String, JsonElement> table : backupJson.entrySet()) {
                                String tableName = table.getKey();
                                // Only the tables named in the backup are emptied; tables that the
                                // file doesn't mention keep their rows.
                                Log.e("TAG", String.valueOf(countAndClose(database.query("delete from " + quoteIdentifier(tableName), null))));
                                JsonElement tableNode = backupJson.get(tableName);
                                // A table entry that isn't an array makes getAsJsonArray throw,
                                // and the catch then rolls the open transaction back.
                                JsonArray rows = tableNode.getAsJsonArray();
                                for (int index = 0; index < rows.size(); index++) {
                                    com.google.gson.JsonObject row = rows.get(index).getAsJsonObject();
                                    String insert = "insert into " + quoteIdentifier(tableName) + " (";
                                    // Both loops walk the same row.entrySet in the same order, so
                                    // the Nth column name lines up with the Nth value.
                                    for (Map.Entry<String, JsonElement> column : row.entrySet()) {
                                        insert = insert.concat(quoteIdentifier(column.getKey())).concat(",");
                                    }
                                    // The last comma is cut before the closing parenthesis; an
                                    // empty row object has no comma, so substring(0, -1) throws
                                    // and the import rolls back.
                                    String insertWithValues = insert.substring(0, insert.lastIndexOf(",")).concat(") ").concat("values(");
                                    for (Map.Entry<String, JsonElement> column : row.entrySet()) {
                                        String columnName = column.getKey();
                                        JsonElement valueNode = row.get(columnName);
                                        // getAsString throws on JsonNull, arrays and nested
                                        // objects, so each value must be a primitive, with nulls
                                        // carried as the marker string.
                                        String value = valueNode.getAsString();
                                        // Single quotes inside a value are doubled so the SQL literal stays intact
                                        insertWithValues = (value.equals("!!!string_for_null_value!!!") ? insertWithValues.concat("NULL")
                                                : insertWithValues.concat("'").concat(value.replace("'", "''")).concat("'")).concat(",");
                                    }
                                    // For a row
                                    // {"name":"it's","note":"!!!string_for_null_value!!!"} in
                                    // table rules, this runs insert into "rules" ("name","note")
                                    // values('it''s',NULL).
                                    Log.e("TAG", String.valueOf(countAndClose(database.query(insertWithValues.substring(0, insertWithValues.lastIndexOf(",")).concat(")"), null))));
                                }
                            }
                            // The commit comes before the dialog is hidden and the activity
                            // restarted, so the new screen reads data that is already stored.
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            backupHelper.hide();
                            mainActivity.showMessage(mainActivity, "Imported successfully!");
                            // MainActivity is started anew and the current one finished, so the UI
                            // reloads from the imported tables.
                            mainActivity.startActivity(new Intent(mainActivity, MainActivity.class));
                            mainActivity.finish();
                            result = "success";
                        } else {
                            result = "Backup file path not specified";
                            backupHelper.hide();
                            mainActivity.showMessage(mainActivity, "An error occurred!");
                        }
                        Log.d("importDB", result);
                    } catch (Exception e) {
                        // Errors thrown before beginTransaction leave no transaction open;
                        // otherwise endTransaction without setTransactionSuccessful discards the
                        // deletes and inserts.
                        if (database.inTransaction()) {
                            database.endTransaction();
                        }
                        String error = e.toString();
                        backupHelper.hide();
                        mainActivity.showMessage(mainActivity, "An error occurred!");
                        Log.d("importDB", error.toString());
                    }
                } else {
                    mainActivity.showMessage(mainActivity, "No backup found!");
                }
                break;
            }
            case 1: {
                // Export every table of the database into an encrypted backup file
                MainActivity mainActivity = (MainActivity) this.activity;
                BackupHelper backupHelper = (BackupHelper) this.dialog;
                // Without mounted storage nothing is written.
                if (Objects.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                    if (AppDatabase.instance == null) {
                        androidx.room.RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(mainActivity.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db");
                        builder.addMigrations(AppDatabase.firstMigration);
                        builder.addMigrations(AppDatabase.secondMigration);
                        AppDatabase.instance = (AppDatabase) builder.build();
                    }
                    AppDatabase appDatabase = AppDatabase.instance;
                    // The name is the current time in milliseconds, so a time of 1234567 gives
                    // 1234567.txt; import picks by modification time, not by this name.
                    String backupFileName = String.valueOf(new Date().getTime()) + ".txt";
                    File file = new File(Environment.getExternalStorageDirectory(), "AutoReply" + File.separator + "Backups");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    BackupConfig backupConfig = new BackupConfig();
                    backupConfig.database = appDatabase;
                    backupConfig.path = file.getAbsolutePath().toString();
                    backupConfig.fileName = backupFileName;
                    backupConfig.encryptionKey = "<BACKUP_ENCRYPTION_KEY>";
                    BackupCallback backupCallback = new BackupCallback(mainActivity, backupHelper);
                    backupConfig.callback = backupCallback;
                    androidx.room.RoomDatabase database = backupConfig.database;
                    // These checks report a missing setting through the callback with success
                    // false instead of throwing.
                    if (database == null) {
                        backupCallback.onComplete(false, "Database not specified");
                    } else if (backupConfig.path == null) {
                        backupCallback.onComplete(false, "Backup path not specified");
                    } else if (backupConfig.fileName == null) {
                        backupCallback.onComplete(false, "Backup file name not specified");
                    } else {
                        // sqlite_master lists every table, and the names are copied into a list so
                        // this cursor can be closed before each table is queried.
                        Cursor tableCursor = database.query("SELECT name FROM sqlite_master WHERE type='table'", null);
                        ArrayList<String> tableNames = new ArrayList<>();
                        com.google.gson.JsonObject backupJson = new com.google.gson.JsonObject();
                        // When the list of tables comes back empty, nothing is written and the
                        // callback is never called.
                        if (tableCursor.moveToFirst()) {
                            while (!tableCursor.isAfterLast()) {
                                tableNames.add(tableCursor.getString(0));
                                tableCursor.moveToNext();
                            }
                            tableCursor.close();
                            for (String tableName : tableNames) {
                                // Tables in DatabaseBackup.IGNORED_TABLES get no entry in the
                                // file, so import leaves them as they are.
                                if (DatabaseBackup.IGNORED_TABLES.contains(tableName)) {
                                    continue;
                                }
                                ArrayList<BackupRow> rows = new ArrayList<>();
                                Cursor rowCursor = backupConfig.database.query("select * from " + tableName, null);
                                // The CREATE statement is read only to find an AUTOINCREMENT
                                // column; the text from the first "(" holds the column
                                // definitions.
                                Cursor sqlCursor = backupConfig.database.query("select sql from sqlite_master where name= '" + tableName + "'", null);
                                sqlCursor.moveToFirst();
                                String createSql = sqlCursor.getString(0);
                                sqlCursor.close();
                                String columnsSql = createSql.substring(createSql.indexOf("("));
                                // The auto-increment column is left out so ids are regenerated on import
                                String autoIncrementColumn;
                                // For (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `text` TEXT) the
                                // text before AUTOINCREMENT is cut at its last backtick to (`id,
                                // and the part after the previous backtick gives id; this relies
                                // on names quoted with backticks.
                                if (columnsSql.contains("AUTOINCREMENT")) {
                                    String beforeAutoIncrement = columnsSql.substring(0, columnsSql.indexOf("AUTOINCREMENT"));
                                    String quotedName = beforeAutoIncrement.substring(0, beforeAutoIncrement.lastIndexOf("`"));
                                    autoIncrementColumn = quotedName.substring(quotedName.lastIndexOf("`") + 1);
                                } else {
                                    autoIncrementColumn = "";
                                }
                                if (rowCursor.moveToFirst()) {
                                    do {
                                        int columnCount = rowCursor.getColumnCount();
                                        com.google.gson.JsonObject rowJson = new com.google.gson.JsonObject();
                                        for (int column = 0; column < columnCount; column++) {
                                            String columnName = rowCursor.getColumnName(column);
                                            if (!columnName.equals(autoIncrementColumn)) {
                                                // A SQL NULL cell is replaced by
                                                // DatabaseBackup.NULL_VALUE, so every exported cell
                                                // is a string and numbers are written as text.
                                                String value = rowCursor.getString(column) != null ? rowCursor.getString(column)
                                                        : DatabaseBackup.NULL_VALUE;
                                                Gson gson = new Gson();
                                                JsonElement element;
                                                if (value == null) {
                                                    element = JsonNull.INSTANCE;
                                                } else {
                                                    Class valueClass = value.getClass();
                                                    com.google.gson.internal.bind.JsonTreeWriter treeWriter = new com.google.gson.internal.bind.JsonTreeWriter();
                                                    // Serializing the String through a JsonTreeWriter
                                                    // gives its JSON element directly, with no text in
                                                    // between.
                                                    gson.toJson(value, valueClass, treeWriter);
                                                    element = treeWriter.get();
                                                }
                                                com.google.gson.JsonObject members = rowJson;
                                                // An element that is still null is stored as JsonNull,
                                                // so every column has a member.
                                                if (element == null) {
                                                    element = JsonNull.INSTANCE;
                                                }
                                                members.add(columnName, element);
                                            }
                                        }
                                        // Each row is wrapped in a BackupRow with a null second
                                        // argument, and only its data field is read back when the
                                        // table's array is built.
                                        rows.add(new BackupRow(rowJson, null));
                                    } while (rowCursor.moveToNext());
                                }
                                rowCursor.close();
                                JsonArray tableArray = new JsonArray();
                                for (BackupRow row : rows) {
                                    tableArray.add(row.data);
                                }
                                backupJson.add(tableName, tableArray);
                            }
                            Gson gson = new Gson();
                            Type type = new BackupTypeToken(backupConfig).getType();
                            StringWriter stringWriter = new StringWriter();
                            com.google.gson.stream.JsonWriter jsonWriter = new com.google.gson.stream.JsonWriter(stringWriter);
                            // Null members are dropped from the output, but cell nulls are already
                            // marker strings, so column names are kept.
                            jsonWriter.setSerializeNulls(false);
                            gson.toJson(backupJson, type, jsonWriter);
                            String json = stringWriter.toString();
                            try {
                                String key = backupConfig.encryptionKey;
                                // The text is encrypted only when a key is set; otherwise the
                                // plain JSON is written.
                                byte[] bytes = (key != null ? CryptoUtils.encrypt(json, key) : json).getBytes("UTF8");
                                File directory = new File(backupConfig.path);
                                if (!directory.exists()) {
                                    directory.mkdirs();
                                }
                                File outputFile = new File(directory, backupConfig.fileName);
                                // FileWriter replaces any file of the same name, and the timestamp
                                // name makes such a clash unlikely.
                                FileWriter fileWriter = new FileWriter(outputFile);
                                fileWriter.append(new String(bytes));
                                fileWriter.flush();
                                fileWriter.close();
                                BackupListener callback = backupConfig.callback;
                                if (callback != null) {
                                    callback.onComplete(true, "success");
                                }
                                return;
                            } catch (Exception e) {
                                BackupListener callback = backupConfig.callback;
                                if (callback != null) {
                                    callback.onComplete(false, e.toString());
                                }
                                return;
                            }
                        }
                        return;
                    }
                } else {
                    // No database is opened and no callback is called when storage isn't mounted;
                    // the message is the only result.
                    mainActivity.showMessage(mainActivity, "Can't access storage");
                }
                break;
            }
            default:
                throw null;
        }
    }
}
