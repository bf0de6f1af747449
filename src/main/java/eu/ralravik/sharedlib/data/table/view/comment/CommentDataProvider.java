/*
 * Adds to NodeDataProvider's node-to-rows mapping the setup a platform uses to draw comment rows
 * into its CommentView.
 */
package eu.ralravik.sharedlib.data.table.view.comment;

import eu.ralravik.sharedlib.data.table.view.nodeList.NodeDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowSetup;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeViewFiller;

public interface CommentDataProvider<VIEW extends CommentView> extends NodeDataProvider {

    NodeRowSetup<NodeViewFiller<VIEW>, VIEW> getRowSetupComment();
}
