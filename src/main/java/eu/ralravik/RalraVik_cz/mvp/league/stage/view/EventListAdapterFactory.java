/*
 * Makes or updates the adapter for one tournament template's stages. It asks the data for that
 * template's stages provider, using the given ConvertViewManager.
 */
package eu.ralravik.RalraVik_cz.mvp.league.stage.view;

import android.content.Context;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

/**
 * The stages of one tournament template, drawn with the sport's stage rows.
 */
final class EventListAdapterFactory implements ListAdapterFactory<EventListAdapter, EventListEntity> {

    private final String tournamentTemplateId;
    private final ConvertViewManager<RaceStageModel> convertViewManager;

    EventListAdapterFactory(String tournamentTemplateId, ConvertViewManager<RaceStageModel> convertViewManager) {
        this.tournamentTemplateId = tournamentTemplateId;
        this.convertViewManager = convertViewManager;
    }

    @Override
    public EventListAdapter makeAdapter(EventListAdapter oldAdapter, Context context, EventListEntity data) {
        // data must be non-null: the provider is taken from it before the old adapter is checked.
        EventListAdapter.DataProvider dataProvider = data.getLeagueStagesDataProvider(tournamentTemplateId, convertViewManager);
        // A passed adapter keeps its instance and only swaps its data provider; a new adapter is
        // made only when none is passed.
        if (oldAdapter != null) {
            oldAdapter.setDataProvider(dataProvider);
            return oldAdapter;
        }
        return new EventListAdapter(context, dataProvider);
    }
}
