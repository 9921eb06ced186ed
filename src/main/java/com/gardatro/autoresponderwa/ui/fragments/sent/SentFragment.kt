/*
 * Lists all stored messages with a search box and a banner ad. onCreateView inflates the binding,
 * loads or hides the ad, gets the app database when a context exists and observes all messages
 * through SentRecordsObserver. Each text change drops the observers of the current records,
 * replaces them with a search query for the typed text and observes the new result, so only one
 * query feeds the list at a time. The binding is held from onCreateView until onDestroyView clears
 * it.
 */
package com.gardatro.autoresponderwa.ui.fragments.sent

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.gardatro.autoreponderwa.R
import com.gardatro.autoresponderwa.database.AppDatabase
import app.adapters.SentMessagesAdapter
import app.ui.sent.NoOpSentListener
import app.ui.sent.SentRecordsObserver
import app.ui.sent.SentViewModel
import app.csv.CsvDefaults.defaultFlag
import app.databinding.SentBinding

class SentFragment : Fragment() {
    /**
     * Nullable so onDestroyView can let go of the view tree while the fragment itself lives on.
     */
    @JvmField var binding: SentBinding? = null
    private lateinit var viewModel: SentViewModel
    @JvmField val adapter = SentMessagesAdapter(arrayListOf())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentBinding = SentBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        val layoutView = fragmentBinding.root
        val context: Context? = this.context

        var database: AppDatabase? = null

        if (context != null) {
            // The !! throws if the inflated layout has no view with this id.
            val adView = layoutView.findViewById<AdView>(R.id.adView)!!
            // When defaultFlag is true, the ad SDK is not initialized and the banner takes no
            // space.
            if (!defaultFlag) {
                MobileAds.initialize(context, NoOpSentListener.INSTANCE)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            } else {
                adView.visibility = View.GONE
            }

            database = AppDatabase.getDatabase(context.applicationContext)
        }

        viewModel = ViewModelProvider(this)[SentViewModel::class.java]
        // db and records are set only when the fragment had a context; the search listener below
        // reads viewModel.database.
        database?.let {
            viewModel.database = it
            viewModel.records = it.messageDao().getAllMessages()
        }

        fragmentBinding.usersList.layoutManager = LinearLayoutManager(fragmentBinding.usersList.context)
        fragmentBinding.usersList.adapter = adapter

        // Uses the view lifecycle rather than the fragment's, so the observer is removed when the
        // view is destroyed.
        viewModel.records?.observe(viewLifecycleOwner,
            SentRecordsObserver(this)
        )

        fragmentBinding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // Removing the observers first keeps the previous query from still pushing results
                // into the list; typing "ab" swaps queries twice, first for "a" and then for "ab".
                viewModel.records?.removeObservers(viewLifecycleOwner)
                viewModel.records = viewModel.database.messageDao().search(query)
                // this@SentFragment names the fragment, since this inside the object refers to the
                // TextWatcher.
                viewModel.records?.observe(viewLifecycleOwner, SentRecordsObserver(this@SentFragment))
            }
        })

        return layoutView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
