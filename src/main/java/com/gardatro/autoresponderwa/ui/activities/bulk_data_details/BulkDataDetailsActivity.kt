/*
 * Shows the bulk-import records for one campaign and source passed as intent extras. onCreate
 * checks both extras, inflates the layout and gets the app database. It then stores a query on the
 * bulk import table, keyed by source and campaign, in the view model, attaches the adapter to the
 * list and finally subscribes a BulkDataDetailsObserver built from this activity to that query.
 */
package com.gardatro.autoresponderwa.ui.activities.bulk_data_details

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardatro.autoresponderwa.database.AppDatabase
import com.gardatro.autoresponderwa.ui.activities.BulkMessagingActivity
import app.adapters.BulkDataDetailsAdapter
import app.ui.activities.bulkdata.BulkDataDetailsObserver
import app.ui.activities.bulkdata.BulkDataDetailsViewModel
import app.databinding.ActivityBulkDataDetailsBinding

class BulkDataDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBulkDataDetailsBinding
    private lateinit var viewModel: BulkDataDetailsViewModel
    val adapter = BulkDataDetailsAdapter(arrayListOf())
    lateinit var database: AppDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes the empty text, which fails the check below.
        val campaignName = intent.getStringExtra("campaignName") ?: ""


        val source = intent.getStringExtra("source") ?: ""


        // If either extra is empty, this opens BulkMessagingActivity and asks this activity to
        // finish.
        if (campaignName.isEmpty() || source.isEmpty()) {
            startActivity(Intent(this, BulkMessagingActivity::class.java))
            finish()
        }

        binding = ActivityBulkDataDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[BulkDataDetailsViewModel::class.java]

        val instance = AppDatabase.getDatabase(applicationContext)
        database = instance

        // This must be set before the observe call below, which the safe call skips while records
        // is null.
        viewModel.records= instance.bulkImportDao().observeBySourceAndCampaign(source, campaignName)

        binding.usersList.layoutManager = LinearLayoutManager(binding.usersList.context)
        binding.usersList.adapter = adapter

        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.records?.observe(this, BulkDataDetailsObserver(this))


    }
}
