package eu.ralravik.RalraVik_cz.webView.view;

import android.widget.ProgressBar;

/**
 * Moves a progress bar to a new value.
 */
public interface ProgressBarAnimator {
    void animateTo(ProgressBar progressBar, int progress);
}
