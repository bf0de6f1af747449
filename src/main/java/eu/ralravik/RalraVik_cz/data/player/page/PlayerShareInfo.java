/*
 * Share info for a player page. It reuses the participant share behaviour, changing only the
 * entity type, the analytics share type and the subject, which adds the team name.
 */
package eu.ralravik.RalraVik_cz.data.player.page;

import eu.ralravik.RalraVik_cz.appLinks.AppLinksEntityType;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantShareInfo;
import eu.ralravik.javalib.appLinks.AppLinksEntityResolver;
import eu.ralravik.javalib.net.ProtocolUrlProviderProvider;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * Share info of a player page; the subject adds the player's team when known.
 */
public class PlayerShareInfo extends ParticipantShareInfo {

    /**
     * Kept here to read the team name for the subject.
     */
    private final ParticipantModel model;

    public PlayerShareInfo(ParticipantModel model, String shareMoreInfoTrans, String sharedDomain,
                           ProtocolUrlProviderProvider protocolUrlProviderProvider, AppLinksEntityResolver appLinksResolver) {
        super(model, shareMoreInfoTrans, sharedDomain, protocolUrlProviderProvider, appLinksResolver);
        this.model = model;
    }

    @Override
    protected AppLinksEntityType getEntityType() {
        return AppLinksEntityType.PLAYER;
    }

    @Override
    public String getSubject() {
        String team = model.getTeamName();
        // A null or empty team gives just the name; otherwise, for example, "Name (Team)".
        return team == null || team.isEmpty() ? model.getName() : model.getName() + " (" + team + ")";
    }

    @Override
    public AnalyticsEvent.ShareType getAnalyticsShareType() {
        return AnalyticsEvent.ShareType.PLAYER;
    }
}
