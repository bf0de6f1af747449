/*
 * Lists transfer rows and their headers from a node tree and fills a TeamTransferView for each
 * transfer. The filler built once in the constructor maps the node's values to the view calls,
 * replacing null text with an empty string. Because HEADER is among the row types,
 * NodeListDataProvider starts a section at each header, with a border before every header that is
 * not the first row.
 */
package eu.ralravik.sharedlib.data.table.view.teamTransfers;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.list.ListDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeListDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowSetup;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeViewFiller;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * Transfer rows of a node tree. Each ROW_TEAM_TRANSFER node holds the values named by the KEY_
 * constants; KEY_DIRECTION is "IN" for an arrival, anything else is a departure.
 */
public class TeamTransfersDataProviderImpl<VIEW extends TeamTransferView> implements TeamTransfersDataProvider<VIEW> {

    public static final String KEY_DATE = "DATE";
    public static final String KEY_PLAYER = "PLAYER";
    public static final String KEY_COUNTRY_ID = "COUNTRY_ID";
    public static final String KEY_DIRECTION = "DIRECTION";
    public static final String KEY_TEAM = "TEAM";
    public static final String KEY_TYPE = "TYPE";

    private final NodeRowSetup<NodeViewFiller<VIEW>, VIEW> rowSetup;

    public TeamTransfersDataProviderImpl(VIEW view) {
        NodeViewFiller<VIEW> filler = new NodeViewFiller<VIEW>() {
            @Override
            public void fillView(VIEW view, NodeRowModel model) {
                view.fillDate(nonNull(model.getValue(KEY_DATE)));
                view.fillPlayer(nonNull(model.getValue(KEY_PLAYER)), NumberUtils.parseIntSafe(model.getValue(KEY_COUNTRY_ID)));
                // Comparing from the literal means a missing direction gives false rather than
                // throwing. "in" in any letter case counts as an arrival; anything else, "OUT"
                // included, is a departure.
                view.fillDirection("IN".equalsIgnoreCase(model.getValue(KEY_DIRECTION)));
                view.fillTeam(nonNull(model.getValue(KEY_TEAM)));
                view.fillType(nonNull(model.getValue(KEY_TYPE)));
            }
        };
        rowSetup = new NodeRowSetup<>(NodeType.ROW_TEAM_TRANSFER, view, filler);
    }

    @Override
    public NodeRowSetup<NodeViewFiller<VIEW>, VIEW> getRowSetupTeamTransfer() {
        return rowSetup;
    }

    @Override
    public ListDataProvider<NodeRowModel> getDataProvider(Node node) {
        return new NodeListDataProvider(node, NodeType.HEADER, NodeType.ROW_TEAM_TRANSFER);
    }

    /**
     * A missing text value reaches the view as an empty string, never null.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
