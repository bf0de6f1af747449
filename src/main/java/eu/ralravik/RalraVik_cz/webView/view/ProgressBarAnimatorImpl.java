package eu.ralravik.RalraVik_cz.webView.view;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * Slides the bar to the new value instead of jumping; a lower value (a new page) is set at once.
 */
class ProgressBarAnimatorImpl implements ProgressBarAnimator {

    private static final long DURATION_MILLIS = 300;

    private ObjectAnimator animator;

    @Override
    public void animateTo(ProgressBar progressBar, int progress) {
        if (animator != null) {
            animator.cancel();
        }
        if (progress < progressBar.getProgress()) {
            progressBar.setProgress(progress);
            return;
        }
        animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
        animator.setDuration(DURATION_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
