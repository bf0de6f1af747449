package eu.ralravik.RalraVik_cz.view.event.detail.table;

import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.sharedlib.data.table.view.list.ListDataProvider;
import eu.ralravik.sharedlib.data.table.view.list.RowViewFactory;

import java.util.List;

/**
 * Rows are made by the row factory from the node data when first asked for and then kept, so the
 * list views get the same row objects on every refresh.
 */
public class MenuTabsViewDataProviderImpl<ROW, MODEL> implements MenuTabsViewDataProvider<ROW> {
    private final ListDataProvider<MODEL> dataProvider;
    private final RowViewFactory<ROW, MODEL> rowViewFactory;
    private final Menu menu;
    private List<ROW> rows;

    public MenuTabsViewDataProviderImpl(ListDataProvider<MODEL> dataProvider, RowViewFactory<ROW, MODEL> rowViewFactory, Menu menu) {
        this.dataProvider = dataProvider;
        this.rowViewFactory = rowViewFactory;
        this.menu = menu;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public List<ROW> getList(Tab tab) {
        if (rows == null) {
            rows = dataProvider.getList(rowViewFactory);
        }
        return rows;
    }
}
