package q.n.b;

/**
 * Stand-in: the other short name of Kotlin's null-check helper (see Intrinsics).
 */
public class e extends Intrinsics {
}
