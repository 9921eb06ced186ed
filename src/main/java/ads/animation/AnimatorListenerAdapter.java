/*
 * Animator listener base that records an ExpandableLayout's expansion state when an animation
 * starts and routes both end callbacks to one onAnimationFinished hook. Every callback is final,
 * so subclasses customize only the finish step; cancel and repeat do nothing.
 */
package ads.animation;

import android.animation.Animator;

import app.widget.expandable.ExpandableEnums;
import app.widget.expandable.ExpandableLayout;

/**
 * 动画适配器
 */
public abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {
    @Override
    public final void onAnimationStart(Animator animator) {
        // The cast requires each subclass to be an ExpandableLayout, and its expanding flag, set
        // before the animation runs, chooses EXPANDING or COLLAPSING.
        ExpandableLayout layout = (ExpandableLayout) this;
        layout.enums.expansionState = layout.expanding
                ? ExpandableEnums.ExpansionState.EXPANDING
                : ExpandableEnums.ExpansionState.COLLAPSING;
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        ExpandableLayout layout = (ExpandableLayout) this;
        layout.enums.expansionState = layout.expanding
                ? ExpandableEnums.ExpansionState.EXPANDING
                : ExpandableEnums.ExpansionState.COLLAPSING;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        onAnimationFinished(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        onAnimationFinished(animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * Called by both onAnimationEnd overloads, so it runs on every end event, reversed or not.
     */
    public abstract void onAnimationFinished(Animator animator);
}
