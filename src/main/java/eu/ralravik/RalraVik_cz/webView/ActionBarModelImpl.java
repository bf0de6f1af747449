/*
 * Holds the in-app browser bar's current address and title in memory and writes them to, and reads
 * them back from, a saved state under two fixed keys.
 */
package eu.ralravik.RalraVik_cz.webView;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;

public class ActionBarModelImpl implements ActionBarModel {

    private static final String ARG_TITLE = "ARG_ACTION_BAR_TITLE";
    private static final String ARG_CURRENT_URL = "ARG_ACTION_BAR_URL";

    private String url;
    private String title;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onSave(State<Bundle> state) {
        state.putString(ARG_CURRENT_URL, url);
        state.putString(ARG_TITLE, title);
    }

    /**
     * A key that reads back as null leaves its field as it is, so loading a state saved while a
     * value was null does not clear a value already set.
     */
    @Override
    public void onLoad(State<Bundle> state) {
        if (state.getString(ARG_CURRENT_URL) != null) {
            url = state.getString(ARG_CURRENT_URL);
        }
        if (state.getString(ARG_TITLE) != null) {
            title = state.getString(ARG_TITLE);
        }
    }
}
