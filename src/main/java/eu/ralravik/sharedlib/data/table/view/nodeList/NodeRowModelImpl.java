package eu.ralravik.sharedlib.data.table.view.nodeList;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;

public class NodeRowModelImpl implements NodeRowModel {

    private final Node node;

    /**
     * @param node the row's node; null for a model that carries no data, as borders do
     */
    public NodeRowModelImpl(Node node) {
        this.node = node;
    }

    @Override
    public Node getNode() {
        return node;
    }

    @Override
    public NodeType getNodeType() {
        return node == null ? null : node.getType();
    }

    @Override
    public String getValue(String key) {
        return node == null ? null : node.getValue(key);
    }
}
