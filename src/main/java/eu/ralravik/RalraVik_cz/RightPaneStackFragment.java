package eu.ralravik.RalraVik_cz;

import android.os.Bundle;

/**
 * The stack of detail fragments shown in the right pane of the two-pane layout. Unlike the main
 * stack it has no tab fragment at its bottom, so only its first item is kept when it grows long.
 */
public class RightPaneStackFragment extends StackFragment {

    @Override
    protected StackOptimizer<Bundle> makeStackOptimizer() {
        return new StackOptimizer<>(15, 1);
    }
}
