package eu.ralravik.RalraVik_cz.webView;

import android.content.Context;

/**
 * Opens a news article the user tapped.
 */
public interface NewsItemClickListener {
    void onNewsItemClick(Context context, String url);
}
