package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventsPlan;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyGameFeed;
import eu.ralravik.javalib.net.updater.event.list.feed.MyTeamsFeed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The events, leagues and participants every list has loaded, shared by all lists: a list that
 * needs a feed another list already loaded starts from its events, and an event shown in two
 * lists is one object updated once.
 */
public class EventHeap {

    /**
     * How long loaded feeds count as current for a list that starts again.
     */
    private static final long UP_TO_DATE_MILLIS = 30 * 1000;
    private static final Pattern SENTENCE_PART = Pattern.compile("\\[(\\d+)]");

    private final Map<String, EventEntity> events = new HashMap<>();
    private final Map<String, LeagueEntity> leagues = new HashMap<>();
    private final Map<String, ParticipantModel> participants = new HashMap<>();
    private final Map<Feed, Set<String>> feedEvents = new HashMap<>();
    private final Map<EventListUpdater.Settings, Long> latestUpdates = new HashMap<>();
    private final Map<Integer, String> cricketSentences = new HashMap<>();
    private final Map<Integer, String> cricketSentenceParts = new HashMap<>();
    private final Map<Integer, List<EventsPlan>> eventsPlans = new HashMap<>();

    private final CricketSentenceProvider cricketSentenceProvider = new CricketSentenceProvider() {
        @Override
        public String getSentence(int id) {
            String sentence;
            synchronized (EventHeap.this) {
                sentence = cricketSentences.get(id);
            }
            if (sentence == null) {
                return null;
            }
            Matcher matcher = SENTENCE_PART.matcher(sentence);
            StringBuffer result = new StringBuffer();
            while (matcher.find()) {
                String part;
                synchronized (EventHeap.this) {
                    part = cricketSentenceParts.get(Integer.parseInt(matcher.group(1)));
                }
                matcher.appendReplacement(result, Matcher.quoteReplacement(part == null ? "" : part));
            }
            matcher.appendTail(result);
            return result.toString();
        }
    };

    public synchronized EventEntity getEvent(String eventId) {
        return events.get(eventId);
    }

    public synchronized LeagueEntity getLeague(String headerKey) {
        return leagues.get(headerKey);
    }

    public synchronized ParticipantModel getParticipant(String participantId) {
        return participants.get(participantId);
    }

    public CricketSentenceProvider getCricketSentenceProvider() {
        return cricketSentenceProvider;
    }

    public synchronized void addCricketSentence(int id, String sentence) {
        cricketSentences.put(id, sentence);
    }

    public synchronized void addCricketSentencePart(int id, String part) {
        cricketSentenceParts.put(id, part);
    }

    public synchronized void addEventsPlan(Sport sport, EventsPlan eventsPlan) {
        int sportId = sport == null ? 0 : sport.getId();
        List<EventsPlan> plans = eventsPlans.get(sportId);
        if (plans == null) {
            plans = new ArrayList<>();
            eventsPlans.put(sportId, plans);
        }
        plans.add(eventsPlan);
    }

    public synchronized List<EventsPlan> getEventsPlans(Sport sport) {
        List<EventsPlan> plans = eventsPlans.get(sport == null ? 0 : sport.getId());
        return plans == null ? Collections.<EventsPlan>emptyList() : new ArrayList<>(plans);
    }

    /**
     * Takes over what a feed brought into a list: its events, their leagues and participants.
     */
    public synchronized void onLoadFinished(EventListEntity list, Feed feed) {
        onLoadFinished(list, feed, null);
    }

    /**
     * As above for a list that holds more than the feed brought (other feeds' events, or those it
     * was filled with from here): only the events of the ids, null for all, count as the feed's.
     */
    public synchronized void onLoadFinished(EventListEntity list, Feed feed, Set<String> feedEventIds) {
        Set<String> ids = new LinkedHashSet<>();
        for (EventEntity event : list.getEvents()) {
            if (feedEventIds != null && !feedEventIds.contains(event.getId())) {
                continue;
            }
            events.put(event.getId(), event);
            ids.add(event.getId());
            LeagueEntity league = event.getLeague();
            if (league != null) {
                leagues.put(league.getHeaderKey(), league);
            }
        }
        for (ParticipantModel participant : list.getParticipants()) {
            participants.put(participant.getId(), participant);
        }
        feedEvents.put(feed, ids);
    }

    /**
     * Puts into the list the known events of the feeds the settings name (also those loaded by
     * another feed that covers them, e.g. a followed match's day).
     */
    public synchronized void fillEventListEntity(EventListUpdater.Settings settings, EventListEntity list) {
        for (Feed feed : settings.getFeeds()) {
            for (Map.Entry<Feed, Set<String>> entry : feedEvents.entrySet()) {
                if (feed.equals(entry.getKey()) || feed.canBeLoadedByFeed(entry.getKey())) {
                    addEvents(list, entry.getValue(), feed instanceof MyGameFeed ? ((MyGameFeed) feed).getEventId() : null);
                }
            }
        }
    }

    /**
     * Puts the followed matches the heap knows into the list.
     *
     * @return the ids of the matches put in
     */
    public synchronized Set<String> fillEventListEntityWithEventsFromMyGameFeeds(Set<MyGameFeed> feeds, EventListEntity list) {
        Set<String> cached = new HashSet<>();
        for (MyGameFeed feed : feeds) {
            EventEntity event = events.get(feed.getEventId());
            if (event != null) {
                list.addEvent(event);
                cached.add(event.getId());
            }
        }
        return cached;
    }

    public synchronized void fillEventListEntityWithMyTeamsEvents(Set<MyTeamsFeed> feeds, EventListEntity list) {
        for (MyTeamsFeed feed : feeds) {
            Set<String> ids = feedEvents.get(feed);
            if (ids != null) {
                addEvents(list, ids, null);
            }
        }
    }

    private void addEvents(EventListEntity list, Set<String> ids, String onlyEventId) {
        for (String id : ids) {
            if (onlyEventId != null && !onlyEventId.equals(id)) {
                continue;
            }
            EventEntity event = events.get(id);
            if (event != null) {
                list.addEvent(event);
            }
        }
    }

    public synchronized void setLatestUpdate(EventListUpdater.Settings settings, long timeInMillis) {
        latestUpdates.put(settings, timeInMillis);
    }

    /**
     * True when every feed of the settings was loaded and the last load is recent.
     */
    public synchronized boolean isUpToDate(EventListUpdater.Settings settings) {
        Long latest = latestUpdates.get(settings);
        if (latest == null || System.currentTimeMillis() - latest > UP_TO_DATE_MILLIS) {
            return false;
        }
        for (Feed feed : settings.getFeeds()) {
            if (!feedEvents.containsKey(feed)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Forgets everything (an app refresh: a new day or data domain).
     */
    public synchronized void clear() {
        events.clear();
        leagues.clear();
        participants.clear();
        feedEvents.clear();
        latestUpdates.clear();
        cricketSentences.clear();
        cricketSentenceParts.clear();
        eventsPlans.clear();
    }

    /**
     * Resolves the sentences that describe a cricket match; "[id]" in a sentence stands for a
     * sentence part.
     */
    public interface CricketSentenceProvider {
        String getSentence(int id);
    }
}
