/*
 * Builds the share-sheet content for a cricket event. The subject is "home - away". The text gives
 * each team name followed by its score when the score is non-empty, with live markers stripped,
 * then an optional hashtag, a translated prompt and a deep link. The link is resolved from the
 * shared domain, the event-detail entity type id and the event id, and the provider then adds the
 * protocol to it.
 */
package eu.ralravik.RalraVik_cz.data.event;

import eu.ralravik.RalraVik_cz.appLinks.AppLinksEntityType;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.appLinks.AppLinksEntityResolver;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.net.ProtocolUrlProviderProvider;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.scoreFormatter.result.EventScore;

public class CricketEventShareInfo implements ShareIconView.ShareInfo {

    private final EventModel model;
    private final String moreInfoTrans;
    private final String sharedDomain;
    private final ProtocolUrlProviderProvider protocolUrlProviderProvider;
	private final AppLinksEntityResolver appLinksResolver;

    public CricketEventShareInfo(
        EventModel model,
        String moreInfoTrans,
        String sharedDomain,
        ProtocolUrlProviderProvider protocolUrlProviderProvider,
		AppLinksEntityResolver appLinksResolver
    ) {
        this.model = model;
        this.moreInfoTrans = moreInfoTrans;
        this.sharedDomain = sharedDomain;
        this.protocolUrlProviderProvider = protocolUrlProviderProvider;
		this.appLinksResolver = appLinksResolver;
    }

    @Override
    public String getSubject() {
        return String.format("%s - %s", model.homeName, model.awayName);
    }

    @Override
    public String getText() {
        String homeName = model.homeName;
        EventScore eventScore = model.eventScore;
        // A home score of "<L>120/3</L>" becomes "120/3", so the text begins "Home 120/3". An
        // empty home score adds nothing, not even a space.
        homeName += eventScore.getHomeScore().isEmpty() ? "" : " " + removeLiveMark(eventScore.getHomeScore());

        String text = "" + homeName + ", " + model.awayName;
        // The away score follows the away name the same way, giving for example "Home 120/3, Away
        // 98/5".
        text += eventScore.getAwayScore().isEmpty() ? "" : " " + removeLiveMark(eventScore.getAwayScore());
        text += model.hashTag != null ? " " + model.hashTag : "";
        // The provider is asked for its current URL provider on every call rather than once in the
        // constructor.
        text += "\n\n" + moreInfoTrans + " " + protocolUrlProviderProvider.get().getUrlWithProtocol(
				appLinksResolver.getSharedUrl(sharedDomain, AppLinksEntityType.EVENT_DETAIL.getId(), model.id),
        false);
        return text;
    }

    @Override
    public AnalyticsEvent.ShareType getAnalyticsShareType() {
        return AnalyticsEvent.ShareType.EVENT;
    }

    /**
     * Only the exact literal tags "<L>" and "</L>" are removed; any other markup in the score
     * stays.
     */
    private String removeLiveMark(String score) {
        return score.replace("<L>", "").replace("</L>", "");
    }

}
