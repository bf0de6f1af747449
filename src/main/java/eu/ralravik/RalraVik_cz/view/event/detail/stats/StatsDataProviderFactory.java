/*
 * In make, the root node's children are walked once. Each tab node adds a Tab to a menu that is
 * created only when the first tab appears, and its rows are built at that point. An anonymous
 * provider then serves these prebuilt lists. One row factory serves all lists and sends each node
 * to a convert view manager chosen by its type. Header nodes go to a text row and row nodes to a
 * RowHolder that RowFiller fills. The KEY constants are the value keys read from the nodes.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.stats;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.TextRowConvertViewManager;
import eu.ralravik.RalraVik_cz.view.event.detail.table.NodeTypesConvertViewManagerBuilder;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.list.RowViewFactory;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeListDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The statistics of an event from its node feed: each TAB node (the match, a period) is a menu
 * tab whose HEADER and ROW nodes become rows; a row shows its HOME value, NAME and AWAY value, a
 * header or a tab its NAME. A feed without tabs gives one list and no menu.
 */
public final class StatsDataProviderFactory {

    /**
     * These keys are shared by the header text lambda, the tab names and RowFiller.
     */
    public static final String KEY_NAME = "NAME";
    public static final String KEY_HOME = "HOME";
    public static final String KEY_AWAY = "AWAY";

    private StatsDataProviderFactory() {
    }

    public static StatsDataProvider make(Node root) {
        // The factory is built once and reused for every tab. Only HEADER and ROW have managers,
        // so the type dispatcher throws for any other node type it is asked to draw.
        RowViewFactory<TabFragment.TabListableInterface, NodeRowModel> rowFactory = new TabListableRowViewFactory<>(new NodeTypesConvertViewManagerBuilder()
                .setNodeTypeConvertViewManager(NodeType.HEADER, new TextRowConvertViewManager<NodeRowModel>(
                        R.layout.fragment_event_detail_tab_players_header, R.id.title, model -> model.getValue(KEY_NAME)))
                .setNodeTypeConvertViewManager(NodeType.ROW, new ConvertViewManagerImpl<>(new RowFiller(),
                        new ClassViewHolderFactory<>(RowHolder.class), new InflaterViewFactory(R.layout.event_detail_statistics_row)))
                .createNodeTypesConvertViewManager(), false);
        // A LinkedHashMap keeps tabs in feed order, which the fallback in getList needs to pick
        // the first tab.
        final Map<Tab, List<TabFragment.TabListableInterface>> tabLists = new LinkedHashMap<>();
        // This stays null unless the root has a TAB child, and null marks the tab-less case.
        Menu tabMenu = null;
        for (Node child : root.getChildren()) {
            // Children of other types are skipped here; in the tab-less case the provider below
            // reads the root itself.
            if (child.getType() == NodeType.TAB) {
                if (tabMenu == null) {
                    tabMenu = MenuFactory.make();
                }
                Tab tab = TabFactory.make(child.getValue(KEY_NAME));
                tabMenu.addTab(tab);
                // Each tab's rows are built now, once, not on first request.
                tabLists.put(tab, new NodeListDataProvider(child, NodeType.HEADER, NodeType.ROW).getList(rowFactory));
            }
        }
        // The menu is copied into a final local so the anonymous class can capture it.
        final Menu menu = tabMenu;
        // Only one of rows and tabLists is filled: with a menu, rows stays null; without one,
        // tabLists stays empty.
        final List<TabFragment.TabListableInterface> rows = menu == null
                ? new NodeListDataProvider(root, NodeType.HEADER, NodeType.ROW).getList(rowFactory) : null;
        return new StatsDataProvider() {
            @Override
            public Menu getMenu() {
                return menu;
            }

            @Override
            public List<TabFragment.TabListableInterface> getList(Tab tab) {
                if (menu == null) {
                    return rows;
                }
                List<TabFragment.TabListableInterface> tabRows = tabLists.get(tab);
                // A tab not in the map, including null, gets the first tab's rows. The menu is
                // non-null here only after at least one tab was put, so next() has an element.
                return tabRows != null ? tabRows : tabLists.values().iterator().next();
            }
        };
    }

    /**
     * Its fields are package-private and are read only by RowFiller in this class.
     */
    public static final class RowHolder {
        final TextView home;
        final TextView name;
        final TextView away;

        public RowHolder(View row) {
            home = row.findViewById(R.id.statisticsHome);
            name = row.findViewById(R.id.statisticsName);
            away = row.findViewById(R.id.statisticsAway);
        }
    }

    private static final class RowFiller implements ViewHolderFiller<RowHolder, NodeRowModel> {
        @Override
        public void fillHolder(Context context, RowHolder holder, NodeRowModel model) {
            // Each value goes to setText exactly as the node returns it for that key.
            holder.home.setText(model.getValue(KEY_HOME));
            holder.name.setText(model.getValue(KEY_NAME));
            holder.away.setText(model.getValue(KEY_AWAY));
        }
    }
}
