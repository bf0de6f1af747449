/*
 * Assembles one ConvertViewManagerImpl at construction and hands out that single instance, so all
 * rows of the node type share it.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.table;

import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * The convert view manager of one node row type: its layout, its holder class and its filler.
 */
public class NodeConvertViewManager<HOLDER, M> {
    private final ConvertViewManager<M> convertViewManager;

    public NodeConvertViewManager(Class<HOLDER> holderClass, int layoutId, ViewHolderFiller<HOLDER, M> filler) {
        // The holder class is instantiated per view, the layout id is inflated by
        // InflaterViewFactory, and the filler writes the model into the holder.
        this.convertViewManager = new ConvertViewManagerImpl<>(filler, new ClassViewHolderFactory<HOLDER>(holderClass), new InflaterViewFactory(layoutId));
    }

    public ConvertViewManager<M> getConvertViewManager() {
        return convertViewManager;
    }
}
