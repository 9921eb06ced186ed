/*
 * Drives a real 100 ms ValueAnimator with an ExpandableLayout as its listener and checks
 * ExpandableEnums at two points. Right after start it must hold the moving state, and after the
 * main looper has idled past the end it must hold the settled state, for both directions.
 */
package ads.animation;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.widget.expandable.ExpandableEnums;
import app.widget.expandable.ExpandableEnums.ExpansionState;
import app.widget.expandable.ExpandableLayout;

@RunWith(RobolectricTestRunner.class)
public class AnimatorListenerAdapterTest {

    private static ExpandableEnums run(boolean expanding, ExpansionState whileRunning) {
        ExpandableEnums enums = new ExpandableEnums();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        animator.addListener(new ExpandableLayout(enums, expanding));
        animator.start();
        assertEquals(whileRunning, enums.expansionState);
        // Idling 200 ms, twice the duration, carries Robolectric's paused looper past the
        // animator's end so the end callback fires.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return enums;
    }

    @Test
    public void startSetsMovingStateAndEndSettlesIt() {
        assertEquals(ExpansionState.EXPANDED, run(true, ExpansionState.EXPANDING).expansionState);
        assertEquals(ExpansionState.COLLAPSED, run(false, ExpansionState.COLLAPSING).expansionState);
    }
}
