/*
 * Builds the share text of a participant page: the participant's name as the subject, then, after
 * a blank line, the translated label and the shared app link. The link comes from the app-links
 * resolver for the shared domain, the entity type id and the participant id, and the protocol
 * provider turns it into a full URL.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.appLinks.AppLinksEntityType;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.javalib.appLinks.AppLinksEntityResolver;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.net.ProtocolUrlProviderProvider;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * Share info of a team page: the team's name, then the label and the app link of the page.
 */
public class ParticipantShareInfo implements ShareIconView.ShareInfo {

    private final ParticipantModel model;
    private final String shareMoreInfoTrans;
    private final String sharedDomain;
    private final ProtocolUrlProviderProvider protocolUrlProviderProvider;
    private final AppLinksEntityResolver appLinksResolver;

    public ParticipantShareInfo(ParticipantModel model, String shareMoreInfoTrans, String sharedDomain,
                                ProtocolUrlProviderProvider protocolUrlProviderProvider, AppLinksEntityResolver appLinksResolver) {
        this.model = model;
        this.shareMoreInfoTrans = shareMoreInfoTrans;
        this.sharedDomain = sharedDomain;
        this.protocolUrlProviderProvider = protocolUrlProviderProvider;
        this.appLinksResolver = appLinksResolver;
    }

    /**
     * Protected so that a subclass can share the link of another entity type; getText reads it on
     * every call.
     */
    protected AppLinksEntityType getEntityType() {
        return AppLinksEntityType.PARTICIPANT;
    }

    @Override
    public String getSubject() {
        return model.getName();
    }

    @Override
    public String getText() {
        // For a team named X, the text is X, two newlines, the label, a space and the URL.
        return getSubject() + "\n\n" + shareMoreInfoTrans + " " + protocolUrlProviderProvider.get().getUrlWithProtocol(
                appLinksResolver.getSharedUrl(sharedDomain, getEntityType().getId(), model.getId()), false);
    }

    @Override
    public AnalyticsEvent.ShareType getAnalyticsShareType() {
        return AnalyticsEvent.ShareType.PARTICIPANT;
    }
}
