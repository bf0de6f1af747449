package eu.ralravik.javalib.mvp.actionbar.view.icon;

import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * Action bar button that shares the screen with the text of its share info.
 */
public interface ShareIconView {

    interface ShareInfo {
        String getSubject();

        String getText();

        AnalyticsEvent.ShareType getAnalyticsShareType();
    }

    void setShareInfo(ShareInfo shareInfo);

    void setShareSportId(int sportId);
}
