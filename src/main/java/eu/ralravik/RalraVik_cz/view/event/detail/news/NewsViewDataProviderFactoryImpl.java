/*
 * Builds the view data provider for a news tab in an event detail. It pairs a shared-library news
 * provider with an Android row view that shows rounded images, and registers a single convert view
 * manager for the row's node type. The image variant is chosen once in the constructor from the
 * screen density and is reused by every provider this instance makes. Each call to
 * makeMenuTabsViewDataProvider goes from the news provider to its row setup, then a convert view
 * manager, then a row view factory, and ends in a MenuTabsViewDataProviderImpl.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.news;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.net.updater.NewsImageUrlResolverFactory;
import eu.ralravik.RalraVik_cz.utils.image.ImageRoundedDecoratorFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.nodeRows.RowDefaultViewImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.stats.TabListableRowViewFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProviderFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.table.MenuTabsViewDataProviderImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.table.NodeConvertViewManager;
import eu.ralravik.RalraVik_cz.view.event.detail.table.NodeTypesConvertViewManagerBuilder;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.RoundedCornersTransformation;
import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.view.news.ImageVariantType;
import eu.ralravik.sharedlib.data.table.view.news.NewsDataProviderImpl;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeDataProvider;
import eu.ralravik.sharedlib.data.table.view.nodeList.NodeRowSetup;

public class NewsViewDataProviderFactoryImpl implements MenuTabsViewDataProviderFactory<TabFragment.TabListableInterface, NodeDataProvider> {

    /**
     * Fixed for the lifetime of this factory, so a density change after construction is not picked
     * up.
     */
    private ImageVariantType imageVariantType;

    public NewsViewDataProviderFactoryImpl() {
        // The resolver maps the screen density in dpi to an image size variant, which is handed to
        // every NewsDataProviderImpl built below.
        this.imageVariantType = NewsImageUrlResolverFactory.INSTANCE.make().getNewsImageUrlSize(getScreenResolution());
    }

    @Override
    public MenuTabsViewDataProvider<TabFragment.TabListableInterface> makeMenuTabsViewDataProvider(Node node) {
        // A fresh NewsViewImpl and provider are made on each call, so tabs built from one factory
        // share no view state, only the image variant.
        NewsDataProviderImpl newsDataProvider = new NewsDataProviderImpl<>(new NewsViewImpl(new RoundedCornersTransformation(new ImageRoundedDecoratorFactory().makeLessRoundedDecorator())), imageVariantType);
        final NodeTypesConvertViewManagerBuilder builder = new NodeTypesConvertViewManagerBuilder();
        NodeRowSetup rowSetupItem = newsDataProvider.getRowSetupItem();

        // The unchecked cast requires the row setup's view impl to be a RowDefaultViewImpl; any
        // other type throws ClassCastException here.
        @SuppressWarnings("unchecked")
        final ConvertViewManager convertViewManager = new NodeConvertViewManager<>(NewsViewHolder.class, R.layout.event_news_item_row,
                new RowDefaultFiller<>(
                        (RowDefaultViewImpl) rowSetupItem.getNodeViewImpl(), rowSetupItem.getNodeViewFiller()))
                .getConvertViewManager();

        // Only the news row's node type is registered, so the builder's manager knows how to
        // inflate that one row kind from event_news_item_row.
        builder.setNodeTypeConvertViewManager(rowSetupItem.getNodeType(), convertViewManager);
        // Passing false keeps borders between rows enabled in the row view factory.
        return new MenuTabsViewDataProviderImpl<>(newsDataProvider.getDataProvider(node), new TabListableRowViewFactory<>(builder.createNodeTypesConvertViewManager(), false), null);
    }

    @Override
    public NodeDataProvider getNodeViewDataProvider() {
        return null;
    }

    /**
     * Reads densityDpi, for example 480 on an xxhdpi screen, from the default display through the
     * application context, so it works without an Activity.
     */
    private int getScreenResolution() {
        Display display = ((WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.densityDpi;
    }
}
