/*
 * Builds a league page from one feed in two passes. The first pass sorts each row by its first key
 * into either the header or the section content. The header rows then go through the nested
 * HeaderParser, which fills the league model and the season and stage lists. The content goes to
 * the standings parser or the event-list parser, chosen by the requested section, so at most one
 * of standing, results and fixtures is non-null. Instances come only from parse, and every field
 * is final after that.
 */
package eu.ralravik.RalraVik_cz.data.League.page;

import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.StandingsFeedParser;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageFactoryProvider;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageFactoryProviderImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemFactory;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStage;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A league page feed ("lp_"): its leading rows describe the league
 * ("LPN÷name¬LPS÷stage id¬LPI÷image¬LPC÷country¬LPCI÷country id¬LPT÷tournament id¬LPTT÷template
 * id"), the seasons ("LSY÷season¬LSS÷stage id", "LSX÷1" on the shown one) and the stages of the
 * season ("LAS÷stage¬LAI÷stage id", "LAX÷1" on the shown one); the rows after them are the section:
 * standings (see StandingsFeedParser) or the results or fixtures up to the loaded page in
 * event-list form.
 */
public class LeaguePageEntity {

    /**
     * A row is classified by its opening key only. LPS, LSS, LSX, LAI and the other keys that
     * follow inside these rows travel with them. Every row that opens with any other key goes to
     * the section content.
     */
    private static final Set<String> HEADER_KEYS = new HashSet<>(Arrays.asList("LPN", "LSY", "LAS"));

    private final LeaguePageModel leaguePageModel;
    private final LeagueArchiveModel leagueArchiveModel;
    private final StandingEntity standing;
    private final EventListEntity results;
    private final EventListEntity fixtures;

    private LeaguePageEntity(LeaguePageModel leaguePageModel, LeagueArchiveModel leagueArchiveModel, StandingEntity standing,
                             EventListEntity results, EventListEntity fixtures) {
        this.leaguePageModel = leaguePageModel;
        this.leagueArchiveModel = leagueArchiveModel;
        this.standing = standing;
        this.results = results;
        this.fixtures = fixtures;
    }

    /**
     * A null feed leaves both builders empty. The header model is still built, with an empty name
     * and the given tournamentStageId as its stage id.
     */
    public static LeaguePageEntity parse(String tournamentStageId, Section section, int sportId, int page, String feed, EventHeap eventHeap) {
        StringBuilder header = new StringBuilder();
        StringBuilder content = new StringBuilder();
        if (feed != null) {
            // Empty pieces between separators are skipped. Each kept row gets its separator back
            // so that both parsers receive complete rows.
            for (String row : feed.split(SimpleParser.ROW_SEPARATOR)) {
                if (row.isEmpty()) {
                    continue;
                }
                // The key is the text before the first key-value separator. A row with no
                // separator uses the whole row as its key.
                int end = row.indexOf(SimpleParser.KEY_VALUE_SEPARATOR);
                String key = end == -1 ? row : row.substring(0, end);
                (HEADER_KEYS.contains(key) ? header : content).append(row).append(SimpleParser.ROW_SEPARATOR);
            }
        }
        // Seeding with tournamentStageId means the model keeps that id unless an LPS value
        // replaces it.
        HeaderParser headerParser = new HeaderParser(tournamentStageId, sportId);
        SimpleParser.parse(headerParser, header.toString(), null);

        StandingEntity standing = null;
        EventListEntity results = null;
        EventListEntity fixtures = null;
        // A section other than these three leaves standing, results and fixtures all null.
        switch (section) {
            case STANDINGS:
                standing = new StandingEntity(tournamentStageId);
                StandingsFeedParser.parse(standing, content.toString());
                break;
            // The page asked for counts from 0; the entity counts the pages it holds.
            case RESULTS:
                results = EventListEntity.parse(content.toString(), eventHeap);
                // A request for page 0 records a loaded page count of 1. Fixtures below use the
                // same rule.
                results.setLoadedPage(page + 1);
                break;
            case FIXTURES:
                fixtures = EventListEntity.parse(content.toString(), eventHeap);
                fixtures.setLoadedPage(page + 1);
                break;
        }
        // buildModel carries the seasons list and buildStages carries the stages list, so a season
        // pick and a stage pick are kept apart.
        return new LeaguePageEntity(headerParser.buildModel(), headerParser.buildStages(), standing, results, fixtures);
    }

    public LeaguePageModel getLeaguePageModel() {
        return leaguePageModel;
    }

    /**
     * The stages of the shown season.
     */
    public LeagueArchiveModel getLeagueArchiveModel() {
        return leagueArchiveModel;
    }

    public StandingEntity getStanding() {
        return standing;
    }

    public EventListEntity getResults() {
        return results;
    }

    public EventListEntity getFixtures() {
        return fixtures;
    }

    /**
     * SimpleParser drives this class through startRow, then simpleParse for each key, then endRow.
     * The row fields gather one season or stage row and are reset at the start of each row. endRow
     * commits the row to the list chosen by its opening key.
     */
    private static final class HeaderParser implements SimpleParsable {
        private final LeaguePageFactoryProvider factories = new LeaguePageFactoryProviderImpl();
        private final DialogItemFactory dialogItemFactory = new DialogItemFactory();
        private final List<DialogItem<HistoryStage>> seasons = new ArrayList<>();
        private final List<DialogItem<HistoryStage>> stages = new ArrayList<>();
        private final int sportId;
        /**
         * -1 means no row had its selection flag set. position() turns that into an empty holder.
         */
        private int selectedSeason = -1;
        private int selectedStage = -1;
        private String name = "";
        private String stageId;
        private String image = "";
        private String countryName = "";
        private int countryId;
        private String tournamentId;
        private String templateId;
        /**
         * Per-row scratch state, valid only between startRow and endRow.
         */
        private String rowName;
        private String rowStageId;
        private boolean rowSelected;
        private List<DialogItem<HistoryStage>> rowTarget;

        HeaderParser(String stageId, int sportId) {
            this.stageId = stageId;
            this.sportId = sportId;
        }

        @Override
        public void startRow(Object context) {
            rowName = null;
            rowStageId = null;
            rowSelected = false;
            rowTarget = null;
        }

        @Override
        public void endRow(Object context) {
            // Incomplete rows are dropped, for example an LSY row without an LSS id. Rows opened
            // by league keys leave rowTarget null and are also skipped here.
            if (rowTarget == null || rowName == null || rowStageId == null) {
                return;
            }
            // The list size before the add is the index of the item about to be added. If several
            // rows are flagged, the last one wins.
            if (rowSelected) {
                if (rowTarget == seasons) {
                    selectedSeason = rowTarget.size();
                } else {
                    selectedStage = rowTarget.size();
                }
            }
            // Season rows and stage rows both build their HistoryStage through the season factory,
            // from the row's id and name.
            rowTarget.add(dialogItemFactory.make(rowName, factories.getSeasonFactory().make(rowStageId, rowName)));
        }

        @Override
        public void simpleParse(String ident, String value, Object context) {
            switch (ident) {
                case "LPN":
                    name = value;
                    break;
                case "LPS":
                    stageId = value;
                    break;
                case "LPI":
                    image = value;
                    break;
                case "LPC":
                    countryName = value;
                    break;
                case "LPCI":
                    countryId = NumberUtils.parseIntSafe(value);
                    break;
                case "LPT":
                    tournamentId = value;
                    break;
                case "LPTT":
                    templateId = value;
                    break;
                case "LSY":
                    // LSY and LAS open a row and choose its list. The id keys and the selection
                    // keys share one field per kind because each row holds only one kind.
                    rowTarget = seasons;
                    rowName = value;
                    break;
                case "LAS":
                    rowTarget = stages;
                    rowName = value;
                    break;
                case "LSS":
                case "LAI":
                    rowStageId = value;
                    break;
                case "LSX":
                case "LAX":
                    // Only the exact text "1" marks a row as selected. Any other value clears the
                    // flag.
                    rowSelected = "1".equals(value);
                    break;
                default:
                    break;
            }
        }

        /**
         * Meant to be called after the header has been parsed. Fields never given by the feed keep
         * their initial values, such as an empty name and image and a countryId of 0.
         */
        LeaguePageModel buildModel() {
            return factories.getLeaguePageModelFactory().make(name, stageId, image, countryName, sportId, tournamentId, countryId,
                    templateId, new LeagueArchiveModel(seasons, position(selectedSeason)));
        }

        LeagueArchiveModel buildStages() {
            return new LeagueArchiveModel(stages, position(selectedStage));
        }

        private PositionHolder position(int selected) {
            // For example, with selected = 2 the holder points at the third item, and with -1 the
            // holder is empty.
            return selected < 0 ? factories.getPositionHolderFactory().makeEmpty() : factories.getPositionHolderFactory().make(selected);
        }

        @Override
        public void startFeed(Object context) {
        }

        @Override
        public void endFeed(Object context) {
        }

        @Override
        public Object switchContext(String ident, String value, Object context) {
            return null;
        }
    }
}
