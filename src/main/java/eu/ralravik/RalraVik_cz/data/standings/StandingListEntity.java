/*
 * Parses the standings list feed with SimpleParser into countries, competitions, stages and
 * rankings, each kept in feed order. It then builds adapter providers for three levels: rankings
 * and countries first, then the competitions of one country, then the stages of one competition
 * template. The inner Parsable gathers the fields of each row into a map and, when the row ends,
 * decides what the row describes by which key is present. Only parsing fills the collections;
 * parse creates an entity and fills it in one call, and the getters then read what was stored.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilderFactory;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingCountry;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingLeague;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingStage;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.TextRowConvertViewManager;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModelImpl;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The standings (Tables tab) of a sport: countries, their competitions and the stages of each,
 * plus the sport's rankings. Feed rows: a country "SCI÷id¬SCN÷name", a competition
 * "STT÷template¬STI÷tournament¬STS÷stage¬STN÷name¬SCI÷country", a stage
 * "SGI÷stage¬SGN÷name¬STT÷template", a ranking "SRI÷id¬SRN÷name".
 */
public class StandingListEntity {

    /**
     * Row managers shared by all entities. Each one only picks the text from its model, and all
     * except the header use the same row layout.
     */
    private static final TextRowConvertViewManager<StandingCountry> COUNTRY_ROW = new TextRowConvertViewManager<>(
            R.layout.standing_list_row, R.id.title, new TextRowConvertViewManager.TextGetter<StandingCountry>() {
        @Override
        public String getText(StandingCountry model) {
            return model.getCountryName();
        }
    });
    private static final TextRowConvertViewManager<StandingLeague> LEAGUE_ROW = new TextRowConvertViewManager<>(
            R.layout.standing_list_row, R.id.title, new TextRowConvertViewManager.TextGetter<StandingLeague>() {
        @Override
        public String getText(StandingLeague model) {
            return model.getName();
        }
    });
    private static final TextRowConvertViewManager<StandingStage> STAGE_ROW = new TextRowConvertViewManager<>(
            R.layout.standing_list_row, R.id.title, new TextRowConvertViewManager.TextGetter<StandingStage>() {
        @Override
        public String getText(StandingStage model) {
            return model.getName();
        }
    });
    private static final TextRowConvertViewManager<RankingModel> RANKING_ROW = new TextRowConvertViewManager<>(
            R.layout.standing_list_row, R.id.title, new TextRowConvertViewManager.TextGetter<RankingModel>() {
        @Override
        public String getText(RankingModel model) {
            return model.getName();
        }
    });
    private static final TextRowConvertViewManager<String> HEADER_ROW = new TextRowConvertViewManager<>(
            R.layout.standing_list_header_row, R.id.title, new TextRowConvertViewManager.TextGetter<String>() {
        @Override
        public String getText(String model) {
            return model;
        }
    });

    private final int sportId;
    /**
     * Keyed by country id in insertion order, so a repeated country row renames the existing entry
     * and keeps its first position.
     */
    private final Map<Integer, Country> countries = new LinkedHashMap<>();
    /**
     * Keyed by template id. A later competition row with the same template replaces the stored
     * one, but LinkedHashMap keeps the first insertion position.
     */
    private final Map<String, League> leagues = new LinkedHashMap<>();
    /**
     * A plain list, so repeated stage rows are all kept.
     */
    private final List<Stage> stages = new ArrayList<>();
    private final List<RankingModel> rankings = new ArrayList<>();

    public StandingListEntity(int sportId) {
        this.sportId = sportId;
    }

    public int getSportId() {
        return sportId;
    }

    public static StandingListEntity parse(int sportId, String feed) {
        final StandingListEntity entity = new StandingListEntity(sportId);
        // Parsable is an inner class bound to this entity and writes straight into its
        // collections. The parser context stays null because switchContext never returns one.
        SimpleParser.parse(entity.new Parsable(), feed, null);
        return entity;
    }

    public EventListAdapter.DataProvider getCountriesDataProvider() {
        EventListDataProviderBuilder builder = EventListDataProviderBuilderFactory.DEFAULT.make();
        // Rankings come before countries, and each section gets its header only when it has rows.
        // With neither, the provider is empty.
        if (!rankings.isEmpty()) {
            builder.add(EventListAdapter.ViewType.LEAGUE_HEADER, Translate.get("TRANS_RANKINGS"), HEADER_ROW);
            for (RankingModel ranking : rankings) {
                builder.add(EventListAdapter.ViewType.RANKINGS_LINK, ranking, RANKING_ROW);
            }
        }
        if (!countries.isEmpty()) {
            builder.add(EventListAdapter.ViewType.LEAGUE_HEADER, Translate.get("TRANS_COUNTRIES"), HEADER_ROW);
            for (Country country : countries.values()) {
                // The casts only select the interface type that the row manager is declared for.
                builder.add(EventListAdapter.ViewType.LEAGUE_ROW, (StandingCountry) country, COUNTRY_ROW);
            }
        }
        return builder.build();
    }

    public EventListAdapter.DataProvider getLeaguesDataProvider(int countryId) {
        EventListDataProviderBuilder builder = EventListDataProviderBuilderFactory.DEFAULT.make();
        for (League league : leagues.values()) {
            // Matches on the country id parsed from the competition row's SCI field.
            if (league.countryId == countryId) {
                builder.add(EventListAdapter.ViewType.LEAGUE_ROW, (StandingLeague) league, LEAGUE_ROW);
            }
        }
        return builder.build();
    }

    public EventListAdapter.DataProvider getStagesDataProvider(String tournamentTemplateId) {
        EventListDataProviderBuilder builder = EventListDataProviderBuilderFactory.DEFAULT.make();
        for (Stage stage : stages) {
            // Stages without a template never match, and a null argument matches none because
            // equals(null) is false.
            if (stage.templateId != null && stage.templateId.equals(tournamentTemplateId)) {
                builder.add(EventListAdapter.ViewType.LEAGUE_ROW, (StandingStage) stage, STAGE_ROW);
            }
        }
        return builder.build();
    }

    public List<RankingModel> getRankings() {
        // A read-only view of the same list, not a copy.
        return Collections.unmodifiableList(rankings);
    }

    private static final class Country implements StandingCountry {
        final int id;
        String name;

        Country(int id) {
            this.id = id;
        }

        @Override
        public int getCountryId() {
            return id;
        }

        @Override
        public String getCountryName() {
            return name;
        }
    }

    /**
     * Non-static because hasStages reads the outer entity's stages.
     */
    private final class League implements StandingLeague {
        String templateId;
        String tournamentId;
        String stageId;
        String name;
        int countryId;

        @Override
        public String getTournamentTemplateId() {
            return templateId;
        }

        @Override
        public String getTournamentId() {
            return tournamentId;
        }

        @Override
        public String getTournamentStageId() {
            return stageId;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasStages() {
            // Counts this template's stages by scanning the whole list on every call. It answers
            // true only from two stages upward: one stage gives false, two give true.
            int count = 0;
            for (Stage stage : stages) {
                if (stage.templateId != null && stage.templateId.equals(templateId)) {
                    count++;
                }
            }
            return count > 1;
        }
    }

    private static final class Stage implements StandingStage {
        String stageId;
        String name;
        String templateId;

        @Override
        public String getTournamentStageId() {
            return stageId;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    private final class Parsable implements SimpleParsable {
        /**
         * The fields of the row being read, keyed by ident; the same map is reused for every row.
         */
        private final Map<String, String> row = new LinkedHashMap<>();

        @Override
        public void startFeed(Object context) {
        }

        @Override
        public void endFeed(Object context) {
        }

        @Override
        public void startRow(Object context) {
            row.clear();
        }

        @Override
        public void endRow(Object context) {
            // The checks run in this order because the keys overlap: a stage row also carries STT,
            // and a competition row also carries SCI. Testing STT or SCI first would take stages
            // for competitions and competitions for countries. A row with none of the four keys is
            // dropped.
            if (row.containsKey("SRI")) {
                // The ranking takes its name from SRN and the entity's sport id.
                rankings.add(new RankingModelImpl(row.get("SRI"), row.get("SRN"), sportId));
            } else if (row.containsKey("SGI")) {
                Stage stage = new Stage();
                stage.stageId = row.get("SGI");
                stage.name = row.get("SGN");
                stage.templateId = row.get("STT");
                stages.add(stage);
            } else if (row.containsKey("STT")) {
                League league = new League();
                league.templateId = row.get("STT");
                league.tournamentId = row.get("STI");
                league.stageId = row.get("STS");
                league.name = row.get("STN");
                league.countryId = NumberUtils.parseIntSafe(row.get("SCI"));
                leagues.put(league.templateId, league);
            } else if (row.containsKey("SCI")) {
                // The first row for a country id creates its entry; later rows only set the name.
                int id = NumberUtils.parseIntSafe(row.get("SCI"));
                Country country = countries.get(id);
                if (country == null) {
                    country = new Country(id);
                    countries.put(id, country);
                }
                country.name = row.get("SCN");
            }
            // Cleared here as well as in startRow, so the map is empty between rows.
            row.clear();
        }

        @Override
        public void simpleParse(String ident, String dataDecoded, Object context) {
            // A repeated ident within one row overwrites the earlier value.
            row.put(ident, dataDecoded);
        }

        @Override
        public Object switchContext(String ident, String dataDecoded, Object context) {
            // Returns null, so rows never switch to a nested context.
            return null;
        }
    }
}
