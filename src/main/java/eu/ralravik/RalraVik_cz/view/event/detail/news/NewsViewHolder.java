/*
 * Finds the title, image, category and time-and-medium views of a news row once, so a reused row
 * can be refilled without new lookups. The root view is kept for the row as a whole.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.news;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

/**
 * Views of event_news_item_row.
 */
public class NewsViewHolder {
    public final View rootView;
    public final TextView newsTitle;
    public final ImageLoaderView newsImage;
    public final TextView newsCategory;
    public final TextView newsTimeAndMediumInfo;

    public NewsViewHolder(View rootView) {
        this.rootView = rootView;
        newsTitle = rootView.findViewById(R.id.newsTitle);
        newsImage = rootView.findViewById(R.id.newsImage);
        newsCategory = rootView.findViewById(R.id.newsCategory);
        newsTimeAndMediumInfo = rootView.findViewById(R.id.newsTimeAndMediumInfo);
    }
}
