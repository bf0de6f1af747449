/*
 * Turns a news node tree into rows of ROW_NEWS_ITEM nodes and fills a NewsItemView for each. The
 * filler built in the constructor keeps the chosen image variant. It writes the text values with
 * null replaced by an empty string, then asks imageUrl for a URL and shows either that URL or an
 * empty image. HEADER is not among the row types, so the list makes no section borders, only thin
 * borders between items unless the factory disables them.
 */
package eu.ralravik.sharedlib.data.table.view.news;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.data.table.view.list.ListDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeListDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowModel;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowSetup;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeViewFiller;

/**
 * News rows of a node tree. Each ROW_NEWS_ITEM node holds the values named by the KEY_ constants;
 * the image is taken in the chosen size variant, else in any other size, else left empty.
 */
public class NewsDataProviderImpl<VIEW extends NewsItemView> implements NodeDataProvider {

    public static final String KEY_ID = "ID";
    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_LINK = "LINK";
    public static final String KEY_CATEGORY = "CATEGORY";
    public static final String KEY_INFO = "INFO";

    private final NodeRowSetup<NodeViewFiller<VIEW>, VIEW> rowSetupItem;

    public NewsDataProviderImpl(VIEW view, final ImageVariantType imageVariantType) {
        NodeViewFiller<VIEW> filler = new NodeViewFiller<VIEW>() {
            @Override
            public void fillView(VIEW view, NodeRowModel model) {
                view.fillId(nonNull(model.getValue(KEY_ID)));
                view.fillTitle(nonNull(model.getValue(KEY_TITLE)));
                view.fillLink(nonNull(model.getValue(KEY_LINK)));
                view.fillCategory(nonNull(model.getValue(KEY_CATEGORY)));
                view.fillInfo(nonNull(model.getValue(KEY_INFO)));
                String imageUrl = imageUrl(model.getNode(), imageVariantType);
                if (imageUrl == null) {
                    view.fillImageEmpty();
                } else {
                    view.fillImageUrl(imageUrl);
                }
            }
        };
        this.rowSetupItem = new NodeRowSetup<>(NodeType.ROW_NEWS_ITEM, view, filler);
    }

    public NodeRowSetup<NodeViewFiller<VIEW>, VIEW> getRowSetupItem() {
        return rowSetupItem;
    }

    @Override
    public ListDataProvider<NodeRowModel> getDataProvider(Node node) {
        return new NodeListDataProvider(node, NodeType.ROW_NEWS_ITEM);
    }

    private static String imageUrl(Node node, ImageVariantType preferred) {
        if (node == null) {
            return null;
        }
        // A null preference goes straight to the fallback loop below.
        if (preferred != null && node.hasValue(preferred.getNodeKey())) {
            return node.getValue(preferred.getNodeKey());
        }
        // Example: MEDIUM is preferred but only IMAGE_S and IMAGE_L are set. The check above
        // fails, and this loop walks SMALL, MEDIUM, LARGE in declaration order and returns the
        // IMAGE_S URL. A value set to an empty string is treated as unset and never returned.
        for (ImageVariantType type : ImageVariantType.values()) {
            if (node.hasValue(type.getNodeKey())) {
                return node.getValue(type.getNodeKey());
            }
        }
        return null;
    }

    /**
     * Keeps the view's text methods from receiving null for a value the node lacks.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
