/*
 * Makes a tabbed row provider for a section's node, and exposes a second provider whose type is a
 * parameter.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.table;

import eu.ralravik.sharedlib.data.table.model.Node;

public interface MenuTabsViewDataProviderFactory<ROW, NODE_VIEW_DATA_PROVIDER> {
    MenuTabsViewDataProvider<ROW> makeMenuTabsViewDataProvider(Node node);

    NODE_VIEW_DATA_PROVIDER getNodeViewDataProvider();
}
