/*
 * Holds a top scorers table as list items the detail tab renders: a Header and PlayerRow entries,
 * each filling its own view through TopScorersViewFiller and reporting its own view type. Only
 * dataList decides hasData and what getDataList returns; parsedDataList and parsedRow are not read
 * in this class.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.TopScorersViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.playerpage.click.PlayerPageNavigatorImpl;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.List;

/**
 * The top scorers table of a competition: a header with the column labels and a row per player.
 */
public class TopScorersModel {

    public Tab menuTab;
    public ArrayList<TabFragment.TabListableInterface> parsedDataList;
    public ArrayList<TabFragment.TabListableInterface> dataList;
    public PlayerRow parsedRow;

    public boolean hasData() {
        return dataList != null && !dataList.isEmpty();
    }

    public List<TabFragment.TabListableInterface> getDataList() {
        // Returns a copy, or an empty list when dataList is null, so the caller can change the
        // result without touching dataList.
        return dataList == null ? new ArrayList<TabFragment.TabListableInterface>() : new ArrayList<>(dataList);
    }

    /**
     * An inner, not static, class: each header is created from and tied to a TopScorersModel
     * instance.
     */
    public class Header implements TabFragment.TabListableInterface {
        /**
         * An empty array until labels are assigned, so the field is not null by default.
         */
        public String[] columnLabels = new String[0];

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            return TopScorersViewFiller.fillHeaderView(settings.inflater(), settings.convertView(), settings.parent(), this,
                    settings.position(), settings.fakeListItemController());
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            // Neither row type supplies a view model; drawing goes entirely through fillView.
            return null;
        }

        @Override
        public ViewType getViewType() {
            return ViewType.TOP_SCORERS_HEADER;
        }
    }

    public class PlayerRow implements TabFragment.TabListableInterface {
        public int rank;
        public int type;
        public int country;
        public String id;
        public String name;
        public String points;
        public String goals;
        public String assists;
        public String assistsSecond;
        public boolean active;

        @Override
        public View fillView(TabFragment.DetailTabSettings settings) {
            // A new player page navigator is built on each fill, for the sport found by the
            // settings' sport id.
            return TopScorersViewFiller.fillPlayerRowView(settings.inflater(), settings.convertView(), settings.parent(), this,
                    new PlayerPageNavigatorImpl(Sports.getById(settings.sportId())));
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            return null;
        }

        @Override
        public ViewType getViewType() {
            return ViewType.TOP_SCORERS_ROW;
        }
    }
}
