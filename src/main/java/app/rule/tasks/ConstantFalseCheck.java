package app.rule.tasks;

import androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener;

import kotlin.jvm.functions.Function0;
import q.n.b.Intrinsics;

/**
 * Holds no fields, so every instance answers the same.
 */
public final class ConstantFalseCheck implements OnNavigateUpListener {
    // The supplied function is not kept; onNavigateUp() always answers false.
    public ConstantFalseCheck(Function0<Boolean> function) {
    }

    @Override
    public final boolean onNavigateUp() {
        Boolean result = Boolean.FALSE;
        Intrinsics.b(result, "invoke(...)");
        return result;
    }
}
