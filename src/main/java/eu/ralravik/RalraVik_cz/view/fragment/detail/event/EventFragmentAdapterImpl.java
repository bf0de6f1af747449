/*
 * Turns detail-screen arguments (event id, participant id, sport id and day) into an
 * EventDetailLoader and answers the parent fragment's header, tab, action bar and indexing queries
 * from the loaded EventEntity. The constructor validates and reads the arguments, makeLoader
 * starts a load and forgets the remembered tab set, and setData stores the result. onLoadFinished
 * then compares the event's tabs with the last seen set and asks the fragment to rebuild its tabs.
 * Several queries dereference event, so they need setData with non-null data first, which hasData
 * reports.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.event;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.HelpScreen;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;
import eu.ralravik.RalraVik_cz.appLinks.IndexableHolderFactory;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.EventDetailLoader;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragmentAdapter;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.ArrayList;
import java.util.Collection;

public final class EventFragmentAdapterImpl
        implements ParentFragmentAdapter<AbstractLoader.ResponseHolder<EventDetailLoader.ResponseData>> {

    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_EVENT_PARTICIPANT_ID = "ARG_EVENT_PARTICIPANT_ID";
    private static final String ARG_DAY = "ARG_DAY";

    private String eventId; //eventID
    private int sportId; //sportId
    private String eventParticipantId; //preSelect event participant

    private int day;

    private EventEntity event;
    private Sport sport;
    private Collection<EventEntity.DetailTabs> detailTabs;
    private AppLinksLocalIndexer.IndexableHolder indexableHolder;
    private ConvertViewManager<EventEntity> leagueConvertViewManager;

    /**
     * validateArguments throws IllegalStateException unless the sport, participant and event ID
     * keys are all present. ARG_DAY is optional, and day stays 0 without it.
     */
    public EventFragmentAdapterImpl(Bundle arguments) {
        // Validation comes first because getInt would silently yield 0 for a missing sport id.
        validateArguments(arguments);

        final int sportId = arguments.getInt(ARG_SPORT_ID);
        final String eventParticipantId = arguments.getString(ARG_EVENT_PARTICIPANT_ID);
        final String eventId = arguments.getString(ARG_EVENT_ID);
        // Provisional sport taken from the id; setData replaces it with the loaded event's sport.
        this.sport = Sports.getById(sportId);
        this.sportId = sportId;
        this.eventId = eventId;
        this.eventParticipantId = eventParticipantId;
        this.day = arguments.getInt(ARG_DAY);
    }

    @Override
    public Sport getSport() {
        // Read from the loaded event, not from the sport field, so this needs data.
        return event.getSport();
    }

    @Override
    public void showHelpScreen() {
        // The help screen appears only when MyTeams is enabled for this event.
        if (MyTeams.getInstance().enabled(event)) {
            HelpScreen.show(HelpScreen.Type.DETAIL);
        }
    }

    @Override
    public int getHeaderLayoutId() {
        return event.getLeague().getDependencyResolver().getResourceResolver().getEventDetailLayoutId();
    }

    @Override
    public ArrayList<? extends Tab> getSortedDetailTabs() {
        return event.getSortedDetailTabs();
    }

    @Override
    public void onTabUnselected(Tab tab) {
        event.onTabUnselected(tab);
    }

    @Override
    public void onTabSelected(Tab tab) {
        event.onTabSelected(tab);
    }

    @Override
    public AppLinksLocalIndexer.IndexableHolder getIndexableHolder() {
        // Null until setData sees an event whose model has a home name, and reset to null on empty
        // data.
        return indexableHolder;
    }

    @Override
    public void fillDetailView(FragmentScrollWrapperView view) {
        event.fillDetailView(view);
    }

    @Override
    public void fillActionBar(ActionBarFiller actionBarFiller) {
        // Before data arrives, only the sport looked up in the constructor is available here.
        if (sport != null) {
            actionBarFiller.setBackground(sport);
        }
        actionBarFiller.getButtonsManager().setMyGamesButtonEvent(event)
                .setButtonState(ActionBarFiller.ButtonState.SHOW_MYGAMES)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_NOTIFICATION_DISABLE)
                .setButtonState(ActionBarFiller.ButtonState.SHOW_SHARE);

        // Notification, share info and the event's sport id need the loaded event, so they are
        // skipped before data arrives.
        if (event != null) {
            actionBarFiller.getButtonsManager().setNotificationDisabledButtonEvent(event, event.getLeague().isDuel(), event.getParticipants());
            actionBarFiller.setShareButtonInfo(event.getShareInfo());
            actionBarFiller.getButtonsManager().setShareSportId(event.getSportId());
        }

        // Runs after the event block, so the sport's id overrides event.getSportId() for sharing,
        // and both titles are blanked.
        if (sport != null) {
            actionBarFiller.getButtonsManager().setShareSportId(sport.getId());
            actionBarFiller.setSubTitle("");
            actionBarFiller.setTitle("");
        }
    }

    @Override
    public void clearActionBar(ActionBarFiller actionBarFiller) {
        // Hides the button groups that fillActionBar shows; the notification button is unset by
        // event id, which is known even without loaded data.
        actionBarFiller.getButtonsManager().setMyGamesButtonEvent(null)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_MYGAMES)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_NOTIFICATION_DISABLE)
                .unsetNotificationDisabledButtonEvent(getEventId())
                .setButtonState(ActionBarFiller.ButtonState.HIDE_SHARE);
        actionBarFiller.clearShareButton();
    }

    @Override
    public View fillHeaderView(EventListAdapter.EventListSettings eventListSettings) {
        // leagueConvertViewManager is assigned only in setData, so this needs non-null data first.
        return leagueConvertViewManager.getView(eventListSettings.context(), eventListSettings.parent(), eventListSettings.convertView(), this.event);
    }

    @Override
    public void setData(AbstractLoader.ResponseHolder<EventDetailLoader.ResponseData> loadedData) {
        // Empty data clears event and indexing but keeps sport, sportId and the header manager
        // from any earlier load.
        if (loadedData == null) {
            this.event = null;
            indexableHolder = null;
        } else {
            this.event = loadedData.get().getEvent();
            this.sport = this.event.getSport();
            // Replaces the argument's sport id with the loaded event's, which later makeLoader
            // calls and onSaveInstanceState use.
            this.sportId = sport.getId();
            leagueConvertViewManager = Dependency.getForConfig(DependencyConfig.forSport(this.sport)).convertViewManagerResolver().forEventDetailLeagueHeader();
            // The event is indexed for app links only when its model has a home name.
            if (this.event.getModel().homeName != null) {
                indexableHolder = IndexableHolderFactory.INSTANCE.createEventHolder(this.event.getModel(), sport);
            } else {
                indexableHolder = null;
            }

            // Duel leagues get the clickable league header and others the plain one; the choice
            // reads the league's config, while the manager comes from the sport's.
            boolean isDueled =  !Dependency.getForConfig(DependencyConfig.forLeague(this.event.getLeague())).isNoDuelSport();
            if (isDueled) {
                leagueConvertViewManager = Dependency.getForConfig(DependencyConfig.forSport(this.sport)).convertViewManagerResolver().forEventDetailClickableLeagueHeader();
            } else {
                leagueConvertViewManager = Dependency.getForConfig(DependencyConfig.forSport(this.sport)).convertViewManagerResolver().forEventDetailLeagueHeader();
            }
        }
    }

    @Override
    public boolean hasData() {
        return this.event != null;
    }

    @Override
    public void validateArguments(Bundle arguments) {
        final boolean hasSportId = arguments.containsKey(ARG_SPORT_ID);
        final boolean hasEventParticipantID = arguments.containsKey(ARG_EVENT_PARTICIPANT_ID);
        final boolean hasEventId = arguments.containsKey(ARG_EVENT_ID);

        if (!hasSportId || !hasEventParticipantID || !hasEventId) {
            throw new IllegalStateException(
                    "ParentFragment started with insufficient arguments! hasSportId(" + hasSportId
                            + "), hasEventParticipantID(" + hasEventParticipantID
                            + "), hasEventId(" + hasEventId + ")");
        }
    }

    @Override
    public boolean compareArguments(Bundle arguments) {
        boolean areEqual = true;
        // Equal when the event ids match and the participant ids are both null or equal strings;
        // sport and day are ignored. With stored (e1, null), new (e1, null) gives true and new
        // (e1, p1) gives false. The new event id must be non-null.
        String newEventParticipantId = arguments.getString(ARG_EVENT_PARTICIPANT_ID);
        String newEventId = arguments.getString(ARG_EVENT_ID);
        areEqual &= newEventId.equals(eventId) && (newEventParticipantId == null && eventParticipantId == null || newEventParticipantId != null && newEventParticipantId.equals(eventParticipantId));

        return areEqual;
    }

    @Override
    public AbstractLoader<AbstractLoader.ResponseHolder<EventDetailLoader.ResponseData>> makeLoader(Context context) {
        // Forgetting the tab set makes the first onLoadFinished for this loader treat the tabs as
        // changed, since the loaded collection never equals null.
        detailTabs = null;
        return new EventDetailLoader(context, eventId, eventParticipantId, sportId);
    }

    @Override
    public int getLoaderId() {
        // Sport and day are left out, so two argument sets with the same event and participant map
        // to the same loader id.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.EVENT_DETAIL.getId())
                .addValue(eventId)
                .addValue(eventParticipantId)
                .toHashCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that validateArguments checks, so the saved bundle can be passed
        // back to the constructor; sportId may already be the loaded event's.
        outState.putInt(ARG_DAY, day);
        outState.putInt(ARG_SPORT_ID, sportId);
        outState.putString(ARG_EVENT_PARTICIPANT_ID, eventParticipantId);
        outState.putString(ARG_EVENT_ID, eventId);
    }

    /**
     * Every key is written even when eventParticipantId is null, so the containsKey checks in
     * validateArguments still pass.
     */
    public static Bundle makeArguments(String eventId, String eventParticipantId, int sportId, int day) {
        final Bundle arguments = new Bundle();
        arguments.putInt(ARG_SPORT_ID, sportId);
        arguments.putString(ARG_EVENT_PARTICIPANT_ID, eventParticipantId);
        arguments.putString(ARG_EVENT_ID, eventId);
        arguments.putInt(ARG_DAY, day);
        return arguments;
    }


    public String getEventId() {
        return eventId;
    }

    public int getDay() {
        return day;
    }

    public int getSportId() {
        return sportId;
    }

    public String getEventParticipantId() {
        return eventParticipantId;
    }

    @Override
    public Bundle makeTabArguments(Tab tab) {
        // Per-tab arguments are built from this adapter's ids plus the given tab.
        return EventTabFragmentAdapterImpl.makeArguments(this, tab);
    }

    @Override
    public boolean onLoadFinished(ParentFragment tabFragment, AbstractLoader.ResponseHolder<EventDetailLoader.ResponseData> data) {
        // The tab requested by this load; the return value says whether it was among the tabs
        // actually loaded.
        EventEntity.DetailTabs currentTab = data.get().getTab();
        boolean refreshTabs = false;
        Collection<EventEntity.DetailTabs> tabs = data.get().getEvent().getSortedDetailTabs();
        Collection<EventEntity.DetailTabs> loadedTabes = data.get().getLoadedTabs();


        // Tabs are rebuilt only when the event's tab set differs from the last seen one and the
        // load includes COMMON. Right after makeLoader, detailTabs is null, so a load with COMMON
        // triggers initTabs and stores the set; the same set next time does not.
        if (!tabs.equals(detailTabs) && loadedTabes.contains(EventEntity.DetailTabs.COMMON)) {
            refreshTabs = true;
            detailTabs = tabs;
        }

        if (currentTab == EventEntity.DetailTabs.UPDATE || refreshTabs) {
            if (refreshTabs) {
                tabFragment.initTabs();
            }
        }
        return loadedTabes.contains(currentTab);
    }

    @Override
    public Tab getDefaultTab() {
        return EventEntity.DetailTabs.SUMMARY;
    }
}
