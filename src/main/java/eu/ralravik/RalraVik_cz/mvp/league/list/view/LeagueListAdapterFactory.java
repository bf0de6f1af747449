package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.content.Context;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;

/**
 * The league list of a day: one row per competition that plays that day. When no competition
 * plays, the empty screen tells so in the sport's words.
 */
final class LeagueListAdapterFactory implements ListAdapterFactory<EventListAdapter, EventListEntity> {

    /**
     * Index of the sport's "no matches" text among its translations.
     */
    private static final int NO_MATCHES_TRANSLATION = 2;

    private final int day;
    private final Sport sport;
    private final EmptyScreenBuilder emptyScreenBuilder;

    LeagueListAdapterFactory(int day, Sport sport, EmptyScreenBuilder emptyScreenBuilder) {
        this.day = day;
        this.sport = sport;
        this.emptyScreenBuilder = emptyScreenBuilder.setDay(day);
    }

    @Override
    public EventListAdapter makeAdapter(EventListAdapter oldAdapter, Context context, EventListEntity data) {
        EventListAdapter.DataProvider dataProvider = data.getLeagueListDataProvider();
        emptyScreenBuilder.setEmptyTextMessage(sport.getTrans(NO_MATCHES_TRANSLATION));
        if (oldAdapter != null) {
            oldAdapter.setDataProvider(dataProvider);
            return oldAdapter;
        }
        return new EventListAdapter(context, dataProvider, day);
    }
}
