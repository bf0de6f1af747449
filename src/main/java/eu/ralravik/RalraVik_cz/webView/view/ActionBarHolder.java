/*
 * Holds the web screen's toolbar widgets, looked up by resource id when built from an activity
 * whose content view is already set; other classes then read its public and package-level fields
 * directly.
 */
package eu.ralravik.RalraVik_cz.webView.view;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import eu.ralravik.RalraVik_cz.R;
import butterknife.ButterKnife;

public class ActionBarHolder {

	@BindView(R.id.news_title_text)
	public TextView title;
	@BindView(R.id.web_progress_bar)
	ProgressBar progressBar;
	@BindView(R.id.share_button)
	public ImageButton shareButton;
	@BindView(R.id.close_button)
	ImageButton closeButton;
	@BindView(R.id.menu_button)
	ImageButton menuButton;
	@BindView(R.id.webview_actionbar)
	public Toolbar toolbar;

	/**
	 * Binding fails if any of the six ids is missing from the activity's layout, so setContentView
	 * must come first.
	 */
	ActionBarHolder(Activity activity) {
		ButterKnife.bind(this, activity);
	}
}
