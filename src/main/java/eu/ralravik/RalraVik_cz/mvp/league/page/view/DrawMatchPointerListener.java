/*
 * Handles clicks on match pointers in a draw. It first asks the tab listener to select the clicked
 * round's menu tab, then moves the list selection to the pair's dataListOrder. Both click
 * overloads return early when the list has no listener. Cancelling a highlight only invalidates
 * the list views so the rows redraw.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import eu.ralravik.RalraVik_cz.data.DrawModel;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller;
import eu.ralravik.javalib.mvp.menu.view.TabsContentViewListener;

/**
 * Listener for draw click events
 * Updates current selected menu item and scrolls the list to the required match
 */
public class DrawMatchPointerListener implements DrawViewFiller.OnMatchPointerClickedListener {
    private final TabListContentView listView;

    public DrawMatchPointerListener(final TabListContentView view) {
        listView = view;
    }

    @Override
    public void onMatchPointerClicked(DrawModel.Round round, DrawModel.RoundItem roundItem) {
        final TabsContentViewListener listener = listView.getListener();
        if(listener == null) {
            return;
        }
        listener.onSelectTabInMenu(round.getPosition());
        // A RoundItem goes through its roundItemPair, so it lands on the same row as a click on
        // the pair itself.
        listView.setSelection(roundItem.roundItemPair.dataListOrder);
    }

    @Override
    public void onMatchPointerClicked(DrawModel.Round round, DrawModel.RoundItemPair roundItemPair) {
        final TabsContentViewListener listener = listView.getListener();
        if(listener == null) {
            return;
        }
        listener.onSelectTabInMenu(round.getPosition());
        listView.setSelection(roundItemPair.dataListOrder);
    }

    @Override
    public void onCancelMatchHighlight() {
        // Unlike the click handlers, this does not need a listener.
        listView.invalidateViews();
    }
}
