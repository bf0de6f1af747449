package eu.ralravik.sharedlib.data.table.view.nodeList;

import eu.ralravik.sharedlib.data.table.model.NodeType;

/**
 * What a platform needs to draw one node type: the type, the view implementation the filler
 * writes into, and the filler.
 */
public final class NodeRowSetup<FILLER extends NodeViewFiller<?>, VIEW_IMPL> {

    private final NodeType nodeType;
    private final VIEW_IMPL nodeViewImpl;
    private final FILLER nodeViewFiller;

    public NodeRowSetup(NodeType nodeType, VIEW_IMPL nodeViewImpl, FILLER nodeViewFiller) {
        this.nodeType = nodeType;
        this.nodeViewImpl = nodeViewImpl;
        this.nodeViewFiller = nodeViewFiller;
    }

    public NodeType getNodeType() {
        return nodeType;
    }

    public VIEW_IMPL getNodeViewImpl() {
        return nodeViewImpl;
    }

    public FILLER getNodeViewFiller() {
        return nodeViewFiller;
    }
}
