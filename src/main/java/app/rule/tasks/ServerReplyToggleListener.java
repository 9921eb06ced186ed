/*
 * Shows or hides the server reply section of the rule editor as its switch is toggled. Turning the
 * switch on also queues an interstitial ad load on the main thread, but only while
 * CsvDefaults.defaultFlag is false; the purchase callbacks set that flag to true after a
 * successful subscription.
 */
package app.rule.tasks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.csv.CsvDefaults;

import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity;

import java.util.Objects;

import q.n.b.Intrinsics;

public final class ServerReplyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ManageRuleActivity activity;

    public ServerReplyToggleListener(ManageRuleActivity manageRuleActivity) {
        this.activity = manageRuleActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LinearLayout linearLayout;
        int visibility;
        if (isChecked) {
            ManageRuleActivity manageRuleActivity = this.activity;
            Objects.requireNonNull(manageRuleActivity);
            if (!CsvDefaults.defaultFlag) {
                // Posting to the main looper runs the ad load after this callback returns instead
                // of inside it.
                new Handler(Looper.getMainLooper()).post(new InterstitialAdLoader(manageRuleActivity));
            }
            linearLayout = ManageRuleActivity.getBinding(this.activity).serverReplyLayout;
            Intrinsics.d(linearLayout, "binding.serverReplyLayout");
            visibility = View.VISIBLE;
        } else {
            linearLayout = ManageRuleActivity.getBinding(this.activity).serverReplyLayout;
            Intrinsics.d(linearLayout, "binding.serverReplyLayout");
            // GONE rather than INVISIBLE, so the hidden section takes up no layout space.
            visibility = View.GONE;
        }
        linearLayout.setVisibility(visibility);
    }
}
