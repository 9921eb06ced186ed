package app.ui.lottie.model.layer;

/**
 * One layer of a composition, known by its id and name.
 */
public class Layer {
    public final long id;
    public final String name;

    public Layer(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The name on one line, after the given prefix. */
    public String toString(String prefix) {
        // With prefix "  " and name "bg", this gives "  bg\n". Id -1 means the layer had no "ind".
        return prefix + name + "\n";
    }
}
