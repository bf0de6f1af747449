package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.data.event.h2h.DataModel;
import eu.ralravik.RalraVik_cz.data.event.scratch.EventScratchProvider;
import eu.ralravik.RalraVik_cz.data.event.summary.EventSummaryModel;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.Odds.Outcome;
import eu.ralravik.javalib.data.event.Odds.Type;
import eu.ralravik.javalib.data.event.highlights.EventHighlightsProvider;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.data.statsResults.StatsResultsManager;
import eu.ralravik.sharedlib.scoreFormatter.result.EventScore;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed state of one event. Fields are public and written by EventModelParser (list feeds)
 * and by the detail parsers; the detail parts (summary, head-to-head, live comments) are made on
 * first use.
 */
public class EventModel {

    public final EventEntity entity;

    public String id;
    public int sportId;
    public Sport sport;
    public LeagueEntity league;

    /**
     * Times in seconds since the epoch; endTime is 0 while unknown.
     */
    public int startTime;
    public int endTime;
    public int stageStartTime;
    /**
     * Minute of the match as the feed counts it, -1 when the feed gives none.
     */
    public int gameTime = -1;

    public int stageType = EventStageType.scheduled.getId();
    public int stage = EventStage.scheduled.getId();

    public String homeName;
    public String awayName;
    /**
     * Names as the feed sent them, before names-data replacement.
     */
    public String homeNameRaw;
    public String awayNameRaw;
    public String homeImage;
    public String awayImage;
    public int homeCountryId;
    public int awayCountryId;
    public String[] homeParticipantIds = new String[0];
    public String[] awayParticipantIds = new String[0];
    public String homeEventParticipantId;
    public String awayEventParticipantId;

    public ParticipantType winner;
    /**
     * Side serving (tennis, volleyball...): 1 home, 2 away, 0 none.
     */
    public int service;
    public int homeRedCards;
    public int awayRedCards;

    public String finalScore;
    public String bestOfFrames;
    public String hashTag;
    public String rank;
    public String info;
    public String raceCurrentDistance;
    /**
     * Golf: 1 while the player is on the course, the current hole and the score to par.
     */
    public int eventParticipantOnCourse;
    public String golfHole;
    public String golfParDiff;
    public RaceResults raceResults;

    public boolean hasLiveCentre;
    public boolean hasLiveBetting;
    public boolean isNationalEvent;
    public boolean playingOnSet;
    public boolean onlyFinalResult;
    public int sortOrder;

    public Type oddsBettingType;
    public final Map<Outcome, Boolean> oddsOutcomeAvailable = new HashMap<>();
    public final Map<Outcome, String> oddsOutcomeValue = new HashMap<>();
    public final Map<Outcome, Integer> oddsOutcomeChange = new HashMap<>();
    /**
     * Winning outcome id of the odds (1 home, 2 away, 3 draw), valid when oddsWinnerFilled.
     */
    public int oddsWinner;
    public boolean oddsWinnerFilled;
    public ParticipantType oddsWinnerType;

    public final StatsResultsManager statsResults = new StatsResultsManager();
    public EventScore eventScore = new EventScore("", "");
    public final Highlighter highlighter = new Highlighter();

    public EventScratchProvider eventScratchProvider;
    /**
     * The rows of the lineups, odds, news and (cricket) ball-by-ball tabs.
     */
    public List<TabFragment.TabListableInterface> lineupDataList;
    public List<TabFragment.TabListableInterface> oddsDataList;
    public MenuTabsViewDataProvider<TabFragment.TabListableInterface> newsViewDataProvider;
    public MenuTabsViewDataProvider<TabFragment.TabListableInterface> ballByBallViewDataProvider;
    public EventHighlightsProvider<TabFragment.TabListableInterface> eventHighlightsProvider;

    private final EnumMap<EventResultType, String> homeResults = new EnumMap<>(EventResultType.class);
    private final EnumMap<EventResultType, String> awayResults = new EnumMap<>(EventResultType.class);
    private EventSummaryModel summaryModel;
    private DataModel h2hModel;
    private EventLiveCommentsModel liveCommentsModel;

    public EventModel(EventEntity entity) {
        this.entity = entity;
    }

    public String getHomeResult(EventResultType type) {
        return homeResults.get(type);
    }

    public String getAwayResult(EventResultType type) {
        return awayResults.get(type);
    }

    /**
     * Stores a score; the sport's layout helper may merge it with the stored one (e.g. Aussie
     * rules "goals.behinds.points" parts). A null value removes the score.
     */
    public void setResult(ParticipantType side, EventResultType type, String value) {
        EnumMap<EventResultType, String> results = side == ParticipantType.AWAY ? awayResults : homeResults;
        if (value == null) {
            results.remove(type);
            return;
        }
        if (sport != null) {
            value = sport.getLayoutHelper().prepareResult(results, type, value);
        }
        results.put(type, value);
    }

    public void clearResults() {
        homeResults.clear();
        awayResults.clear();
    }

    public EnumMap<EventResultType, String> getHomeResults() {
        return homeResults;
    }

    public EnumMap<EventResultType, String> getAwayResults() {
        return awayResults;
    }

    public boolean isScheduled() {
        return stageType == EventStageType.scheduled.getId();
    }

    public boolean isLive() {
        return stageType == EventStageType.live.getId();
    }

    public boolean isFinished() {
        return stageType == EventStageType.finished.getId();
    }

    public boolean isStageInterrupted() {
        return stage == EventStage.interrupted.getId();
    }

    public boolean isStageAbandoned() {
        return stage == EventStage.abandoned.getId();
    }

    public boolean isStageLiveOrInterupted() {
        return isLive() || isStageInterrupted();
    }

    public boolean isStageNotFinishedOrInterupted() {
        return !isFinished() || isStageInterrupted();
    }

    public boolean hasFinalResult() {
        return getHomeResult(EventResultType.CURRENT) != null && getAwayResult(EventResultType.CURRENT) != null && isFinished();
    }

    /**
     * A finished event whose feed gives the final score only, without any part scores.
     */
    public boolean hasOnlyFinalResult() {
        if (onlyFinalResult) {
            return true;
        }
        if (!hasFinalResult()) {
            return false;
        }
        for (EventResultType type : homeResults.keySet()) {
            if (type.isPart()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The images of a side's participants (both players of a doubles pair) in participant order;
     * the feed joins them with "|". An empty name stands for a missing one, so a side without an
     * image has one empty name.
     */
    public List<String> getParticipantImages(ParticipantType side) {
        String images = side == ParticipantType.AWAY ? awayImage : homeImage;
        return Arrays.asList((images == null ? "" : images).split("\\|", -1));
    }

    public boolean isDuel() {
        return league == null || league.isDuel();
    }

    /**
     * The id of the participant's entry in a no-duel event (a racer in a race).
     */
    public String getNoDuelId() {
        return homeEventParticipantId != null ? homeEventParticipantId : id;
    }

    public boolean showLiveBetting() {
        return hasLiveBetting && !isFinished();
    }

    public boolean showLiveBettingButton() {
        return showLiveBetting() && isLive();
    }

    public synchronized EventSummaryModel getSummaryModel() {
        if (summaryModel == null) {
            summaryModel = new EventSummaryModel(this);
            summaryModel.eventModel = this;
        }
        return summaryModel;
    }

    public synchronized DataModel getH2hModel() {
        if (h2hModel == null) {
            h2hModel = new DataModel();
        }
        return h2hModel;
    }

    public synchronized EventLiveCommentsModel getLiveCommentsModel() {
        if (liveCommentsModel == null) {
            liveCommentsModel = new EventLiveCommentsModel();
        }
        return liveCommentsModel;
    }

    /**
     * Result of a racer in a race; sort is the position used to order the race (9999 while none).
     */
    public static final class RaceResults {
        public int sort = 9999;
        public String time;
        public String gap;
        public String currentLap;

        public int getSort() {
            return sort;
        }

        public String getCurrentLap() {
            return currentLap;
        }
    }
}
