/*
 * Gives UpdaterLoader the team's updater and a key of team and sport, and passes each loaded
 * ParticipantPage to the screen unchanged.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Loads a team's page header (name, country, image and the tabs it has).
 */
public class ParticipantPageHeaderLoader extends UpdaterLoader<ParticipantPage, ParticipantPage> {

    private final String participantId;
    private final int sportId;

    public ParticipantPageHeaderLoader(Context context, String participantId, int sportId) {
        super(context);
        this.participantId = participantId;
        this.sportId = sportId;
    }

    @Override
    protected Object[] getContextKey() {
        // UpdaterLoader puts the class name before this key, so the same ids under another loader
        // class get a separate context.
        return new Object[]{participantId, sportId};
    }

    @Override
    protected Updater<ParticipantPage> makeUpdater() {
        return UpdaterFactory.makeParticipantPageUpdater(participantId, sportId);
    }

    @Override
    protected ParticipantPage makeResponseData(ParticipantPage data) {
        // No conversion: what the updater loads is what the screen gets.
        return data;
    }
}
