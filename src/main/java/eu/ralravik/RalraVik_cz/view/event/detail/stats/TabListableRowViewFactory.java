/*
 * Builds the list entries for a detail tab from node row models. Every row wraps its model
 * together with the one shared convert view manager and a view type derived from the model's node
 * type. Both border kinds are the same detail delimiter, and whether borders appear between rows
 * is fixed by the constructor flag. Node types with no mapping are logged as errors and drawn as
 * plain rows.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.stats;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.view.delimiter.DelimiterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.list.RowViewFactory;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeTypeRowModel;

public final class TabListableRowViewFactory<M extends NodeTypeRowModel> implements RowViewFactory<TabFragment.TabListableInterface, M> {
    /**
     * Shared by every row this factory makes; it decides how each view type is inflated and
     * filled.
     */
    private ConvertViewManager<M> convertViewManager;
    private boolean isBorderBetweenRowsDisabled;

    public TabListableRowViewFactory(ConvertViewManager<M> convertViewManager, boolean isBorderBetweenRowsDisabled) {
        this.convertViewManager = convertViewManager;
        this.isBorderBetweenRowsDisabled = isBorderBetweenRowsDisabled;
    }

    @Override
    public TabFragment.TabListableInterface makeRow(M model) {
        // The view type is worked out again for every row from the model's node type, so mixed
        // node types can share one list.
        return new TabFragmentListableWrapper<>(model, convertViewManager, getRowViewType(model.getNodeType()));
    }

    @Override
    public TabFragment.TabListableInterface makeBorderThin() {
        // Thin and normal borders return the same detail delimiter, so callers see no visual
        // difference between them.
        return DelimiterFactoryImpl.INSTANCE.makeForDetail();
    }

    @Override
    public TabFragment.TabListableInterface makeBorder() {
        return DelimiterFactoryImpl.INSTANCE.makeForDetail();
    }

    @Override
    public boolean isBorderBetweenRowsDisabled() {
        // Returns the constructor flag unchanged; the news factory passes false, so borders stay
        // on.
        return isBorderBetweenRowsDisabled;
    }

    private TabFragment.TabListableInterface.ViewType getRowViewType(final NodeType nodeType) {
        // A null node type throws NullPointerException here, since Java cannot switch on a null
        // enum.
        switch (nodeType) {
            case HEADER:
                return TabFragment.TabListableInterface.ViewType.NODE_HEADER;
            case ROW_SCORE:
                return TabFragment.TabListableInterface.ViewType.NODE_ROW_SCORE;
            case ROW_POINTS:
                return TabFragment.TabListableInterface.ViewType.NODE_ROW_POINTS;
            case ROW_CURRENT:
                return TabFragment.TabListableInterface.ViewType.NODE_ROW_CURRENT;
            case ROW_COMMENT:
                return TabFragment.TabListableInterface.ViewType.NODE_ROW_COMMENT;
            case ROW_CRICKET_BALL:
                return TabFragment.TabListableInterface.ViewType.NODE_ROW_CRICKET_BALL;
            case ROW_CRICKET_OVER:
                return TabFragment.TabListableInterface.ViewType.NODE_ROW_CRICKET_OVER;
            case ROW_TEAM_TRANSFER:
                // The node type name is singular while the view type is plural; both refer to the
                // team transfer row.
                return TabFragment.TabListableInterface.ViewType.NODE_ROW_TEAM_TRANSFERS;
            case ROW_NEWS_ITEM:
                return TabFragment.TabListableInterface.ViewType.NODE_ROW_NEWS;
            case ROW:
                return TabFragment.TabListableInterface.ViewType.NODE_ROW;
            default:
                // The message is built inside the callback, so its string concatenation runs only
                // when the logger invokes it.
                Kocka.log(Level.ERROR, new LogCallback() {
                    @Override
                    public void onEnabled(LogManager logManager) {
                        logManager.log("Set ViewType for nodeType: " + nodeType.name() + "!!!");
                    }
                });
                // Falling back to the plain row keeps an unmapped node type visible rather than
                // failing the list.
                return TabFragment.TabListableInterface.ViewType.NODE_ROW;
        }
    }
}
