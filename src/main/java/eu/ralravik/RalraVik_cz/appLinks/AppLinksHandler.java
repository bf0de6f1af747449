/*
 * Stateless singleton that turns a parsed app-link model into navigation. handle() picks the
 * Navigator page for the model's entity type, then records the opening through AnalyticsWrapper.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

public final class AppLinksHandler {

    public static final AppLinksHandler INSTANCE = new AppLinksHandler();

    private AppLinksHandler() {
    }

    /**
     * Opens the page for the model's entity type and tracks the opening.
     * @return true if the model was valid and its entity type was handled
     */
    public final boolean handle(AppLinksModel model, Navigator navigator, AnalyticsWrapper analytics) {
        // A null or invalid model returns false, with no navigation and no tracking.
        if (model != null && model.isValid()) {
            AppLinksEntityType entityType = model.getEntityType();
            switch (entityType) {
                case PLAYER:
                    navigator.showPlayerPage(model.getEntityId(), model.getSportId());
                    break;
                case PARTICIPANT:
                    navigator.showParticipantPage(model.getEntityId(), model.getSportId());
                    break;
                case EVENT_DETAIL:
                    navigator.showDetailPage(model.getEntityId(), model.getSportId());
                    break;
                case EVENT_NODUEL_DETAIL:
                    navigator.showDetailNoDuelPage(model.getEntityId(), model.getEventId(), model.getSportId());
                    break;
                case LEAGUE_PAGE:
                    // The argument order differs from the other cases: sport id comes first, then
                    // entity id, tournament id and tournament template id.
                    navigator.showLeaguePage(model.getSportId(), model.getEntityId(), model.getTournamentId(), model.getTournamentTemplateId());
                    break;
                // UNKNOWN and any other type return here, before tracking, so only an actual
                // navigation is tracked.
                default:
                    return false;
            }

            // The type sent to analytics is the enum constant name, for example "EVENT_DETAIL".
            analytics.trackOpenAppViaAppLinks(model.getEntityId(), model.getEntityType().toString(),
                    model.getSportId());

            return true;
        }

        return false;
    }

}
