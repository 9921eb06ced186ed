package app.widget.expandable;

/**
 * Holds the expansion state of an expandable layout.
 */
public class ExpandableEnums {

    /**
     * Settled states and the two moving states an animation passes through.
     */
    public enum ExpansionState {
        /**
         * An expand runs COLLAPSED, EXPANDING, EXPANDED; a collapse runs the reverse.
         */
        COLLAPSED,
        COLLAPSING,
        EXPANDING,
        EXPANDED
    }

    // Starts collapsed until an animation moves it.
    public ExpansionState expansionState = ExpansionState.COLLAPSED;
}
