/*
 * Adapts a node row setup to the recycler's filler interface. The constructor builds one
 * RowDefaultFiller from the setup's view implementation and node view filler. Each bind checks its
 * arguments and forwards the holder and the node row model to that filler.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView.node;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultViewImpl;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewFiller;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewHolder;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowSetup;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeViewFiller;

public final class RecyclerViewFillerNode<HOLDER extends RecyclerViewHolder, VIEW, VIEW_IMPL extends RowDefaultViewImpl<HOLDER>>
        implements RecyclerViewFiller<HOLDER, NodeRowModel> {

    /**
     * Built once per instance and reused for every row this filler binds.
     */
    private final RowDefaultFiller<VIEW, HOLDER, NodeRowModel> filler;

    public RecyclerViewFillerNode(NodeRowSetup<NodeViewFiller<VIEW>, VIEW_IMPL> nodeRowSetup) {
        Intrinsics.checkParameterIsNotNull(nodeRowSetup, "nodeRowSetup");
        filler = new RowDefaultFiller<>(nodeRowSetup.getNodeViewImpl(), nodeRowSetup.getNodeViewFiller());
    }

    @Override
    public void fillView(HOLDER holder, NodeRowModel model) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(model, "model");
        filler.fillHolder(null, holder, model);
    }
}
