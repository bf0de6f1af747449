// Stand-in for the ad SDK's tag view (com.bravotra.sdk.tags.TagView), which the registry doesn't serve:
// a web view of the given size that shows the ad markup it is given, reports load and load errors, and
// opens a tapped link in the browser as an ad click.
package com.bravotra.sdk.tags;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravotra.sdk.utils.DisplayUtils;

public class TagView extends WebView {

    private final String tagUrl;

    public TagView(Context context, String tagUrl, int width, int height, final String key,
                   final TagListeners.TagListener listener) {
        super(context);
        this.tagUrl = tagUrl;
        setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(width, context), DisplayUtils.dpToPx(height, context)));
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onLoaded(view);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onError(view, key + ": " + description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                listener.onClicked(view);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return true;
            }
        });
    }

    public void loadAd(String markup) {
        loadDataWithBaseURL(tagUrl, markup, "text/html", "UTF-8", null);
    }
}
