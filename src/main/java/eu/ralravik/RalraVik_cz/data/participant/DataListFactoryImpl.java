/*
 * Turns the ordered items of a data provider into tab list entries, one entry per item and in the
 * same order. Events become event entries whose delimiter flag depends on the item that follows.
 * Leagues become league headers that are flagged only at index zero. Any other item is wrapped
 * together with its provider and index.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

public class DataListFactoryImpl implements DataListFactory {
    @Override
    public ArrayList<TabFragment.TabListableInterface> build(EventListAdapter.DataProvider dataSource,
                                                 ParticipantModel participantModel) {

        ArrayList<TabFragment.TabListableInterface> list = new ArrayList<>();

        int dataSourceSize = dataSource.count();
        int nextPlaceInDataSource;
        boolean addLeagueDelimiter;
        for (int i = 0; i < dataSourceSize; ++i) {
            Object data = dataSource.getItem(i);
            addLeagueDelimiter = true;
            if (data instanceof EventEntity) {
                // delimiter only when another non-event item follows
                nextPlaceInDataSource = i + 1;
                // Example with the items event, event, league: index 0 has an event next and gets
                // no delimiter, while index 1 has the league next and gets one. An event in the
                // last place never gets a delimiter.
                if (nextPlaceInDataSource >= dataSourceSize || dataSource.getItem(nextPlaceInDataSource) instanceof EventEntity) {
                    addLeagueDelimiter = false;
                }
                list.add(new EventTabListable((EventEntity) data, addLeagueDelimiter, participantModel));
            } else if (data instanceof LeagueEntity) {
                // Only a league at index 0 keeps true, and the league entry reads this value as
                // its first-header flag.
                addLeagueDelimiter = i != 0 ? false : addLeagueDelimiter;
                list.add(new LeagueTabListable((LeagueEntity) data, addLeagueDelimiter));
            } else {
                list.add(new WrapperTabListable(dataSource, i));
            }
        }

        return list;
    }
}
