/*
 * Turns one JSON search result into a TournamentResultItemModel and hands it to the listener. A
 * logo is chosen first, from the image field or a flag_id fallback, and then the remaining fields
 * are read. A ResultItemModel is built from the logo, title, country name and sport id. The
 * tournament factory then wraps it together with the ids, the country id and the list of stage
 * ids.
 */
package eu.ralravik.javalib.parser.search;

import eu.ralravik.javalib.data.search.ResultItemModelFactory;
import eu.ralravik.javalib.data.search.TournamentResultItemModel;
import eu.ralravik.javalib.dependency.json.JSONException;
import eu.ralravik.javalib.dependency.json.JSONObject;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class TournamentResultItemParserImpl implements ResultItemParser {

    private final OnNewItemListener<TournamentResultItemModel> onNewItemListener;
    private final TournamentResultItemModelFactory tournamentResultItemModelFactory;
    private final ResultItemModelFactory resultItemModelFactory;
    private final String emptyLogo;
    private final FlagIdValidator flagIdValidator;

    public TournamentResultItemParserImpl(OnNewItemListener<TournamentResultItemModel> onNewItemListener,
                                          TournamentResultItemModelFactory tournamentResultItemModelFactory,
                                          ResultItemModelFactory resultItemModelFactory,
                                          FlagIdValidator flagIdValidator,
                                          String emptyLogo) {
        this.onNewItemListener = onNewItemListener;
        this.tournamentResultItemModelFactory = tournamentResultItemModelFactory;
        this.resultItemModelFactory = resultItemModelFactory;
        this.emptyLogo = emptyLogo;
        this.flagIdValidator = flagIdValidator;
    }

    @Override
    public void parse(JSONObject object) throws JSONException {

        String logo = null;

        try {
            logo = object.getString("image");
        } catch (JSONException e) {
            // ignore
        }

        // An absent image and the literal text "null" both fall back to flag_id. If the validator
        // accepts the id, the logo becomes "flag-" plus the id, so 42 gives "flag-42". Otherwise,
        // or when flag_id is missing, emptyLogo is used.
        if (logo == null || logo.equals("null")) {
            // some images are missing, but we have flag_id
            try {
                int flagId = NumberUtils.parseIntSafe(object.getString("flag_id"));
                if (flagIdValidator.isValid(flagId)) {
                    logo = "flag-" + flagId;
                } else {
                    logo = emptyLogo;
                }
            } catch (JSONException e) {
                // ignore
                logo = emptyLogo;
            }
        }

        // Unlike image and flag_id, these reads are not caught, so a missing field ends parse with
        // an exception and no item reaches the listener.
        String title = object.getString("title");
        String countryName = object.getString("country_name");
        String sportId = object.getString("sport_id");

        String id = object.getString("id");
        String favouriteKey = object.getString("favourite_key");
        String[] tournamentStageIdsWithStatsData = object.getStringArray("tournament_stage_ids_with_stats_data");
        String tournament_id = object.getString("tournament_id");
        int countryId = NumberUtils.parseIntSafe(object.getString("country_id"));

        // A missing stage id list becomes an empty array, so the factory always receives a
        // non-null array.
        if (null == tournamentStageIdsWithStatsData) {
            tournamentStageIdsWithStatsData = new String[0];
        }
        TournamentResultItemModel event = tournamentResultItemModelFactory.
            make(id,
                favouriteKey,
                tournamentStageIdsWithStatsData,
                tournament_id,
                countryId,
                resultItemModelFactory.make(logo,
                    title,
                    countryName,
                    NumberUtils.parseIntSafe(sportId)));

        onNewItemListener.onNewItem(event);
    }
}
