package eu.ralravik.RalraVik_cz.webView.view;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Construct only after the activity's layout is set, as WebViewActivity does;
 * ActionBarHolder_ViewBinding looks up every field by view id.
 */
public class ActionBarHolder {

	@BindView
	public TextView title;
	@BindView
	ProgressBar progressBar;
	@BindView
	public ImageButton shareButton;
	@BindView
	ImageButton closeButton;
	@BindView
	ImageButton menuButton;
	@BindView
	public Toolbar toolbar;

	ActionBarHolder(Activity activity) {
		ButterKnife.a(this, activity);
	}
}
