package eu.ralravik.RalraVik_cz.view.event.detail.nodeRows;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeViewFiller;

/**
 * Fills a node row: the shared view implementation is bound to the row's holder, then the node
 * filler writes the model's values through it.
 */
public class RowDefaultFiller<VIEW, HOLDER, MODEL extends NodeRowModel> implements ViewHolderFiller<HOLDER, MODEL> {
    private final RowDefaultViewImpl<HOLDER> viewImpl;
    private final NodeViewFiller<VIEW> nodeViewFiller;

    public RowDefaultFiller(RowDefaultViewImpl<HOLDER> viewImpl, NodeViewFiller<VIEW> nodeViewFiller) {
        this.viewImpl = viewImpl;
        this.nodeViewFiller = nodeViewFiller;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void fillHolder(Context context, HOLDER holder, MODEL model) {
        viewImpl.setViewHolder(holder);
        nodeViewFiller.fillView((VIEW) viewImpl, model);
    }
}
