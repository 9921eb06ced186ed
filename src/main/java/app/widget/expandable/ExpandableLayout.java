package app.widget.expandable;

import android.animation.Animator;

import ads.animation.AnimatorListenerAdapter;

/**
 * Listens to one expand or collapse animation and keeps the layout's state in step with it.
 */
public class ExpandableLayout extends AnimatorListenerAdapter {

    public final ExpandableEnums enums;

    // True while the animation opens the layout, false while it closes it.
    public boolean expanding;

    public ExpandableLayout(ExpandableEnums enums, boolean expanding) {
        this.enums = enums;
        this.expanding = expanding;
    }

    /**
     * Settles the moving state once the animation has ended.
     */
    @Override
    public void onAnimationFinished(Animator animator) {
        // Only a settled state is written here. The state follows the value of expanding when the
        // animation finishes, not when it started.
        enums.expansionState = expanding
                ? ExpandableEnums.ExpansionState.EXPANDED
                : ExpandableEnums.ExpansionState.COLLAPSED;
    }
}
