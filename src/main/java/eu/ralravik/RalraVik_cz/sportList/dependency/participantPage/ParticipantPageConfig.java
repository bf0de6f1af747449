package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;

import java.util.List;

/**
 * Which tabs a participant page has and how each tab's data is loaded.
 */
public interface ParticipantPageConfig {

    interface LoaderFactory {
        /**
         * @param page the page of a paged tab (fixtures), -1 for the others
         */
        AbstractLoader<AbstractLoader.ResponseHolder<ParticipantPage>> make(Context context, String participantId, int sportId,
                                                                            ParticipantPageTabs tab, int page);
    }

    List<ParticipantPageTabs> getTabs();

    LoaderFactory getLoaderFactory();
}
