/*
 * Connects match comment nodes to recycler rows. One static CommentDataProviderImpl wrapping a
 * single MatchCommentViewImpl serves everything: makeMenuTabsViewDataProvider turns a node into a
 * tab data provider with a node row view factory, and makeCommentRow, which
 * RecyclerViewType.COMMENT calls, builds the comment row from the comment layout and a node filler
 * using the same provider's comment row setup. Because COMMENT caches its row, makeCommentRow
 * normally runs once per process.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView.comment;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProviderFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProviderImpl;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewHolderFactoryLayout;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewModel;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewRow;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewRowImpl;
import eu.ralravik.RalraVik_cz.view.recyclerView.node.RecyclerViewFillerNode;
import eu.ralravik.RalraVik_cz.view.recyclerView.node.RecyclerViewNodeRowViewFactory;
import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.view.comment.CommentDataProvider;
import eu.ralravik.sharedlib.data.table.view.comment.CommentDataProviderImpl;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;

/**
 * Match comments of the summary tab ("match preview"): recycler rows made from a comments node.
 * One view implementation and node filler serve every comment row.
 */
public class MatchCommentsViewDataProviderFactoryImpl
        implements MenuTabsViewDataProviderFactory<RecyclerViewModel<NodeRowModel>, CommentDataProvider<MatchCommentViewImpl>> {

    /**
     * Static, so every instance of this factory and every comment row use this one provider and
     * its single view implementation.
     */
    private static final CommentDataProvider<MatchCommentViewImpl> NODE_VIEW_DATA_PROVIDER =
            new CommentDataProviderImpl<>(new MatchCommentViewImpl());

    @Override
    public MenuTabsViewDataProvider<RecyclerViewModel<NodeRowModel>> makeMenuTabsViewDataProvider(Node node) {
        // Each call makes a new tab provider over the given node; only the comment provider
        // underneath is shared.
        return new MenuTabsViewDataProviderImpl<>(NODE_VIEW_DATA_PROVIDER.getDataProvider(node), new RecyclerViewNodeRowViewFactory(false), null);
    }

    @Override
    public CommentDataProvider<MatchCommentViewImpl> getNodeViewDataProvider() {
        return NODE_VIEW_DATA_PROVIDER;
    }

    /**
     * The row of RecyclerViewType.COMMENT.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static RecyclerViewRow<MatchCommentViewHolder, NodeRowModel> makeCommentRow() {
        // RecyclerViewFillerNode is created as a raw type, which is why the unchecked and rawtypes
        // warnings are suppressed.
        return new RecyclerViewRowImpl<>(
                new RecyclerViewHolderFactoryLayout<>(R.layout.recycler_view_row_comment, MatchCommentViewHolder.class),
                new RecyclerViewFillerNode(NODE_VIEW_DATA_PROVIDER.getRowSetupComment()));
    }
}
