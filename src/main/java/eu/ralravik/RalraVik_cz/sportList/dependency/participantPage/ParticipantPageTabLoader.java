/*
 * Loads one page of one participant-page tab through UpdaterLoader. makeUpdater asks
 * UpdaterFactory for that tab's updater from the same four constructor values that form the
 * context key, and the updater's data is handed on as the response unchanged.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.loader.UpdaterLoader;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Loads one tab of a participant page (its matches, squad, table or transfers).
 */
public class ParticipantPageTabLoader extends UpdaterLoader<ParticipantPage, ParticipantPage> {

    private final String participantId;
    private final int sportId;
    private final ParticipantPageTabs tab;
    private final int page;

    public ParticipantPageTabLoader(Context context, String participantId, int sportId, ParticipantPageTabs tab, int page) {
        super(context);
        this.participantId = participantId;
        this.sportId = sportId;
        this.tab = tab;
        this.page = page;
    }

    @Override
    protected Object[] getContextKey() {
        // All four constructor values go into the key, so loaders that differ in participant,
        // sport, tab or page number get different keys.
        return new Object[]{participantId, sportId, tab, page};
    }

    @Override
    protected Updater<ParticipantPage> makeUpdater() {
        return UpdaterFactory.makeParticipantPageTabUpdater(participantId, sportId, tab, page);
    }

    @Override
    protected ParticipantPage makeResponseData(ParticipantPage data) {
        // Input and output types are the same, so no conversion is needed.
        return data;
    }
}
