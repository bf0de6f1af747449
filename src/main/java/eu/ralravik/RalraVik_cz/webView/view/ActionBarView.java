package eu.ralravik.RalraVik_cz.webView.view;

import android.view.View;

/**
 * The in-app browser's bar: the page title, a progress bar while a page loads, and the share,
 * close and menu buttons.
 */
public class ActionBarView {

    private static final int PROGRESS_DONE = 100;

    private final ActionBarHolder holder;
    private final ProgressBarAnimator progressBarAnimator;

    public ActionBarView(ActionBarHolder holder, ProgressBarAnimator progressBarAnimator) {
        this.holder = holder;
        this.progressBarAnimator = progressBarAnimator;
        holder.progressBar.setMax(PROGRESS_DONE);
    }

    public void setTitle(String title) {
        holder.title.setText(title);
    }

    public void setProgress(int progress) {
        holder.progressBar.setVisibility(progress >= PROGRESS_DONE ? View.GONE : View.VISIBLE);
        progressBarAnimator.animateTo(holder.progressBar, progress);
    }

    /**
     * @param urlProvider gives the address of the page shown when a button is pressed
     */
    public void setListener(final ActionBarListener listener, final UrlProvider urlProvider) {
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClicked(urlProvider.getUrl(), urlProvider.getTitle());
            }
        });
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClicked();
            }
        });
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClicked(v, urlProvider.getUrl());
            }
        });
    }

    public interface UrlProvider {
        String getUrl();

        String getTitle();
    }
}
