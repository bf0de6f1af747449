/*
 * Lists the ROW_COMMENT nodes of a tree as rows and draws each one by passing its TEXT value to
 * the view. The row setup is built once in the constructor and shared by every caller.
 * getDataProvider makes a new list provider for each tree it is given.
 */
package eu.ralravik.sharedlib.data.table.view.comment;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.list.ListDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeListDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowSetup;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeViewFiller;

/**
 * Comment rows of a node tree: each ROW_COMMENT node's KEY_TEXT value.
 */
public class CommentDataProviderImpl<VIEW extends CommentView> implements CommentDataProvider<VIEW> {

    public static final String KEY_TEXT = "TEXT";

    private final NodeRowSetup<NodeViewFiller<VIEW>, VIEW> rowSetup;

    public CommentDataProviderImpl(VIEW view) {
        NodeViewFiller<VIEW> filler = new NodeViewFiller<VIEW>() {
            @Override
            public void fillView(VIEW view, NodeRowModel model) {
                // The value is passed through unchanged, so a comment node without TEXT hands the
                // view null. The news and transfer fillers turn null into an empty string instead.
                view.fillComment(model.getValue(KEY_TEXT));
            }
        };
        rowSetup = new NodeRowSetup<>(NodeType.ROW_COMMENT, view, filler);
    }

    @Override
    public NodeRowSetup<NodeViewFiller<VIEW>, VIEW> getRowSetupComment() {
        return rowSetup;
    }

    @Override
    public ListDataProvider<NodeRowModel> getDataProvider(Node node) {
        return new NodeListDataProvider(node, NodeType.ROW_COMMENT);
    }
}
