package eu.ralravik.sharedlib.data.table.view.nodeList;

/**
 * Writes the values of one node row through a platform view.
 */
public interface NodeViewFiller<VIEW> {

    void fillView(VIEW view, NodeRowModel model);
}
