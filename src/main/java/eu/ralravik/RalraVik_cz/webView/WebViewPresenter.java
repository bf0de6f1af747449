/*
 * Drives the in-app browser screen: onLoad routes page events from the browser view into the bar
 * model and bar view, hooks the bar buttons to the listener with the model as the source of
 * address and title, then shows a page once. The model is the shared state: page callbacks write
 * the address and title into it, and the buttons read them when pressed. onSave stores the model,
 * the last address and the browser view's own state, which a later onLoad uses in preference to
 * loading the address again.
 */
package eu.ralravik.RalraVik_cz.webView;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.webView.view.ActionBarListener;
import eu.ralravik.RalraVik_cz.webView.view.ActionBarView;
import eu.ralravik.RalraVik_cz.webView.view.WebContentView;
import eu.ralravik.RalraVik_cz.webView.view.WebViewContentListener;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;

/**
 * The in-app browser: shows the page whose address the state holds, keeps the bar's title and
 * progress in step with the page, and keeps the browser's history across recreation.
 */
public class WebViewPresenter implements Presenter<Bundle> {

    private static final String ARG_URL = "ARG_URL";
    private static final String ARG_WEB_VIEW_STATE = "ARG_WEB_VIEW_STATE";

    private final WebContentView webContentView;
    private final ActionBarView actionBarView;
    private final ActionBarListener actionBarListener;
    private final ActionBarModel actionBarModel;
    private boolean loaded;

    public WebViewPresenter(WebContentView webContentView, ActionBarView actionBarView,
                            ActionBarListener actionBarListener, ActionBarModel actionBarModel) {
        this.webContentView = webContentView;
        this.actionBarView = actionBarView;
        this.actionBarListener = actionBarListener;
        this.actionBarModel = actionBarModel;
    }

    @Override
    public void onLoad(State<Bundle> state) {
        // The model is loaded first so the title and address it restores are there for the bar and
        // for the choice of page below.
        actionBarModel.onLoad(state);
        webContentView.setListener(new WebViewContentListener() {
            @Override
            public void onLoadPageStart(String url) {
                actionBarModel.setUrl(url);
                // The bar view shows its progress bar for values under 100 and hides it at 100 or
                // more, so a page start shows it and a finish hides it.
                actionBarView.setProgress(0);
            }

            @Override
            public void onLoadPageFinish(String url) {
                actionBarModel.setUrl(url);
                actionBarView.setProgress(100);
            }

            @Override
            public void onProgressChange(int progress) {
                actionBarView.setProgress(progress);
            }

            @Override
            public void onTitleChanged(String title) {
                actionBarModel.setTitle(title);
                actionBarView.setTitle(title);
            }
        });
        actionBarView.setListener(actionBarListener, new ActionBarView.UrlProvider() {
            @Override
            public String getUrl() {
                return actionBarModel.getUrl();
            }

            @Override
            public String getTitle() {
                return actionBarModel.getTitle();
            }
        });
        if (actionBarModel.getTitle() != null) {
            actionBarView.setTitle(actionBarModel.getTitle());
        }
        // The page is loaded once per screen; coming back from another app keeps it as it is.
        if (loaded) {
            return;
        }
        loaded = true;
        // A saved browser state wins over the address: it is handed to the browser view to
        // restore, and update is not called.
        Bundle webViewState = state.getStorage().getBundle(ARG_WEB_VIEW_STATE);
        if (webViewState != null) {
            webContentView.onRestoreState(webViewState);
            return;
        }
        // The model's address, restored from the state or set by an earlier page event, is
        // preferred over the ARG_URL entry; with neither, no page is loaded.
        String url = actionBarModel.getUrl() != null ? actionBarModel.getUrl() : state.getString(ARG_URL);
        if (url != null) {
            actionBarModel.setUrl(url);
            webContentView.update(url);
        }
    }

    @Override
    public void onSave(State<Bundle> state) {
        actionBarModel.onSave(state);
        if (actionBarModel.getUrl() != null) {
            state.putString(ARG_URL, actionBarModel.getUrl());
        }
        Bundle webViewState = new Bundle();
        webContentView.onSaveState(webViewState);
        state.getStorage().putBundle(ARG_WEB_VIEW_STATE, webViewState);
    }
}
