/*
 * Shows one web page under a custom toolbar and wires a presenter to the web content, the toolbar
 * view, its button listener and a model. Presenter state lives in one State object. A fresh launch
 * seeds it with the URL from the intent, and a recreated activity swaps in the bundle saved
 * earlier. Each resume passes it to the presenter to load, and each save lets the presenter write
 * into it before it is stored in the outgoing bundle.
 */
package eu.ralravik.RalraVik_cz.webView.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.webView.ActionBarModelImpl;
import eu.ralravik.RalraVik_cz.webView.WebViewPresenter;
import eu.ralravik.RalraVik_cz.webView.view.popupmenu.PopupMenuBuilderFactory;
import eu.ralravik.javalib.dependency.State;

public class WebViewActivity extends AppCompatActivity {

	/**
	 * Key for the URL both in the launch intent and in the presenter state.
	 */
	private static final String ARG_URL = "ARG_URL";
	private static final String ARG_PRESENTER_STATE = "ARG_PRESENTER_STATE";
	private WebView webView;
	private WebViewPresenter presenter;
	/**
	 * Starts empty; onRestoreInstanceState may replace it with the saved bundle before onResume
	 * reads it.
	 */
	private State<Bundle> state = new AdvancedSaveState(new Bundle());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_web_view);

		// The holder binds to the layout just set, so it must follow setContentView.
		final ActionBarHolder actionBarHolder = new ActionBarHolder(this);
		setSupportActionBar(actionBarHolder.toolbar);

		webView = findViewById(R.id.web_view);

		// The cast reaches configureWebView, which the interface lacks, so the callbacks are
		// installed before any URL is loaded.
		final WebContentView webContentView = new WebContentViewImpl(webView);
		((WebContentViewImpl) webContentView).configureWebView();

		presenter = new WebViewPresenter(
			webContentView,
			new ActionBarView(
				actionBarHolder,
				new ProgressBarAnimatorImpl()
			),
			new ActionBarListenerImpl(
				this,
				webContentView,
				new PopupMenuBuilderFactory()
			),
			new ActionBarModelImpl()
		);

		// Runs before onResume, so the URL is already in the state the first time the presenter
		// loads.
		trySetStateFromIntent(savedInstanceState);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		presenter.onSave(state);
		outState.putBundle(ARG_PRESENTER_STATE, state.getStorage());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Null when nothing was saved under this key, in which case the state from onCreate stays
		// in use.
		final Bundle bundle = savedInstanceState.getBundle(ARG_PRESENTER_STATE);
		if(bundle != null) {
			state = new AdvancedSaveState(bundle);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.onLoad(state);
	}

	public static void openUrl(String url, Context context) {
		final Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(ARG_URL, url);
		context.startActivity(intent);
	}

	private void trySetStateFromIntent(Bundle savedInstanceState) {
		final Intent intent = getIntent();
		// On recreation savedInstanceState is non-null, so the intent URL is skipped and the
		// restored presenter state is used instead.
		if (savedInstanceState == null && intent != null) {
			final String urlFromIntent = intent.getStringExtra(ARG_URL);
			if(urlFromIntent != null) {
				state.putString(ARG_URL, urlFromIntent);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first and leaves the screen only when there is no
		// earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
