/*
 * Fills one news row of the event detail list and reacts to taps on it. The shared news provider
 * calls the fill methods to push title, category, info line and image into the current view
 * holder, and a tap on the row opens the item's link in the app's web view screen. Images are
 * loaded with the corner transformation given at construction.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.news;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Transformation;

import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultViewImpl;
import eu.ralravik.RalraVik_cz.webView.NewsItemClickListener;
import eu.ralravik.RalraVik_cz.webView.view.WebViewActivity;
import eu.ralravik.sharedlib.data.table.view.news.NewsItemView;

public class NewsViewImpl extends RowDefaultViewImpl<NewsViewHolder> implements NewsItemClickListener, NewsItemView {

    /**
     * Applied to every image loaded into the row, giving all news images the same rounded corners.
     */
    private final Transformation cornerTransformation;

    public NewsViewImpl(Transformation cornerTransformation) {
        this.cornerTransformation = cornerTransformation;
    }

    @Override
    public void fillTitle(String title) {
        getViewHolder().newsTitle.setText(title);
    }

    @Override
    public void fillLink(final String link) {
        // The context is taken once from the row's root view and captured for the click handler.
        final Context context = getViewHolder().rootView.getContext();
        // Setting the listener replaces any earlier one, so a reused row opens the current item's
        // link and not the previous one's.
        getViewHolder().rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onNewsItemClick(context, link);
            }
        });
    }

    @Override
    public void fillId(String id) {
    }


    @Override
    public void fillImageUrl(String imageUrl) {
        getViewHolder().newsImage.loadFromUrl(imageUrl, cornerTransformation);
    }

    @Override
    public void fillImageEmpty() {
        // Clears the drawable so a recycled row does not keep showing the previous item's image.
        getViewHolder().newsImage.setImageDrawable(null);
    }

    @Override
    public void fillCategory(String category) {
        getViewHolder().newsCategory.setText(category);
    }

    @Override
    public void fillInfo(String info) {
        getViewHolder().newsTimeAndMediumInfo.setText(info);
    }

    @Override
    public void onNewsItemClick(Context context, String url) {
        WebViewActivity.openUrl(url, context);
    }
}
