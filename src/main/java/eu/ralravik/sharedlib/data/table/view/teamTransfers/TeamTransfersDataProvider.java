/*
 * Adds to NodeDataProvider's node-to-rows mapping the setup a platform uses to draw transfer rows
 * into its view of type VIEW.
 */
package eu.ralravik.sharedlib.data.table.view.teamTransfers;

import eu.ralravik.sharedlib.data.table.view.nodeList.NodeDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowSetup;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeViewFiller;

public interface TeamTransfersDataProvider<VIEW> extends NodeDataProvider {

    NodeRowSetup<NodeViewFiller<VIEW>, VIEW> getRowSetupTeamTransfer();
}
