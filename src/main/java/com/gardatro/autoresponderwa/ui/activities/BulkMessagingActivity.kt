/*
 * Sets the layout and attaches a TabPagerAdapter to the ViewPager, passing the support fragment
 * manager so the adapter creates and reattaches the tab fragments as pages are shown.
 */
package com.gardatro.autoresponderwa.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.adapters.TabPagerAdapter
import com.gardatro.autoreponderwa.R

/**
 * Bulk messaging: the dashboard, CSV and contacts tabs in a pager.
 */
class BulkMessagingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulk_messaging)
        findViewById<ViewPager>(R.id.viewPager)!!.adapter = TabPagerAdapter(this, supportFragmentManager)
    }
}
