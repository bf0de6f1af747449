/*
 * Builds share content for an event with no home/away pairing. The subject is the home name alone.
 * The text adds an optional hashtag, a translated prompt and a deep link resolved from the share
 * domain, the no-duel detail entity type id and the event id. Analytics reports this as a no-duel
 * detail share.
 */
package eu.ralravik.RalraVik_cz.data.event;

import eu.ralravik.RalraVik_cz.appLinks.AppLinksEntityType;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.appLinks.AppLinksEntityResolver;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.net.ProtocolUrlProviderProvider;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

public class EventNoDuelShareInfo implements ShareIconView.ShareInfo {

	private final EventModel model;
	private final String shareMoreInfoTrans;
	private final String shareDomain;
	private final ProtocolUrlProviderProvider protocolUrlProviderProvider;
	private final AppLinksEntityResolver appLinksResolver;

	public EventNoDuelShareInfo(
		EventModel model,
		String shareMoreInfoTrans,
		String shareDomain,
		ProtocolUrlProviderProvider protocolUrlProviderProvider,
		AppLinksEntityResolver appLinksResolver) {
		this.model = model;
		this.shareMoreInfoTrans = shareMoreInfoTrans;
		this.shareDomain = shareDomain;
		this.protocolUrlProviderProvider = protocolUrlProviderProvider;
		this.appLinksResolver = appLinksResolver;
	}

	@Override
	public String getSubject() {
		return model.homeName;
	}

	@Override
	public String getText() {
		// The leading space is added only with a hashtag, so a null hashtag leaves no trailing
		// space before the line breaks.
		String hashTag = model.hashTag != null ? " " + model.hashTag : "";
		// The text begins with getSubject(), so changing the subject changes the shared text as
		// well.
		return getSubject() + hashTag + "\n\n" + shareMoreInfoTrans + " " + protocolUrlProviderProvider.get().getUrlWithProtocol(
				appLinksResolver.getSharedUrl(
						shareDomain,
						AppLinksEntityType.EVENT_NODUEL_DETAIL.getId(),
						model.id),
				false);
	}

	@Override
	public AnalyticsEvent.ShareType getAnalyticsShareType() {
		return AnalyticsEvent.ShareType.EVENT_NODUEL_DETAIL;
	}

}
