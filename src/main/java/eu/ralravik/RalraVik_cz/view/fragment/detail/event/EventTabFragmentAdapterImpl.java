/*
 * Adapts one event detail tab to the generic tab fragment, using the event id, participant id, day
 * and tab ident that makeArguments writes into a Bundle and the constructor reads back. The
 * adapter builds an EventDetailLoader from those values and serves list data, menus and
 * backgrounds for its tab from the loaded EventEntity. setData or onLoadFinished must supply an
 * event before getSportId, the tab getters or onViewReady run, because they all dereference it.
 * onSaveInstanceState writes the same keys plus the draw-scrolled flag, so a recreated adapter
 * keeps its place.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.event;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import eu.ralravik.RalraVik_cz.data.DrawModel;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.EventDetailLoader;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragmentAdapter;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.List;

public final class EventTabFragmentAdapterImpl implements TabFragmentAdapter<AbstractLoader.ResponseHolder<EventDetailLoader.ResponseData>> {
    
    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";
    private static final String ARG_EVENT_PARTICIPANT_ID = "ARG_EVENT_PARTICIPANT_ID";
    private static final String ARG_TAB_IDENT = "ARG_TAB_IDENT";
    private static final String ARG_DAY = "ARG_DAY";
    private static final String ARG_DRAW_SCROLLED = "ARG_DRAW_SCROLLED";
    private EventEntity event;
    private EventEntity.DetailTabs detailTab;
    private String eventParticipantId;
    private String eventId;
    private int day;
    /**
     * True once the list has been scrolled to the event's draw item; it is saved with the instance
     * state so a restored fragment skips the automatic scroll.
     */
    private boolean wasViewScrolledToEventDrawItem;

    public EventTabFragmentAdapterImpl(Bundle args) {
        validateArguments(args);
        this.eventId = args.getString(ARG_EVENT_ID);
        this.eventParticipantId = args.getString(ARG_EVENT_PARTICIPANT_ID);
        this.day = args.getInt(ARG_DAY);
        // validateArguments does not require the tab key, so the ident passed here is null when
        // that key is absent.
        this.detailTab = EventEntity.DetailTabs.getByIdent(args.getString(ARG_TAB_IDENT));

        if(!wasViewScrolledToEventDrawItem) {
            // Only a saved-state Bundle carries this flag; makeArguments never sets it, so fresh
            // arguments start at false.
            wasViewScrolledToEventDrawItem = args.getBoolean(ARG_DRAW_SCROLLED, false);
        }
    }

    @Override
    public int getSportId() {
        return event.getSportId();
    }

    @Override
    public void onViewReady(TabFragment that) {

        // After one successful scroll, later calls (for example after a reload) leave the user's
        // position alone.
        if(wasViewScrolledToEventDrawItem){
            return;
        }

        Tab activeTab = that.getTabHelper().getFinalTab();

        // tab draw, except when some has been selected, it must be of type Round
        if(detailTab == EventEntity.DetailTabs.DRAW && (activeTab == null || activeTab instanceof DrawModel.Round)){
            DrawModel.ItemCursor eventDrawCursor = event.getStandingEntity().getEventDrawCursor();
            if(eventDrawCursor != null){
                if(activeTab != null ){
                    // With a Round tab active, this switches to the sibling menu tab at the cursor
                    // round's position; a cursor round at position 2 selects the third tab of the
                    // same parent menu.
                    that.getTabHelper().setFinalTab(
                            activeTab.getParentMenu().getMenuTabs().get(eventDrawCursor.round.getPosition()));
                }
                that.getListView().setSelection(eventDrawCursor.roundItemPair.dataListOrder);
                // The flag is set only when a cursor exists, so a later call retries if the draw
                // data had no cursor yet.
                wasViewScrolledToEventDrawItem = true;
            }
        }
    }

    @Override
    public boolean canForceLoadLoaderOnBecomeVisible() {
        return false;
    }

    @Override
    public boolean forceLoadDataOnStart() {
        return false;
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(Tab tab) {
        List<TabFragment.TabListableInterface> data = event.getDataForTab(detailTab, tab);
        return data;
    }

    @Override
    public int getTabBackground(Tab tab) {
        return event.getTabBackground(detailTab, tab);
    }

    @Override
    public Menu getMenuForTab(Tab tab) {
        return event.getMenuForTab(detailTab, tab);
    }

    @Override
    public void setData(AbstractLoader.ResponseHolder<EventDetailLoader.ResponseData> data) {
        // A null holder clears the event, which makes hasData return false.
        if(data == null) {
            event = null;
        } else {
            event = data.get().getEvent();
        }
    }

    @Override
    public boolean onLoadFinished(AbstractLoader.ResponseHolder<EventDetailLoader.ResponseData> dataHolder) {
        // Unlike setData, this dereferences the holder directly. It returns true only when the
        // response's loaded tabs include this adapter's tab.
        this.event = dataHolder.get().getEvent();
        return dataHolder.get().getLoadedTabs().contains(detailTab);
    }

    @Override
    public void handleEmptyScreen(boolean isProgress, View listView, EmptyScreenBuilder emptyScreenBuilder, EmptyScreenManager emptyScreenManager) {
        // nothing to do here
    }

    @Override
    public boolean hasData() {
        return event != null;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public EventEntity.DetailTabs getTab() {
        return detailTab;
    }

    @Override
    public void validateArguments(Bundle args) {
        boolean hasTab = args.containsKey(ARG_TAB_IDENT);
        boolean hasEventParticipantId = args.containsKey(ARG_EVENT_PARTICIPANT_ID);
        boolean hasEventId = args.containsKey(ARG_EVENT_ID);
        boolean hasDay = args.containsKey(ARG_DAY);

        // The tab key is reported in the message but is not required.
        if (!hasEventParticipantId || !hasEventId || !hasDay) {
            throw new IllegalStateException("TabFragment started with insufficient arguments! " + "hasEventParticipantId(" + hasEventParticipantId + "), " + "hasEventId(" + hasEventId + "), " + "hasDay(" + hasDay + "), " + "hasTab(" + hasTab + ")\"");
        }
    }

    @Override
    public boolean compareArguments(Bundle arguments) {
        String argEventId = arguments.getString(ARG_EVENT_ID);
        String argEventParticipantId = arguments.getString(ARG_EVENT_PARTICIPANT_ID);
        int argDay = arguments.getInt(ARG_DAY);
        EventEntity.DetailTabs argTab = EventEntity.DetailTabs.getByIdent(arguments.getString(ARG_TAB_IDENT));

        // The event id from the arguments must be non-null for equals. Participant ids match when
        // both are null or both are equal, and a missing day reads as 0.
        return argTab == detailTab &&
                argDay == day &&
                argEventId.equals(eventId) &&
                (argEventParticipantId == null && eventParticipantId == null || argEventParticipantId != null && argEventParticipantId.equals(eventParticipantId));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_EVENT_ID, eventId);
        outState.putString(ARG_EVENT_PARTICIPANT_ID, eventParticipantId);
        outState.putInt(ARG_DAY, day);
        // getIdent is called on detailTab, so a null tab fails here.
        outState.putString(ARG_TAB_IDENT, detailTab.getIdent());
        outState.putBoolean(ARG_DRAW_SCROLLED, wasViewScrolledToEventDrawItem);
    }


    @Override
    public AbstractLoader<AbstractLoader.ResponseHolder<EventDetailLoader.ResponseData>> makeLoader(Context context) {
        return new EventDetailLoader(context, eventId, eventParticipantId, detailTab);
    }

    @Override
    public int getLoaderId() {
        // The id mixes the loader type, event id and participant id but neither tab nor day, so
        // every tab of the same event and participant gets the same loader id.
        return HashCodeBuilder.getBuilder().addValue(AbstractLoader.LoaderType.EVENT_DETAIL_TAB.getId()).addValue(eventId).addValue(eventParticipantId).toHashCode();
    }

    /**
     * The draw-scrolled flag is omitted, so each new tab fragment starts unscrolled.
     */
    public static Bundle makeArguments(EventFragmentAdapterImpl parentAdapter, eu.ralravik.RalraVik_cz.view.fragment.detail.Tab tab) {
        Bundle args = new Bundle();
        args.putString(ARG_EVENT_ID, parentAdapter.getEventId());
        args.putString(ARG_TAB_IDENT, tab.getIdent());
        args.putString(ARG_EVENT_PARTICIPANT_ID, parentAdapter.getEventParticipantId());
        args.putInt(ARG_DAY, parentAdapter.getDay());
        return args;
    }
}
