package eu.ralravik.RalraVik_cz.webView.view;

/**
 * Hears what the page in the browser view does.
 */
public interface WebViewContentListener {

    void onLoadPageStart(String url);

    void onLoadPageFinish(String url);

    void onProgressChange(int progress);

    void onTitleChanged(String title);
}
