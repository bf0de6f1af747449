/*
 * Builds the menu-tab data provider for a node's team transfers. A single data provider, shared by
 * every instance, supplies a row setup. That setup's node type, view implementation and filler are
 * bound to the transfer row holder and layout, giving a convert view manager that is registered
 * for that node type. The returned provider pairs the node-derived data with a row view factory
 * built from that per-type mapping.
 */
package eu.ralravik.RalraVik_cz.view.participant.teamTransfers;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultViewImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.stats.TabListableRowViewFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProviderFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProviderImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.table.NodeConvertViewManager;
import eu.ralravik.RalraVik_cz.view.event.detail.table.NodeTypesConvertViewManagerBuilder;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowSetup;
import eu.ralravik.sharedlib.data.table.view.teamTransfers.TeamTransfersDataProvider;
import eu.ralravik.sharedlib.data.table.view.teamTransfers.TeamTransfersDataProviderImpl;

public class TeamTransfersViewDataProviderFactoryImpl
        implements MenuTabsViewDataProviderFactory<TabFragment.TabListableInterface, TeamTransfersDataProvider> {

    /**
     * Static and shared by every instance, so makeMenuTabsViewDataProvider and
     * getNodeViewDataProvider both work through this one object and its single
     * TeamTransfersTransferViewImpl.
     */
    private static TeamTransfersDataProvider<TeamTransfersTransferViewImpl> NODE_VIEW_DATA_PROVIDER =
            new TeamTransfersDataProviderImpl<>(new TeamTransfersTransferViewImpl());

    @Override
    public MenuTabsViewDataProvider<TabFragment.TabListableInterface> makeMenuTabsViewDataProvider(Node oddsNode) {
        // A fresh builder is made on each call, so every returned provider gets its own
        // node-type-to-manager mapping.
        NodeTypesConvertViewManagerBuilder convertViewManagerBuilder = new NodeTypesConvertViewManagerBuilder();

        Class holderClass = TeamTransfersTransferViewHolder.class;
        int layoutId = R.layout.fragment_participant_page_team_transfer_row;
        // The row setup supplies three things used below: the node type key, the view
        // implementation and the filler. The view implementation is cast to RowDefaultViewImpl, so
        // the setup must return that type or the cast throws ClassCastException.
        NodeRowSetup nodeRowSetup = NODE_VIEW_DATA_PROVIDER.getRowSetupTeamTransfer();
        //noinspection unchecked
        ConvertViewManager convertViewManager =
                new NodeConvertViewManager<>(holderClass, layoutId, new RowDefaultFiller(
                        (RowDefaultViewImpl) nodeRowSetup.getNodeViewImpl(), nodeRowSetup.getNodeViewFiller()))
                        .getConvertViewManager();

        // Only this one node type is registered, so the built mapping ties that type alone to the
        // transfer holder and row layout.
        convertViewManagerBuilder.setNodeTypeConvertViewManager(nodeRowSetup.getNodeType(), convertViewManager);

        // The rows come from the given node through the shared provider, and the views for them
        // come from the mapping built above.
        return new MenuTabsViewDataProviderImpl<>(
                NODE_VIEW_DATA_PROVIDER.getDataProvider(oddsNode),
                new TabListableRowViewFactory<>(
                        convertViewManagerBuilder.createNodeTypesConvertViewManager(), false
                ),
                null
        );
    }

    /**
     * Returns the same static instance that makeMenuTabsViewDataProvider uses.
     */
    @Override
    public TeamTransfersDataProvider<TeamTransfersTransferViewImpl> getNodeViewDataProvider() {
        return NODE_VIEW_DATA_PROVIDER;
    }
}
