package eu.ralravik.sharedlib.data.table.view.nodeList;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.view.list.ListDataProvider;

/**
 * Turns a node tree into the row models of a list.
 */
public interface NodeDataProvider {

    ListDataProvider<NodeRowModel> getDataProvider(Node node);
}
