/*
 * Turns highlight models into detail tab rows, each wrapped with one shared convert view manager
 * and the HIGHLIGHT_ROW view type. The constructor looks up the sport to decide whether
 * HighlightRowHolderFiller gets the default incident icon resolver or null. getViewItems only
 * wraps the models, keeping their order, and leaves all drawing to the manager.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.highlight;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.highlight.list.HighlightRowHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.highlight.list.HighlightRowViewHolder;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolvers;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.javalib.data.event.highlights.HighlightListViewItemProvider;
import eu.ralravik.javalib.data.event.highlights.HighlightModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Highlight rows of an event's detail. Incident icons are shown for sports with incidents on
 * player pages (team sports); elsewhere the rows have none.
 */
public class HighlightListViewItemProviderImpl implements HighlightListViewItemProvider<TabFragment.TabListableInterface> {
    private final ConvertViewManager<HighlightModel> convertViewManager;

    public HighlightListViewItemProviderImpl(int sportId) {
        Sport sport = Sports.getById(sportId);
        // An unknown sport id gives a null sport and therefore rows without icons.
        boolean withIcons = sport != null && sport.isPlayerPageEnabled();
        // The manager is built once here and shared by every row that getViewItems returns.
        convertViewManager = new ConvertViewManagerImpl<>(
                new HighlightRowHolderFiller(withIcons ? IncidentIconResolvers.DEFAULT : null),
                new ClassViewHolderFactory<>(HighlightRowViewHolder.class),
                new InflaterViewFactory(R.layout.fragment_event_detail_tab_highlight_row));
    }

    @Override
    public List<TabFragment.TabListableInterface> getViewItems(List<HighlightModel> highlights) {
        // Sized to the input, and an empty input gives an empty list.
        List<TabFragment.TabListableInterface> items = new ArrayList<>(highlights.size());
        for (HighlightModel highlight : highlights) {
            // The shared view type lets the list reuse convert views only between highlight rows.
            items.add(new TabFragmentListableWrapper<>(highlight, convertViewManager, TabFragment.TabListableInterface.ViewType.HIGHLIGHT_ROW));
        }
        return items;
    }
}
