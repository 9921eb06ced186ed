package d.g.a;

import java.util.Map;

/**
 * Stand-in for the in-app billing library's purchase listener (short name kept, as the app calls
 * it): a receives the prices, c a restored purchase, e the result of a purchase.
 */
public interface r_2 {
    void a(Map<String, String> iapKeyPrices);

    void c(n_2 purchaseInfo);

    void e(n_2 purchaseInfo);
}
