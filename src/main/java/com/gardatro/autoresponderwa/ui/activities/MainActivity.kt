/*
 * Opens on the home list the first time only; after that, the buttons swap fragments in one
 * container, start the rule form or the bulk screen, open the backup helper or start a purchase.
 * Each onCreate also asks through Dexter for contact and storage permissions and checks for
 * notification access, showing the access dialog while this package is not an enabled listener.
 * showMessage and onDialogConfirmed are public so that listener objects holding this activity can
 * call back into it.
 */
package com.gardatro.autoresponderwa.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.rule.tasks.DismissAndOpenListener
import app.rule.tasks.DismissClickListener
import app.rule.tasks.PermissionsListener
import app.rule.tasks.PurchaseListener
import app.ui.backup.tasks.dialog.BackupHelper
import com.gardatro.autoreponderwa.R
import com.gardatro.autoresponderwa.ui.fragments.home.HomeFragment
import com.gardatro.autoresponderwa.ui.fragments.sent.SentFragment
import com.karumi.dexter.Dexter
import d.g.a.BillingConnector

/**
 * The launcher: shows the rules home or the sent log, and leads to adding a rule, bulk messaging,
 * backup and the purchase. Asks for its permissions and for notification access.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores the fragment that was shown, and replacing
        // it here would throw that state away.
        if (savedInstanceState == null) {
            show(HomeFragment())
        }
        button(R.id.rulesButton).setOnClickListener { show(HomeFragment()) }
        button(R.id.sentButton).setOnClickListener { show(SentFragment()) }
        button(R.id.addRuleButton).setOnClickListener { startActivity(Intent(this, ManageRuleActivity::class.java)) }
        button(R.id.bulkButton).setOnClickListener { startActivity(Intent(this, BulkMessagingActivity::class.java)) }
        button(R.id.backupButton).setOnClickListener { BackupHelper(this).show() }
        button(R.id.purchaseButton).setOnClickListener {
            // Each click builds a new BillingConnector around a PurchaseListener bound to this
            // activity and starts the purchase of the given product id.
            BillingConnector(PurchaseListener(this)).purchase(this, "repuestas_ilimitadas")
        }

        // Runs on every onCreate, rotation included. The PermissionsListener gets this activity
        // twice, as its context and as the activity.
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(PermissionsListener(this, this))
            .check()

        // Because this check is in onCreate, the dialog comes back each time the screen is created
        // until this package appears among the enabled notification listeners.
        if (!NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)) {
            showAccessDialog()
        }
    }

    private fun button(id: Int): Button = findViewById<Button>(id)!!

    /**
     * replace, not add, keeps one fragment in the container. commit is scheduled, so the swap
     * happens after the current click handler returns.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    private fun showAccessDialog() {
        // Inflated with no parent because the dialog gives the view its container. Both buttons
        // are wired before show.
        val view = layoutInflater.inflate(R.layout.access_dialog, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        // The allow button gets a listener holding both this activity and the dialog. The cancel
        // button only dismisses.
        view.findViewById<Button>(R.id.allowButton)!!.setOnClickListener(DismissAndOpenListener(this, dialog))
        view.findViewById<Button>(R.id.cancelButton)!!.setOnClickListener(DismissClickListener(dialog))
        dialog.show()
    }

    /** Opens the system screen where notification access is granted. */
    fun onDialogConfirmed() {
        startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }

    /** Shows a toast; the backup listener calls it from its worker thread. */
    fun showMessage(context: Context, message: String) {
        // The toast uses the passed context, which need not be this activity. runOnUiThread runs
        // the block at once when already on the main thread and posts it otherwise.
        runOnUiThread { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
}
