/*
 * Wraps one item of a match-list data source so that it can sit in a detail tab. The tab asks for
 * a view through fillView. The wrapper turns the tab's settings into the list's own settings and
 * lets the source's listable for that position build the view, so the row looks the same as in the
 * match list.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import android.app.Activity;
import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * A list row (squad header, player, delimiter...) shown in a tab: it draws row i of its source as
 * the match list would.
 */
public class WrapperTabListable implements TabFragment.TabListableInterface {

    /**
     * Shared with the list; the wrapper only reads from it at its fixed position.
     */
    private final EventListAdapter.DataProvider dataSource;
    private final int position;

    WrapperTabListable(EventListAdapter.DataProvider dataSource, int position) {
        this.dataSource = dataSource;
        this.position = position;
    }

    /**
     * Read fresh from the source on each call, so it reflects whatever the source holds at that
     * position now.
     */
    public Object getModel() {
        return dataSource.getItem(position);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.PARTICIPANT_WRAPPER;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        // No view model: the view is built by the source's listable in fillView instead.
        return null;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        // An Activity is passed on only when the tab's context is one; otherwise the list settings
        // get null for it.
        Activity activity = settings.context() instanceof Activity ? (Activity) settings.context() : null;
        EventListAdapter.EventListSettings listSettings = new EventListAdapter.EventListSettings(settings.inflater(),
                settings.resources(), settings.context(), activity, settings.day());
        // Hands the tab's convert view and parent to the list settings before the listable builds
        // its view from them.
        listSettings.recycle(settings.convertView(), settings.parent(), settings.inflater());
        return dataSource.getViewListable(position).getView(listSettings);
    }
}
