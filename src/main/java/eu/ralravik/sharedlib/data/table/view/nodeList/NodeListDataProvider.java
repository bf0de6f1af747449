package eu.ralravik.sharedlib.data.table.view.nodeList;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.list.ListDataProvider;
import eu.ralravik.sharedlib.data.table.view.list.RowViewFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the nodes of the given types found in a tree, depth first. A header starts a section
 * (a border before it unless it is first); rows of one section are split by thin borders unless
 * the factory disables them. Group nodes (root, tabs) give no row of their own.
 */
public class NodeListDataProvider implements ListDataProvider<NodeRowModel> {

    private final Node node;
    private final Set<NodeType> rowTypes;

    public NodeListDataProvider(Node node, NodeType... rowTypes) {
        this.node = node;
        this.rowTypes = rowTypes.length == 0 ? EnumSet.allOf(NodeType.class) : EnumSet.copyOf(Arrays.asList(rowTypes));
    }

    @Override
    public <ROW> List<ROW> getList(RowViewFactory<ROW, NodeRowModel> rowViewFactory) {
        List<ROW> rows = new ArrayList<>();
        if (node != null) {
            add(node, rows, rowViewFactory, new boolean[]{false});
        }
        return rows;
    }

    /**
     * @param lastWasRow whether the previous list entry is a row of the current section
     */
    private <ROW> void add(Node current, List<ROW> rows, RowViewFactory<ROW, NodeRowModel> factory, boolean[] lastWasRow) {
        NodeType type = current.getType();
        if (type != null && !type.isGroup() && rowTypes.contains(type)) {
            if (type == NodeType.HEADER) {
                if (!rows.isEmpty()) {
                    rows.add(factory.makeBorder());
                }
                lastWasRow[0] = false;
            } else {
                if (lastWasRow[0] && !factory.isBorderBetweenRowsDisabled()) {
                    rows.add(factory.makeBorderThin());
                }
                lastWasRow[0] = true;
            }
            rows.add(factory.makeRow(new NodeRowModelImpl(current)));
        }
        for (Node child : current.getChildren()) {
            add(child, rows, factory, lastWasRow);
        }
    }
}
