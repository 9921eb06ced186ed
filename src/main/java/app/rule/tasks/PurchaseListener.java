/*
 * Purchase callbacks for the main activity that keep the shared CsvDefaults.defaultFlag in line
 * with purchase results; the price map callback does nothing with the prices it is given.
 */
package app.rule.tasks;

import com.gardatro.autoresponderwa.ui.activities.MainActivity;

import app.csv.CsvDefaults;

import d.g.a.n_2;
import d.g.a.r_2;

import java.util.Map;

import q.n.b.Intrinsics;

public final class PurchaseListener implements r_2 {
    public final MainActivity activity;

    public PurchaseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(Map<String, String> iapKeyPrices) {
        Intrinsics.e(iapKeyPrices, "iapKeyPrices");
    }


    @Override
    public void c(n_2 purchaseInfo) {
        Intrinsics.e(purchaseInfo, "purchaseInfo");
        // Sets the flag to true whenever purchaseInfo.b is anything but 1: b = 1 gives false,
        // while b = 0 or b = 2 gives true.
        CsvDefaults.defaultFlag = (purchaseInfo.b != 1 ? 1 : 0) != 0;
    }

    @Override
    public void e(n_2 purchaseInfo) {
        Intrinsics.e(purchaseInfo, "purchaseInfo");
        // A purchase counts as a success only when l equals "repuestas_ilimitadas" and b is 1; any
        // other product or value falls through to the failure message and clears the flag.
        if (Intrinsics.a(purchaseInfo.l, "repuestas_ilimitadas") && purchaseInfo.b == 1) {
            MainActivity mainActivity = this.activity;
            mainActivity.showMessage(mainActivity, "Gracias por suscribirte!");
            CsvDefaults.defaultFlag = true;
            return;
        }
        MainActivity failedActivity = this.activity;
        failedActivity.showMessage(failedActivity, "Your purchase was unsuccessful!");
        CsvDefaults.defaultFlag = false;
    }
}
