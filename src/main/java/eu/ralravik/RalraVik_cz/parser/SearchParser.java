/*
 * Turns the search server's JSON answer into one result list. Each object first passes the sport
 * filter and is then routed by its "type". Tournaments go through the library's tournament parser,
 * which reports each finished item through a listener. Participants and players are built here,
 * sharing the logo rule in parseLogo. An object of any other type is ignored. The final list puts
 * all tournaments first, then participants, then players, whatever order the feed used. Every item
 * carries the same view type, taken from the search type.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.search.SearchResultAdapterItem;
import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.dependency.JSONWrapper;
import eu.ralravik.RalraVik_cz.net.updater.SearchUpdater;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.search.ResultItemModelFactory;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;
import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.javalib.parser.search.FlagIdValidator;
import eu.ralravik.javalib.parser.search.OnNewItemListener;
import eu.ralravik.javalib.parser.search.ResultItemFilter;
import eu.ralravik.javalib.parser.search.ResultItemFilterImpl;
import eu.ralravik.javalib.parser.search.TournamentResultItemModelFactory;
import eu.ralravik.javalib.parser.search.TournamentResultItemParserImpl;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the search server's answer: a JSON array of objects, each with "type" ("tournament",
 * "participant" or "player"), "id", "title", "country_name", "sport_id" and an optional "image" or
 * "flag_id". Tournaments also carry "favourite_key", "tournament_id", "country_id" and
 * "tournament_stage_ids_with_stats_data". Results of sports this app does not show are dropped;
 * malformed objects are skipped.
 */
public class SearchParser {

    /**
     * Fallback logo used when an object has neither an image nor a valid flag; the tournament
     * parser gets the same fallback.
     */
    static final String EMPTY_LOGO = "team";

    private final SearchUpdater.SearchType searchType;
    private final ResultItemFilter filter = new ResultItemFilterImpl(Sports.getAllowedSportIds());
    /**
     * Only positive flag ids count, so a flag id that comes out as 0 leads to EMPTY_LOGO. Both the
     * tournament parser and parseLogo use this one rule.
     */
    private final FlagIdValidator flagIdValidator = flagId -> flagId > 0;

    public SearchParser(SearchUpdater.SearchType searchType) {
        this.searchType = searchType;
    }

    public SearchResultList parse(String feed) {
        final List<SearchResultAdapterItem> tournaments = new ArrayList<>();
        List<SearchResultAdapterItem> participants = new ArrayList<>();
        List<SearchResultAdapterItem> players = new ArrayList<>();
        // Depends on the declaration order of SearchType, so reordering that enum changes every
        // item's view type.
        final int viewType = searchType.ordinal();

        TournamentResultItemParserImpl tournamentParser = new TournamentResultItemParserImpl(
                new OnNewItemListener<TournamentResultItemModel>() {
                    @Override
                    public void onNewItem(TournamentResultItemModel item) {
                        // Only the first stage id is kept; an empty array gives a null stage.
                        String[] stageIds = item.getTournamentStageIdsWithStatsData();
                        tournaments.add(new SearchResultAdapterItem(SearchResultAdapterItem.Kind.TOURNAMENT, item.getId(),
                                item.getResultItem().getSportId(), item.getResultItem().getTitle(),
                                item.getResultItem().getCountryName(), item.getResultItem().getLogo(),
                                stageIds.length > 0 ? stageIds[0] : null, item.getTournamentId(), item.getCountryId(), viewType));
                    }
                },
                new TournamentResultItemModelFactory(), new ResultItemModelFactory(), flagIdValidator, EMPTY_LOGO);

        for (JSONObject object : new JSONWrapper().JSONArrayFromString(feed)) {
            try {
                // The sport filter runs before the type is read, so results of sports that are not
                // shown are dropped whatever their type.
                if (!filter.isAllowed(object)) {
                    continue;
                }
                // getString throws when "type" is missing, and the catch below then skips just
                // this object.
                String type = object.getString("type");
                if ("tournament".equals(type)) {
                    tournamentParser.parse(object);
                } else if ("participant".equals(type)) {
                    participants.add(parseParticipant(object, SearchResultAdapterItem.Kind.PARTICIPANT, viewType));
                } else if ("player".equals(type)) {
                    players.add(parseParticipant(object, SearchResultAdapterItem.Kind.PLAYER, viewType));
                }
            } catch (JSONException e) {
                // a result without its required fields is left out
            }
        }

        // Fixed order: for example, a feed of player, tournament, participant ends up as
        // tournament, participant, player.
        List<SearchResultAdapterItem> results = new ArrayList<>(tournaments);
        results.addAll(participants);
        results.addAll(players);
        return new SearchResultList(results);
    }

    private SearchResultAdapterItem parseParticipant(JSONObject object, SearchResultAdapterItem.Kind kind, int viewType) throws JSONException {
        // "id", "sport_id" and "title" are required, and a missing one skips the object.
        // "country_name" may be absent and becomes null. The tournament-only fields are null, null
        // and 0.
        return new SearchResultAdapterItem(kind, object.getString("id"), NumberUtils.parseIntSafe(object.getString("sport_id")),
                object.getString("title"), optString(object, "country_name"), parseLogo(object), null, null, 0, viewType);
    }

    private String parseLogo(JSONObject object) {
        String logo = optString(object, "image");
        // The literal string "null" is rejected as well as empty, since a JSON null can come back
        // from getString as that text. If the image is missing and flag_id is "34", the result is
        // "flag-34"; if flag_id is also missing, it is "team".
        if (logo != null && !logo.isEmpty() && !logo.equals("null")) {
            return logo;
        }
        int flagId = NumberUtils.parseIntSafe(optString(object, "flag_id"), 0);
        return flagIdValidator.isValid(flagId) ? "flag-" + flagId : EMPTY_LOGO;
    }

    /**
     * Turns a missing key into null, so optional fields don't make the whole object fail.
     */
    private static String optString(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
