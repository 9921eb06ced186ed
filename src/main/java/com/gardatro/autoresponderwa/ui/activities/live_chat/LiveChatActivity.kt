/*
 * Shows the stored messages of the one sender named by the "sender" intent extra. onCreate checks
 * the sender, inflates the layout and asks the message table for that sender's messages. It keeps
 * the result in the view model and subscribes a LiveChatObserver built from this activity after
 * the list has its layout manager and adapter.
 */
package com.gardatro.autoresponderwa.ui.activities.live_chat

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardatro.autoresponderwa.database.AppDatabase
import com.gardatro.autoresponderwa.ui.activities.MainActivity
import app.adapters.RecordsAdapter
import app.ui.activities.livechat.LiveChatObserver
import app.ui.activities.livechat.LiveChatViewModel
import app.databinding.ActivityLiveChatBinding

class LiveChatActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLiveChatBinding
    private lateinit var viewModel: LiveChatViewModel
    val adapter = RecordsAdapter(arrayListOf())
    /**
     * Set once in onCreate from the intent; because it is lateinit, reading it earlier throws.
     */
    private lateinit var sender: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes the empty text, which is blank.
        sender = intent.getStringExtra("sender") ?: ""

        // isBlank also rejects text made only of spaces, such as " ", which opens MainActivity
        // instead.
        if (sender.isBlank()) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        binding = ActivityLiveChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[LiveChatViewModel::class.java]

        val instance = AppDatabase.getDatabase(applicationContext)

        viewModel.records = instance.messageDao().getMessagesBySender(sender)

        binding.usersList.layoutManager = LinearLayoutManager(binding.usersList.context)
        binding.usersList.adapter = adapter

        viewModel.records?.observe(this, LiveChatObserver(this))


    }
}
