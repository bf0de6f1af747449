package eu.ralravik.RalraVik_cz.webView;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;

/**
 * What the in-app browser's bar shows: the page's address and title.
 */
public interface ActionBarModel {

    String getUrl();

    void setUrl(String url);

    String getTitle();

    void setTitle(String title);

    void onSave(State<Bundle> state);

    void onLoad(State<Bundle> state);
}
