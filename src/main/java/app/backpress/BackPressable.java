package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import n.p.l;

/**
 * Implementers must also expose the dispatcher that handles back presses.
 */
public interface BackPressable extends l {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
