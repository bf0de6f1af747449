package eu.ralravik.sharedlib.data.table.view.nodeList;

import eu.ralravik.sharedlib.data.table.model.Node;

/**
 * A table row made from one node.
 */
public interface NodeRowModel extends NodeTypeRowModel {

    Node getNode();

    /**
     * The node's value, or null when there is no node or no such value.
     */
    String getValue(String key);
}
