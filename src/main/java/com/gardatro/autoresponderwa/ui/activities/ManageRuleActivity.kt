/*
 * Builds the rule form from view binding and reads the rule id and edit flag from the intent. It
 * then hands the text fields and the server-reply switch to listener objects that hold this
 * activity. Loading in edit mode, saving, deleting and the server test run as coroutines on the IO
 * dispatcher inside lifecycleScope, so they are cancelled when the activity is destroyed. Those
 * coroutines must return to the main thread for any view change, as showMessage and the failure
 * branch of testServer do.
 */
package com.gardatro.autoresponderwa.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.csv.CsvDefaults
import app.databinding.ActivityManageRuleBinding
import app.network.api.ApiClient
import app.rule.tasks.AdInitListener
import app.rule.tasks.DeleteRuleCoroutine
import app.rule.tasks.ExpectedMsgWatcher
import app.rule.tasks.InitDbCoroutine
import app.rule.tasks.ReplyMsgWatcher
import app.rule.tasks.ServerReplyToggleListener
import app.rule.tasks.TestHeadersCoroutine
import app.rule.tasks.TestNoHeadersCoroutine
import app.rule.tasks.ValidateAndSaveRuleCoroutine
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The rule form, opened empty to add a rule or with the extras ruleId and isUpdating to edit one.
 */
class ManageRuleActivity : AppCompatActivity() {
    /**
     * lateinit: set first thing in onCreate. Reading it earlier, including through getBinding,
     * throws.
     */
    lateinit var binding: ActivityManageRuleBinding
    @JvmField var ruleId = 0
    @JvmField var isEditing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ruleId = intent.getIntExtra("ruleId", 0)
        isEditing = intent.getBooleanExtra("isUpdating", false)

        binding.messageReceived.addTextChangedListener(ExpectedMsgWatcher(this))
        binding.messageReply.addTextChangedListener(ReplyMsgWatcher(this))
        binding.serverReplySwitch.setOnCheckedChangeListener(ServerReplyToggleListener(this))
        if (!CsvDefaults.defaultFlag) {
            MobileAds.initialize(this, AdInitListener.INSTANCE)
        }
        if (isEditing) {
            // Only in edit mode: a new rule starts from the empty form, so nothing is loaded.
            lifecycleScope.launch(Dispatchers.IO) { InitDbCoroutine(this@ManageRuleActivity).invokeSuspend() }
        }

        // The unchecked cast hands the save coroutine object to launch as its block. A new one is
        // built on every click, so two quick clicks start two separate saves.
        @Suppress("UNCHECKED_CAST")
        binding.saveButton.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO, block = ValidateAndSaveRuleCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }
        binding.deleteButton.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) { DeleteRuleCoroutine(this@ManageRuleActivity).invokeSuspend() }
        }
        binding.testButton.setOnClickListener { testServer() }
    }

    /** Posts the incoming message to the typed server URL, with the header when a key is given. */
    private fun testServer() {
        // The URL, header name and body are read here on the main thread, before the launch.
        val url = binding.serverUrl.text.toString()
        val key = binding.headerName.text.toString()
        val body = ApiClient.body(binding.messageReceived.text.toString())
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val api = ApiClient.create(url)
                // An empty header name chooses the request without headers. A name such as "X-Key"
                // sends that header with the text from headerValue.
                if (key.isNotEmpty()) {
                    TestHeadersCoroutine(this@ManageRuleActivity, key, binding.headerValue.text.toString(), api, url, body).invokeSuspend()
                } else {
                    TestNoHeadersCoroutine(this@ManageRuleActivity, api, url, body).invokeSuspend()
                }
            } catch (e: Exception) {
                // No answer at all (bad URL, server unreachable) reads like a failed request.
                runOnUiThread {
                    // This block runs on the IO dispatcher, so the progress bar and the toast are
                    // only touched inside runOnUiThread.
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this@ManageRuleActivity, "Incorrect Request", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Callable from the IO coroutines, because runOnUiThread moves the toast to the main thread.
     */
    fun showMessage(message: String) {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        @JvmStatic
        fun getBinding(activity: ManageRuleActivity): ActivityManageRuleBinding = activity.binding
    }
}
