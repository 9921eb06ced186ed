/*
 * Deletes the rule open in ManageRuleActivity and returns to MainActivity. invokeSuspend builds
 * the shared AppDatabase.instance if none exists, deletes by activity.ruleId only for a saved rule
 * being edited, then starts MainActivity with clear-top and new-task flags and finishes the
 * current activity.
 */
package app.rule.tasks

import android.content.Intent
import com.gardatro.autoresponderwa.database.AppDatabase
import com.gardatro.autoresponderwa.ui.activities.MainActivity
import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity
import androidx.room.Room

class DeleteRuleCoroutine(private val activity: ManageRuleActivity) {

    suspend fun invokeSuspend() {
        if (AppDatabase.instance == null) {
            AppDatabase.instance = Room.databaseBuilder(
                activity.applicationContext,
                AppDatabase::class.java, "whatsappAutoReply.db"
            )
                .addMigrations(AppDatabase.firstMigration)
                .addMigrations(AppDatabase.secondMigration).build()
        }

        val db = AppDatabase.instance!!

        // For a new rule (not editing, or a ruleId of 0 or below) no row is deleted, but the
        // navigation below still runs.
        if (activity.isEditing && activity.ruleId > 0) {
            db.ruleDao().delete(activity.ruleId)
        }

        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
