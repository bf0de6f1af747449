/*
 * Each constant builds its own RecyclerViewRow, a holder factory paired with a filler, and getRow
 * builds it on first use and caches it in the constant's field. UNKNOWN and BORDER_THIN use the
 * same empty holder class and empty filler and differ only in layout; COMMENT takes its row from
 * MatchCommentsViewDataProviderFactoryImpl. Companion turns a view type id back into its constant.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.recyclerView.comment.MatchCommentsViewDataProviderFactoryImpl;
import eu.ralravik.RalraVik_cz.view.recyclerView.empty.RecyclerViewFillerEmpty;
import eu.ralravik.RalraVik_cz.view.recyclerView.empty.RecyclerViewHolderLayoutEmpty;
import eu.ralravik.RalraVik_cz.view.recyclerView.node.RecyclerViewFillerNode;

/**
 * The row kinds of recycler lists. The view type id a model reports is the ordinal, and the
 * adapter maps it back with getByViewTypeId.
 */
public enum RecyclerViewType {
    UNKNOWN {
        @Override
        RecyclerViewRow<? extends RecyclerViewHolder, ?> makeRow() {
            return new RecyclerViewRowImpl<>(
                    new RecyclerViewHolderFactoryLayout<>(R.layout.recycler_view_row_empty, RecyclerViewHolderLayoutEmpty.class),
                    new RecyclerViewFillerEmpty());
        }
    },
    BORDER_THIN {
        @Override
        RecyclerViewRow<? extends RecyclerViewHolder, ?> makeRow() {
            return new RecyclerViewRowImpl<>(
                    new RecyclerViewHolderFactoryLayout<>(R.layout.recycler_view_row_border_thin, RecyclerViewHolderLayoutEmpty.class),
                    new RecyclerViewFillerEmpty());
        }
    },
    COMMENT {
        @Override
        RecyclerViewRow<? extends RecyclerViewHolder, ?> makeRow() {
            return MatchCommentsViewDataProviderFactoryImpl.makeCommentRow();
        }
    };

    public static final Companion Companion = new Companion();

    /**
     * Enum constants exist once per process, so this cache is shared by every list; getRow is
     * synchronized so two threads cannot both build it.
     */
    private RecyclerViewRow<? extends RecyclerViewHolder, ?> row;

    abstract RecyclerViewRow<? extends RecyclerViewHolder, ?> makeRow();

    public int getViewTypeId() {
        // Because the id is the ordinal, inserting or reordering constants shifts the ids; they
        // hold only within one build of the code.
        return ordinal();
    }

    /**
     * Made on first use and then shared by every list.
     */
    @SuppressWarnings("unchecked")
    public synchronized <HOLDER extends RecyclerViewHolder, DATA_MODEL> RecyclerViewRow<HOLDER, DATA_MODEL> getRow() {
        if (row == null) {
            row = makeRow();
        }
        // The cast is unchecked: a caller asking for the wrong holder or model types only fails
        // with a ClassCastException where the holder or model is used.
        return (RecyclerViewRow<HOLDER, DATA_MODEL>) row;
    }

    public static final class Companion {
        private Companion() {
        }

        public RecyclerViewType getByViewTypeId(int viewTypeId) {
            RecyclerViewType[] types = values();
            // Example: with three constants, ids 0, 1 and 2 map to UNKNOWN, BORDER_THIN and
            // COMMENT; -1 or 3 throws.
            if (viewTypeId < 0 || viewTypeId >= types.length) {
                throw new IllegalArgumentException("Unknown recycler view type id " + viewTypeId);
            }
            return types[viewTypeId];
        }
    }
}
