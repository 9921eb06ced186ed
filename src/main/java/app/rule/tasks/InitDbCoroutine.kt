/*
 * Fills ManageRuleActivity's form from a stored rule when an existing rule is being edited.
 * invokeSuspend builds the shared AppDatabase.instance if it is absent, using the same file name
 * and migrations as the delete task. It reads the rule by activity.ruleId and writes its fields
 * into activity.binding. When not editing, nothing is read and the form keeps whatever it already
 * shows.
 */
package app.rule.tasks

import android.view.View
import com.gardatro.autoresponderwa.database.AppDatabase
import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitDbCoroutine(private val activity: ManageRuleActivity) {

    suspend fun invokeSuspend() {
        // The database is built only when no instance exists, and later calls reuse it. Both
        // migrations are registered so Room can open a file created by an older schema.
        if (AppDatabase.instance == null) {
            AppDatabase.instance = Room.databaseBuilder(
                activity.applicationContext,
                AppDatabase::class.java, "whatsappAutoReply.db"
            )
                .addMigrations(AppDatabase.firstMigration)
                .addMigrations(AppDatabase.secondMigration).build()
        }

        val db = AppDatabase.instance!!

        if (activity.isEditing && activity.ruleId > 0) {
            val rule = db.ruleDao().getRule(activity.ruleId)

            // The rule was read on the caller's dispatcher; the form is filled on the main thread.
            withContext(Dispatchers.Main) {

            activity.binding.messageReceived.setText(rule.incomingMessage)
            activity.binding.messageReply.setText(rule.replyMessage)

            // Only the exact string "similarly" selects the second radio button, and any other
            // value selects the first. Both buttons are set in each branch, so exactly one ends up
            // checked.
            if (rule.matchType == "similarly") {
                activity.binding.radiaId2.isChecked = true
                activity.binding.radiaId1.isChecked = false
            } else {
                activity.binding.radiaId1.isChecked = true
                activity.binding.radiaId2.isChecked = false
            }

            // Server reply on shows the server section and restores its URL and header pair. Off
            // hides it and blanks the three fields, so no earlier text stays in them.
            if (rule.isServerReply) {
                activity.binding.serverReplyLayout.visibility = View.VISIBLE
                activity.binding.serverReplySwitch.isChecked = true
                activity.binding.serverUrl.setText(rule.serverUrl)
                activity.binding.headerName.setText(rule.headerKey)
                activity.binding.headerValue.setText(rule.headerValue)
            } else {
                activity.binding.serverReplyLayout.visibility = View.GONE
                activity.binding.serverReplySwitch.isChecked = false
                activity.binding.serverUrl.setText("")
                activity.binding.headerName.setText("")
                activity.binding.headerValue.setText("")
            }
            }
        }
    }
}
