package d.g.a;

import android.app.Activity;

/**
 * Stand-in for the in-app billing client: no store is reached, so every purchase ends unpaid and is
 * reported to the listener's e with state 0. It never reports a restored purchase.
 */
public final class BillingConnector {
    private final r_2 listener;

    public BillingConnector(r_2 listener) {
        this.listener = listener;
    }

    public void purchase(Activity activity, String productId) {
        listener.e(new n_2(productId, 0));
    }
}
