/*
 * Serves one tab of a player page. The Bundle supplies player id, tab and sport id, and the tab
 * decides which PlayerSection a PlayerPageLoader fetches. The loaded PlayerPageSectionDataProvider
 * then supplies the rows and menu. onViewReady installs a click listener that toggles career sub
 * rows and refreshes the list. Unlike the participant tab adapter, it does not force loading on
 * start or when the tab becomes visible.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.data.player.page.PlayerPageSectionDataProvider;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.LoaderType;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.loader.PlayerPageLoader;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragmentAdapter;
import eu.ralravik.RalraVik_cz.view.fragment.detail.participant.ParticipantTabEmptyScreenHandler;
import eu.ralravik.javalib.data.player.PlayerSection;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.utils.HashCodeBuilder;
import eu.ralravik.sharedlib.data.player.page.career.PlayerCareerRowModel;

import java.util.List;

public class PlayerTabFragmentAdapterImpl implements TabFragmentAdapter<ResponseHolder<PlayerPageSectionDataProvider>> {

    private static final String ARG_PLAYER_ID = "ARG_PLAYER_ID";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_TAB = "ARG_TAB";
    /**
     * Null until setData or onLoadFinished stores a provider; getDataForTab and getMenuForTab
     * dereference it, so they need data first.
     */
    private PlayerPageSectionDataProvider playerPageEntity;
    private String playerId;
    private int sportId;
    private ParticipantPageTabs tab;
    /**
     * Same label function as the participant tab adapter, so empty screens look the same on both
     * kinds of page.
     */
    private final ParticipantTabEmptyScreenHandler participantTabEmptyScreenHandler =
            new ParticipantTabEmptyScreenHandler(sportId -> Sports.getById(sportId).getTrans(2));

    public PlayerTabFragmentAdapterImpl(Bundle args) {
        validateArguments(args);
        playerId = args.getString(ARG_PLAYER_ID);
        tab = ParticipantPageTabs.getByIdent(args.getString(ARG_TAB));
        // Sport id is not enforced by validateArguments; Bundle.getInt yields 0 when the key is
        // absent.
        sportId = args.getInt(ARG_SPORT_ID);
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(eu.ralravik.javalib.tabMenu.Tab socketTab) {
        // Only the menu tab is passed, because the page tab was already fixed by the section this
        // adapter's loader requested.
        return playerPageEntity.getDataForTab(socketTab);
    }

    @Override
    public Menu getMenuForTab(eu.ralravik.javalib.tabMenu.Tab socketTab) {
        return playerPageEntity.getMenuForTab(socketTab);
    }

    @Override
    public int getTabBackground(eu.ralravik.javalib.tabMenu.Tab socketTab) {
        return R.color.white;
    }

    @Override
    public void onViewReady(final TabFragment tabFragment) {
        // tapping a career row toggles its sub rows
        tabFragment.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List items arrive wrapped in TabFragmentListableWrapper and must be unwrapped;
                // clicks on other items or on non-career models do nothing.
                Object object = parent.getAdapter().getItem(position);
                if(object instanceof TabFragmentListableWrapper) {
                    object = ((TabFragmentListableWrapper)object).getModel();
                    if(object instanceof PlayerCareerRowModel) {
                        final PlayerCareerRowModel model = ((PlayerCareerRowModel)object);
                        // The open/closed state lives in the model itself, so refreshData redraws
                        // the list with the sub rows shown or hidden.
                        model.onChangeSubRowsOpenedState();
                        tabFragment.refreshData();
                    }
                }
            }
        });
    }

    @Override
    public eu.ralravik.RalraVik_cz.view.fragment.detail.Tab getTab() {
        return tab;
    }

    @Override
    public void setData(ResponseHolder<PlayerPageSectionDataProvider> data) {
        if(data == null) {
            playerPageEntity = null;
        } else {
            playerPageEntity = data.get();
        }
    }

    @Override
    public boolean onLoadFinished(ResponseHolder<PlayerPageSectionDataProvider> data) {
        // Dereferences data directly, so a null holder must go through setData instead.
        playerPageEntity = data.get();
        return true;
    }

    @Override
    public boolean hasData() {
        return playerPageEntity != null;
    }

    @Override
    public void validateArguments(Bundle args) {
        boolean hasPlayerId = args.containsKey(ARG_PLAYER_ID);
        boolean hasTab = args.containsKey(ARG_TAB);

        boolean hasSportId = args.containsKey(ARG_SPORT_ID);

        // Only player id and tab are required; sport id presence only appears in the message.
        if (!hasPlayerId || !hasTab) {
            throw new IllegalStateException("ParentFragment started with insufficient arguments! " +
                    "hasPlayerId(" + hasPlayerId + "), " +
                    "hasTab(" + hasTab + "), " +
                    "hasSportId(" + hasSportId + ")"
            );
        }

    }

    @Override
    public boolean compareArguments(Bundle args) {
        String newPlayerId = args.getString(ARG_PLAYER_ID);
        ParticipantPageTabs newTab = ParticipantPageTabs.getByIdent(args.getString(ARG_TAB));
        // Compares tab and player id only; a change of sport id alone does not count as different
        // arguments.
        return newTab.equals(tab) && newPlayerId.equals(playerId);
    }

    @Override
    public AbstractLoader<ResponseHolder<PlayerPageSectionDataProvider>> makeLoader(Context context) {
        PlayerSection section;
        // Maps the page tab to a PlayerSection, for example PLAYER_CAREER to CAREER. Any tab not
        // listed, such as FIXTURES, gives a null section.
        switch (tab) {
            case PLAYER_MATCHES:
                section = PlayerSection.MATCHES;
                break;
            case PLAYER_CAREER:
                section = PlayerSection.CAREER;
                break;
            case TRANSFERS:
                section = PlayerSection.TRANSFERS;
                break;
            default:
                section = null;
                break;
        }
        return new PlayerPageLoader(context, playerId, section, 0, sportId);
    }

    @Override
    public int getLoaderId() {
        // Same two values as the parent adapter's loader id, so the id does not vary with the tab.
        return HashCodeBuilder.getBuilder()
                .addValue(LoaderType.PLAYER_PAGE.getId())
                .addValue(playerId)
                .toHashCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_PLAYER_ID, playerId);
        // Saves the tab by its ident string so the constructor can decode it with getByIdent after
        // a restore.
        outState.putString(ARG_TAB, tab.getIdent());
        outState.putInt(ARG_SPORT_ID, sportId);
    }

    /**
     * Copies player id and sport id from the parent adapter, so each tab loads data for the same
     * player and sport as the header.
     */
    public static Bundle makeArguments(PlayerFragmentAdapterImpl adapter, eu.ralravik.RalraVik_cz.view.fragment.detail.Tab tab) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PLAYER_ID, adapter.getPlayerId());
        bundle.putString(ARG_TAB, tab.getIdent());
        bundle.putInt(ARG_SPORT_ID, adapter.getSport().getId());
        return bundle;
    }

    @Override
    public void handleEmptyScreen(boolean hasData, View layout, EmptyScreenBuilder emptyScreenBuilder, EmptyScreenManager emptyScreenManager) {
        participantTabEmptyScreenHandler.handle(sportId, tab, hasData, layout, emptyScreenBuilder, emptyScreenManager);
    }

    /**
     * Returning false here and in forceLoadDataOnStart leaves it to the fragment when this tab
     * reloads.
     */
    @Override
    public boolean canForceLoadLoaderOnBecomeVisible() {
        return false;
    }

    @Override
    public boolean forceLoadDataOnStart() {
        return false;
    }

    @Override
    public int getDay() {
        return 0;
    }
}
