package com.gardatro.autoresponderwa.services

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.app.NotificationCompat
import app.auto.reply.model.Message
import app.autoreply.db.Rules
import app.network.api.ApiClient
import app.reply.model.ReplyData
import app.reply.work.ReplyHandler
import app.reply.work.ReplyKeys
import app.reply.work.ReplyTask
import com.gardatro.autoreponderwa.R
import com.gardatro.autoresponderwa.database.AppDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Answers chat notifications: a notification of a known chat app with a reply action becomes a
 * Message; the rule that matches its text ("exactly": the whole text, "similarly": the text contains
 * the rule's message, ignoring case) gives the reply, or its server does, and a ReplyTask sends it.
 */
class NotificationService : NotificationListenerService() {
    /** Runs the rule lookup, the server call and the reply off the main thread, in arrival order. */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * This runs on the main thread, so only notification parsing happens here; the database and
     * network work is queued.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val message = toMessage(sbn) ?: return
        executor.execute { answer(message) }
    }

    override fun onDestroy() {
        // Queued answers still finish, but new ones are refused.
        executor.shutdown()
        super.onDestroy()
    }

    private fun toMessage(sbn: StatusBarNotification): Message? {
        val apps = listOf(R.string.keyWhatsapp, R.string.keyWhatsappBusiness, R.string.keyGBWhatsapp,
            R.string.keyInstagram, R.string.keyFbMessenger, R.string.keyTelegram).map { getString(it) }
        // Package names come from string resources, checked against every posted notification.
        if (sbn.packageName !in apps) return null
        val notification = sbn.notification
        val extras = notification.extras
        // A notification without a title or text is ignored.
        val sender = extras.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString() ?: return null
        val text = extras.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() ?: return null
        // Only actions with remote inputs can carry a typed reply. The !! holds because every
        // index is below the action count.
        val actions = (0 until NotificationCompat.getActionCount(notification))
            .map { NotificationCompat.getAction(notification, it)!! }
            .filter { !it.remoteInputs.isNullOrEmpty() }
        // An action with a known result key wins; otherwise the first replyable action is used,
        // and none means no Message.
        val action = actions.firstOrNull { knownInput(it) != null } ?: actions.firstOrNull() ?: return null
        val groupName = extras.getCharSequence(NotificationCompat.EXTRA_CONVERSATION_TITLE)?.toString()
        // When the flag is absent, a conversation title marks the chat as a group.
        val isGroup = extras.getBoolean(NotificationCompat.EXTRA_IS_GROUP_CONVERSATION, groupName != null)
        return Message(sbn.key, sender, text, sbn.packageName, isGroup, groupName, action)
    }

    /** The action's reply input under one of the chat apps' known result keys, if it has one. */
    private fun knownInput(action: NotificationCompat.Action) =
        action.remoteInputs!!.firstOrNull { it.resultKey in ReplyKeys.replyExtraKeys }

    private fun answer(message: Message) {
        val database = AppDatabase.getDatabase(applicationContext)
        // An exact match always wins over a similar one. When neither matches, nothing is sent.
        val rule = database.ruleDao().findRule(message.text, "exactly")
            ?: database.ruleDao().findRule(message.text, "similarly") ?: return
        // If the server gives no reply, nothing is sent; the rule's stored replyMessage is not
        // used instead.
        val response = (if (rule.isServerReply) serverReply(rule, message.text) else rule.replyMessage) ?: return
        val action = message.replyAction
        // The input is picked the same way as in toMessage, so the reply goes into the input the
        // action was chosen for.
        val data = ReplyData(knownInput(action) ?: action.remoteInputs!!.first())
        ReplyTask(ReplyHandler(), message, this, rule, message.key, message.sender, response, data.key,
            data.autoSend, message.text, message.groupName, database, message.isGroup).run()
    }

    /** Posts the message to the rule's server, as the rule form's test does, and reads "reply". */
    private fun serverReply(rule: Rules, text: String): String? = try {
        // Blocking is acceptable on the executor's single thread, but a slow server delays every
        // later notification.
        runBlocking {
            val api = ApiClient.create(rule.serverUrl)
            val body = ApiClient.body(text)
            val key = rule.headerKey
            val response = if (!key.isNullOrEmpty()) {
                api.uploadWithHeaders(rule.serverUrl, mapOf(key to (rule.headerValue ?: "")), body)
            } else {
                api.upload(rule.serverUrl, body)
            }
            // A non-2xx status gives null. A body without "reply" throws JSONException, which ends
            // as null below.
            if (response.isSuccessful) JSONObject(response.body()!!.string()).getString("reply") else null
        }
    } catch (e: Exception) {
        // Any failure, including a malformed serverUrl, gives null, and so no reply is sent.
        Log.w("NotificationService", "No reply from ${rule.serverUrl}", e)
        null
    }
}
