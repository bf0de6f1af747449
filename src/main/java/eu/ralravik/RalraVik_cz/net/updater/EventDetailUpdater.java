/*
 * Loads the detail parts of one event and polls it while the updater runs. requestAll and
 * updateRunnable call request, which files each part under its request ident in pendingParts
 * before the shared downloader fetches it. onFeedReady maps an arriving ident back to its part and
 * hands the text to a parse task; onFeedFail moves the part to failedParts. parse fills the shared
 * list and heap, finds the event, and applies tab texts to it. onPostExecute delivers the event
 * once nothing is pending or failed, then scheduleUpdate posts the next round on the main looper.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.feed.FeedFactory;
import eu.ralravik.RalraVik_cz.parser.EventDetailParser;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.parser.EventListParserBuilder;
import eu.ralravik.RalraVik_cz.sportList.SportType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactory;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.javalib.parser.SimpleParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one match detail loaded: the COMMON part (the match in event-list form with its league
 * and "DT" tab list), the requested tab's part, and, until the match is finished, the UPDATE part
 * and the tab again every UPDATE_INTERVAL. Feed names come from the sport's FeedUrlResolverSet,
 * e.g. "d_co_ID", "d_su_ID", "d_up_ID" ("dn_" for no-duel matches). The event is delivered once
 * every requested part arrived.
 */
public class EventDetailUpdater extends AbstractUpdater<EventEntity> {

    private final String eventId;
    private final String eventParticipantId;
    private final int sportId;
    private final EventEntity.DetailTabs tab;
    private final EventHeap eventHeap;
    private final ParseTaskFactory<ParseInput, EventEntity> parseTaskFactory;
    private final EventListEntity list = new EventListEntity();
    /**
     * Maps a request ident to its part. When this map is empty, no download is in flight, which
     * gates both updateRunnable and resumeImpl.
     */
    private final Map<String, EventEntity.DetailTabs> pendingParts = new HashMap<>();
    // Failed parts that "Try again" (DownloadService) downloads again for this updater.
    private final Map<String, EventEntity.DetailTabs> failedParts = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until a COMMON or UPDATE parse finds the event. After that it is kept, and later
     * parts are applied to this same object.
     */
    private EventEntity entity;
    /**
     * Holds a tab text that arrived before the event was known. Only the latest such text is kept.
     */
    private String tabFeedWaitingForEvent;

    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick is skipped while the updater is paused or stopped, or while the previous
            // round is still pending, so that requests never pile up.
            if (isStarted() && pendingParts.isEmpty()) {
                request(EventEntity.DetailTabs.UPDATE);
                if (tab != null) {
                    request(tab);
                }
            }
        }
    };

    public EventDetailUpdater(String eventId, String eventParticipantId, int sportId, EventEntity.DetailTabs tab, EventHeap eventHeap,
                              ParseTaskFactory<ParseInput, EventEntity> parseTaskFactory) {
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;
        this.sportId = sportId;
        // COMMON and UPDATE are requested anyway, so a null tab means there is no extra part and
        // neither of them is fetched twice.
        this.tab = tab == EventEntity.DetailTabs.COMMON || tab == EventEntity.DetailTabs.UPDATE ? null : tab;
        this.eventHeap = eventHeap;
        this.parseTaskFactory = parseTaskFactory;
    }

    @Override
    protected EventEntity getData() {
        return entity;
    }

    @Override
    protected void startImpl() {
        requestAll();
    }

    @Override
    protected void refreshImpl() {
        runOnRefreshCallbacks();
        requestAll();
    }

    @Override
    protected void resumeImpl() {
        // Complete data is delivered again without downloading. Otherwise a new round starts only
        // when none is in flight, because an interrupted round still delivers even while paused.
        if (entity != null && isUpToDate()) {
            runOnFinishedCallbacks(entity);
            scheduleUpdate();
        } else if (pendingParts.isEmpty()) {
            requestAll();
        }
    }

    @Override
    protected void pauseImpl() {
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    protected void stopImpl() {
        handler.removeCallbacks(updateRunnable);
        pendingParts.clear();
        failedParts.clear();
    }

    private void requestAll() {
        // The pending poll is cancelled so that it cannot fire on top of a full reload.
        handler.removeCallbacks(updateRunnable);
        request(EventEntity.DetailTabs.COMMON);
        if (tab != null) {
            request(tab);
        }
    }

    private void request(EventEntity.DetailTabs part) {
        Request request = FeedFactory.makeRequest(getFeedUrlResolverSet().getFeedName(part.getFeedPart(), eventId));
        // onFeedReady and onFeedFail find the part again through this ident.
        pendingParts.put(request.ident(), part);
        getFeedDownloader().makeRequest(request);
    }

    private FeedUrlResolverSet getFeedUrlResolverSet() {
        // A race opened without its event participant (from its notification) is known by its sport,
        // and its tabs by the race that the detail loaded.
        EventEntity known = entity != null ? entity : eventHeap.getEvent(eventId);
        if (known != null) {
            return known.getDependencyResolver().getParams().getFeedUrlResolverSet();
        }
        SportType sportType = SportType.getById(sportId);
        // The event is unknown here. With a participant id, or with a no-duel sport, the choice is
        // DETAIL_NODUEL ("dn_"); otherwise it is DETAIL.
        return eventParticipantId != null || sportType != null && sportType.isNoDuelSport() ? FeedUrlResolverSet.DETAIL_NODUEL : FeedUrlResolverSet.DETAIL;
    }

    @Override
    protected void onFeedReady(Response response) {
        final String ident = response.request.ident();
        // A retried download of a failed part is found in failedParts. An ident found in neither
        // map, for example after stopImpl cleared both, is ignored.
        EventEntity.DetailTabs part = pendingParts.containsKey(ident) ? pendingParts.get(ident) : failedParts.remove(ident);
        if (part == null) {
            return;
        }
        parseTaskFactory.makeParseTask().execute(new ParseInput(part, response.getFeed()),
                new ParseTaskFactory.ParseTaskListener<ParseInput, EventEntity>() {
                    @Override
                    public EventEntity doInBackground(ParseInput input) {
                        // parse is synchronized, so two parts parsing at once do not interleave
                        // their changes to list, entity or tabFeedWaitingForEvent.
                        parse(input.part, input.text);
                        return entity;
                    }

                    @Override
                    public void onPostExecute(EventEntity output) {
                        // The ident is removed only after parsing, so pendingParts stays non-empty
                        // during the parse and no second round starts meanwhile.
                        pendingParts.remove(ident);
                        failedParts.remove(ident);
                        // Delivery waits for every part. For example, if COMMON parsed but the tab
                        // failed, nothing is delivered until the tab succeeds. A null output means
                        // the event was never found.
                        if (pendingParts.isEmpty() && failedParts.isEmpty() && output != null && (isStarted() || isPaused())) {
                            setUpToDate(true);
                            runOnFinishedCallbacks(output);
                            scheduleUpdate();
                        }
                    }
                });
    }

    @Override
    protected void onFeedFail(Response response) {
        super.onFeedFail(response);
        EventEntity.DetailTabs part = pendingParts.remove(response.request.ident());
        if (part != null) {
            // Keeping the part in failedParts holds back delivery and lets a retried download be
            // matched to it.
            failedParts.put(response.request.ident(), part);
        }
    }

    private synchronized void parse(EventEntity.DetailTabs part, String text) {
        if (part == EventEntity.DetailTabs.COMMON || part == EventEntity.DetailTabs.UPDATE) {
            // COMMON is parsed as league events and UPDATE as an update. Both go through the list
            // parser into the shared list and heap.
            EventListFeeds type = part == EventEntity.DetailTabs.COMMON ? EventListFeeds.LEAGUE_EVENTS : EventListFeeds.UPDATE;
            EventListParser parser = new EventListParserBuilder().setListEntity(list).setEventHeap(eventHeap).build();
            SimpleParser.parse(parser.getSimpleParsable(), text, type, null, parser.getFeedPartPreParser());
            if (entity == null) {
                entity = findEvent();
            }
            if (entity != null) {
                entity.setDetailTabLoaded(part);
                if (tabFeedWaitingForEvent != null) {
                    // The held-back text always belongs to this updater's tab, because tab is the
                    // only other part this updater requests.
                    EventDetailParser.parse(entity, tab, tabFeedWaitingForEvent);
                    tabFeedWaitingForEvent = null;
                }
            }
        } else if (entity == null) {
            tabFeedWaitingForEvent = text;
        } else {
            EventDetailParser.parse(entity, part, text);
        }
    }

    private EventEntity findEvent() {
        // The event is looked for by participant id in the list first, then by event id in the
        // list, then in the heap.
        EventEntity found = eventParticipantId != null ? list.getEvent(eventParticipantId) : null;
        if (found == null) {
            found = list.getEvent(eventId);
        }
        if (found == null) {
            found = eventHeap.getEvent(eventId);
        }
        return found;
    }

    private void scheduleUpdate() {
        handler.removeCallbacks(updateRunnable);
        // Polling stops once the event is finished. The delay is at least 1000 ms, so a
        // UPDATE_INTERVAL of 0 or 500 becomes 1000.
        if (isStarted() && entity != null && entity.getModel().stageType != EventStageType.finished.getId()) {
            handler.postDelayed(updateRunnable, Math.max(1000, Config.getInt(Keys.UPDATE_INTERVAL)));
        }
    }

    /**
     * A detail part and its feed text, the input of a parse task.
     */
    public static final class ParseInput {
        final EventEntity.DetailTabs part;
        final String text;

        ParseInput(EventEntity.DetailTabs part, String text) {
            this.part = part;
            this.text = text;
        }
    }
}
