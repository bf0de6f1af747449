/*
 * Turns an event model into its summary tab's row list. It loads one shared items provider and one
 * list model with the event, runs the summary builder over them, and then clears both. The single
 * instance is created lazily and reused on every call, so the steps run in a fixed order: load,
 * build, recycle.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.view.event.detail.summary.EventSummaryItemsBuilder;

import java.util.List;

/**
 * Builds the list of summary items for an event detail tab.
 */
public class EventSummaryListFactory {

    private static EventSummaryListFactory instance;
    private final EventSummaryListModelImpl model = new EventSummaryListModelImpl();
    private final EventSummaryItemsBuilder builder = new EventSummaryItemsBuilder();
    private final EventSummaryItemsProviderImpl itemsProvider = new EventSummaryItemsProviderImpl();


    public static List<TabFragment.TabListableInterface> makeFor(EventModel ev, EventEntity eventEntity, EventEntity.DetailTabs detailTab, Tab tab) {

        if (instance == null) {
            instance = new EventSummaryListFactory();
        }

        instance.itemsProvider.setData(detailTab, ev, tab, eventEntity);
        instance.model.setEventModel(ev);

        final List<TabFragment.TabListableInterface> items = instance.builder.build(instance.model, instance.itemsProvider);

        // Recycling after the build releases the provider's and model's references to the event,
        // while the built list is still returned.
        instance.itemsProvider.recycle();
        instance.model.recycle();

        return items;
    }
}
