/*
 * Dispatches taps on a league page's content list by the type of the tapped item. Show-more rows
 * go to the AppendMore callback. Matches are handed to the activity task queue, which opens the
 * match detail in an EventListActivity.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;
import android.widget.AdapterView;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * Taps in a league page's content: the "show more" row loads the next page, a match opens its
 * detail.
 */
class ContentViewOnItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Supplied by the owner; called when the show-more row is tapped so it can load the next page.
     */
    interface AppendMore {
        void onFooterClicked();
    }

    private final AppendMore appendMore;

    ContentViewOnItemClickListener(AppendMore appendMore) {
        this.appendMore = appendMore;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items may be wrapped in ContentViewListItem; unwrapping lets the type checks
        // below see the row itself. Items of any other type are ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof ContentViewListItem) {
            item = ((ContentViewListItem) item).getItem();
        }
        if (item instanceof ShowMoreRow) {
            appendMore.onFooterClicked();
        } else if (item instanceof EventEntity) {
            final EventEntity event = (EventEntity) item;
            // Opening is queued as a task that later receives an activity, rather than done at
            // once. It acts only if that activity is an EventListActivity.
            LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
                @Override
                public void run(LsFragmentActivity activity) {
                    if (!(activity instanceof EventListActivity)) {
                        return;
                    }
                    // Sport id 0 stands in when the event has no sport. The detail arguments also
                    // pass no participant id and day 0.
                    int sportId = event.getSport() != null ? event.getSport().getId() : 0;
                    Analytics.getInstance().trackOpenScreenEvent(sportId, event.getId(), AnalyticsEvent.ValueFrom.APP);
                    ((EventListActivity) activity).onItemSelected(
                            FragmentFactory.getFragmentClass(),
                            FragmentFactory.makeEventTag(event.getId(), null),
                            FragmentFactory.makeEventArguments(event.getId(), null, sportId, 0),
                            false);
                }
            });
        }
    }
}
