/*
 * Setters may be called in any order, and a later call for the same type replaces the earlier
 * manager. Creating a manager snapshots the map, so setters called afterwards leave managers
 * already made unchanged.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.table;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeTypeRowModel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Collects one convert view manager per node type and builds a manager that draws each row with
 * the manager of its node type.
 */
public class NodeTypesConvertViewManagerBuilder {
    /**
     * The raw type lets managers of different model types share one map. The unchecked call in
     * getView relies on each manager accepting the row models of its node type.
     */
    private final Map<NodeType, ConvertViewManager> managers = new EnumMap<>(NodeType.class);

    public NodeTypesConvertViewManagerBuilder setNodeTypeConvertViewManager(NodeType nodeType, ConvertViewManager convertViewManager) {
        managers.put(nodeType, convertViewManager);
        return this;
    }

    public <M extends NodeTypeRowModel> ConvertViewManager<M> createNodeTypesConvertViewManager() {
        final Map<NodeType, ConvertViewManager> byType = new EnumMap<>(managers);
        return new ConvertViewManager<M>() {
            @SuppressWarnings("unchecked")
            @Override
            public View getView(Context context, ViewGroup parent, View convertView, M model) {
                ConvertViewManager manager = byType.get(model.getNodeType());
                if (manager == null) {
                    // A model whose node type was never registered fails at once, with the type in
                    // the message, instead of being drawn by a wrong layout.
                    throw new IllegalStateException("No convert view manager for node type " + model.getNodeType());
                }
                return manager.getView(context, parent, convertView, model);
            }
        };
    }
}
