/*
 * Builds share content for a regular event. The subject is "home - away". The text adds the
 * current score when both sides have one, an optional hashtag, a translated prompt and a deep link
 * resolved from the shared domain, the event-detail entity type id and the event id.
 */
package eu.ralravik.RalraVik_cz.data.event;

import eu.ralravik.RalraVik_cz.appLinks.AppLinksEntityType;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.javalib.appLinks.AppLinksEntityResolver;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.net.ProtocolUrlProviderProvider;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

public class EventShareInfo implements ShareIconView.ShareInfo {

	private final EventModel model;
	private final String shareMoreInfoTrans;
	private final String sharedDomain;
	private final ProtocolUrlProviderProvider protocolUrlProviderProvider;
	private final AppLinksEntityResolver appLinksResolver;

	public EventShareInfo(
		EventModel model,
		String shareMoreInfoTrans,
		String sharedDomain,
		ProtocolUrlProviderProvider protocolUrlProviderProvider,
		AppLinksEntityResolver appLinksResolver) {

		this.model = model;
		this.shareMoreInfoTrans = shareMoreInfoTrans;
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
		String currentResult = "";
		// Current results of "2" and "1" give "Home - Away 2:1". If either side is null, the score
		// is left out entirely, so a half score is never shown.
		if (model.getHomeResult(EventResultType.CURRENT) != null && model.getAwayResult(EventResultType.CURRENT) != null)
			currentResult = " " + model.getHomeResult(EventResultType.CURRENT) + ":" + model.getAwayResult(EventResultType.CURRENT);
		String hashTag = model.hashTag != null ? " " + model.hashTag : "";
		// The protocol is added to the resolved link at share time through the provider fetched on
		// this call.
		return getSubject() + currentResult + hashTag + "\n\n" + shareMoreInfoTrans + " " + protocolUrlProviderProvider.get().getUrlWithProtocol(
				appLinksResolver.getSharedUrl(sharedDomain, AppLinksEntityType.EVENT_DETAIL.getId(), model.id),
				false);
	}

	@Override
	public AnalyticsEvent.ShareType getAnalyticsShareType() {
		return AnalyticsEvent.ShareType.EVENT;
	}

}
