/*
 * Turns node row models into recycler models; each model's node type picks the RecyclerViewType
 * that later chooses its holder and filler. Only ROW_COMMENT has a mapping, to COMMENT. Any other
 * node type is logged at error level and mapped to UNKNOWN, so the row still gets a type instead
 * of failing. Both border methods wrap a shared empty model with the BORDER_THIN type. The flag
 * that disables borders between rows is fixed at construction and only reported back through
 * isBorderBetweenRowsDisabled.
 */
package eu.ralravik.RalraVik_cz.view.recyclerView.node;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewModel;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewModelImpl;
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewType;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.list.RowViewFactory;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModelImpl;

public final class RecyclerViewNodeRowViewFactory implements RowViewFactory<RecyclerViewModel<NodeRowModel>, NodeRowModel> {

    /**
     * Companion has no members; its single instance is created through the public constructor with
     * a null marker.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * A single empty model built with a null argument, shared by every border row, so border rows
     * carry no node data of their own.
     */
    private static final NodeRowModelImpl MODEL_EMPTY = new NodeRowModelImpl(null);

    private final boolean isBorderBetweenRowsDisabled;

    public RecyclerViewNodeRowViewFactory(boolean isBorderBetweenRowsDisabled) {
        this.isBorderBetweenRowsDisabled = isBorderBetweenRowsDisabled;
    }

    @Override
    public RecyclerViewModel<NodeRowModel> makeRow(NodeRowModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        final NodeType nodeType = model.getNodeType();
        // Stops a null node type here with a named message; a switch on a null enum would
        // otherwise throw a bare NullPointerException.
        Intrinsics.checkExpressionValueIsNotNull((Object) nodeType, "model.nodeType");
        RecyclerViewType rowViewType = getRowViewType(nodeType);
        return new RecyclerViewModelImpl<>(rowViewType, model);
    }

    private RecyclerViewType getRowViewType(final NodeType type) {
        switch (type) {
            case ROW_COMMENT:
                return RecyclerViewType.COMMENT;
            default:
                // The message is built inside the callback, so its string work happens only if the
                // logger calls onEnabled.
                Kocka.log(Level.ERROR, new LogCallback() {
                    @Override
                    public void onEnabled(LogManager manager) {
                        manager.log("Set RecyclerViewType for nodeType: " + type.name() + "!!!");
                    }
                });
                return RecyclerViewType.UNKNOWN;
        }
    }

    @Override
    public RecyclerViewModel<NodeRowModel> makeBorderThin() {
        return new RecyclerViewModelImpl<>(RecyclerViewType.BORDER_THIN, MODEL_EMPTY);
    }

    @Override
    public RecyclerViewModel<NodeRowModel> makeBorder() {
        return new RecyclerViewModelImpl<>(RecyclerViewType.BORDER_THIN, MODEL_EMPTY);
    }

    @Override
    public boolean isBorderBetweenRowsDisabled() {
        return isBorderBetweenRowsDisabled;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
