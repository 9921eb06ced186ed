package app.rule.tasks;

import n.r.v.c.b;

import q.n.a.a;
import q.n.b.Intrinsics;

/**
 * Holds no fields, so every instance answers the same.
 */
public final class ConstantFalseCheck implements b {
    // The supplied function is not kept; a() always answers false.
    public ConstantFalseCheck(a function) {
    }

    @Override
    public final boolean a() {
        Boolean result = Boolean.FALSE;
        Intrinsics.b(result, "invoke(...)");
        return result;
    }
}
