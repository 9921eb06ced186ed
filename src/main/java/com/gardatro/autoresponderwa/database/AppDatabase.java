/*
 * The single Room database of rules, the sent log and bulk campaigns, shared as one process-wide
 * instance through getDatabase. Migration 1 to 2 creates the sent-messages table and 2 to 3 the
 * bulk table, both with IF NOT EXISTS so an existing table is left alone. Room generates the rule
 * and message DAOs, while the bulk DAO is made by hand and cached on each database.
 */
package com.gardatro.autoresponderwa.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.autoreply.db.BulkImportDao;
import app.autoreply.db.BulkImportDaoImpl;
import app.autoreply.db.BulkImportList;
import app.autoreply.db.RuleDao;
import app.autoreply.db.Rules;
import app.autoreply.db.SentMessageDao;
import app.autoreply.db.SentMessages;

/**
 * The app's one Room database, file whatsappAutoReply.db. Version 1 held the rules, version 2 added
 * the sent log and version 3 the bulk campaigns.
 */
@Database(entities = {Rules.class, SentMessages.class, BulkImportList.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile so a thread reading instance sees the fully built database.
    public static volatile AppDatabase instance;

    public static final Migration firstMigration = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // The columns must match the SentMessages entity, or Room's schema check fails when
            // the migrated database is opened.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sentMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createdAt` TEXT, `activatedRuleId` TEXT, `appName` TEXT, `groupName` TEXT, `isGroupMessage` INTEGER NOT NULL, `replyMessage` TEXT, `receivedMessage` TEXT, `sender` TEXT)");
        }
    };

    public static final Migration secondMigration = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // The columns must match the BulkImportList entity for the same schema check.
            db.execSQL("CREATE TABLE IF NOT EXISTS `bulkImportList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `countryCode` TEXT, `receiver` TEXT, `message` TEXT, `isSent` INTEGER NOT NULL, `appName` TEXT, `campaignName` TEXT, `source` TEXT, `sentTime` TEXT, `messageType` TEXT, `fileUri` TEXT, `createdAt` TEXT)");
        }
    };

    private BulkImportDao bulkImportDao;

    public abstract RuleDao ruleDao();

    public abstract SentMessageDao messageDao();

    /**
     * The bulk campaign DAO is the hand-written BulkImportDaoImpl, made once per database.
     */
    public synchronized BulkImportDao bulkImportDao() {
        // The method is synchronized, so concurrent first callers still share one
        // BulkImportDaoImpl.
        if (bulkImportDao == null) {
            bulkImportDao = new BulkImportDaoImpl(this);
        }
        return bulkImportDao;
    }

    public static AppDatabase getDatabase(Context context) {
        // Checking and building under the class lock means concurrent first calls create one
        // database; the application context keeps no activity alive, and build does not open the
        // file until the first query.
        synchronized (AppDatabase.class) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "whatsappAutoReply.db")
                        .addMigrations(firstMigration, secondMigration).build();
            }
        }
        return instance;
    }
}
