package eu.ralravik.sharedlib.data.table.view.nodeList;

import eu.ralravik.sharedlib.data.table.model.NodeType;

public interface NodeTypeRowModel {

    /**
     * Null for models that stand for no node (borders).
     */
    NodeType getNodeType();
}
