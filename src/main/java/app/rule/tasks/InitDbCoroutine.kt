package app.rule.tasks

import android.view.View
import com.gardatro.autoresponderwa.database.AppDatabase
import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity
import androidx.room.Room

class InitDbCoroutine(private val activity: ManageRuleActivity) {

    suspend fun invokeSuspend() {
        // This is the same lazy setup as the other rule tasks. Whichever task runs first creates
        // the shared instance.
        if (AppDatabase.instance == null) {
            AppDatabase.instance = Room.databaseBuilder(
                activity.applicationContext,
                AppDatabase::class.java, "whatsappAutoReply.db"
            )
                .addMigrations(AppDatabase.migration1)
                .addMigrations(AppDatabase.migration2).build()
        }

        val db = AppDatabase.instance!!

        // The form is filled only when editing a saved rule. A new rule keeps its empty inputs.
        if (activity.isEditing && activity.ruleId > 0) {
            val rule = db.ruleDao().getById(activity.ruleId)

            activity.binding.incomingInput.setText(rule.incomingMessage)
            activity.binding.replyInput.setText(rule.replyMessage)

            // Any match type other than "similarly" selects the first button. The two buttons are
            // always set as an opposite pair.
            if (rule.matchType == "similarly") {
                activity.binding.radiaId2.isChecked = true
                activity.binding.radiaId1.isChecked = false
            } else {
                activity.binding.radiaId1.isChecked = true
                activity.binding.radiaId2.isChecked = false
            }

            if (rule.isServerReply) {
                activity.binding.serverReplyLayout.visibility = View.VISIBLE
                activity.binding.serverReplySwitch.isChecked = true
                activity.binding.serverUrlInput.setText(rule.serverUrl)
                activity.binding.headerKeyInput.setText(rule.headerKey)
                activity.binding.headerValueInput.setText(rule.headerValue)
            } else {
                activity.binding.serverReplyLayout.visibility = View.GONE
                activity.binding.serverReplySwitch.isChecked = false
                activity.binding.serverUrlInput.setText("")
                activity.binding.headerKeyInput.setText("")
                activity.binding.headerValueInput.setText("")
            }
        }
    }
}
