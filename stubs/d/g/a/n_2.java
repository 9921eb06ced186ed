package d.g.a;

/**
 * Stand-in for the in-app billing library's purchase info: b is the purchase state (1 when paid)
 * and l the product id.
 */
public class n_2 {
    public final int b;
    public final String l;

    public n_2(String productId, int state) {
        this.l = productId;
        this.b = state;
    }
}
