/*
 * Drives the parent fragment of a player page. From a Bundle holding player id and sport id it
 * builds a PlayerPageHeaderLoader, and the loaded PlayerPageEntity then fills the header, detail
 * view, action bar and list of tabs. Tab fragments get their arguments from
 * PlayerTabFragmentAdapterImpl.makeArguments, which reads this adapter's player id and sport.
 * setData sets playerPage and indexableHolder together, so both are null or both are set.
 * fillActionBar handles missing data; getSortedDetailTabs, fillDetailView and fillHeaderView
 * dereference playerPage and assume data has been set.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;
import eu.ralravik.RalraVik_cz.appLinks.IndexableHolderFactory;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.data.player.page.PlayerPageEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.LoaderType;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.loader.PlayerPageHeaderLoader;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragmentAdapter;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantViewFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.List;

public class PlayerFragmentAdapterImpl implements ParentFragmentAdapter<ResponseHolder<PlayerPageEntity>> {

    private static final String ARG_PLAYER_ID = "ARG_PLAYER_ID";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    /**
     * Resolved once in the constructor; validateArguments rejects sport ids for which
     * Sports.getById returns null, so this is never null.
     */
    private final Sport sport;
    private PlayerPageEntity playerPage;
    private final String playerId;
    /**
     * Built from the player model and sport in setData and cleared with the page;
     * getIndexableHolder returns null until data arrives.
     */
    private AppLinksLocalIndexer.IndexableHolder indexableHolder;

    public PlayerFragmentAdapterImpl(Bundle args) {
        // Must run before Sports.getById below so that an unknown sport id fails here with a clear
        // message.
        validateArguments(args);
        playerId = args.getString(ARG_PLAYER_ID);
        sport = Sports.getById(args.getInt(ARG_SPORT_ID));
    }

    @Override
    public Sport getSport() {
        return sport;
    }

    @Override
    public List<? extends eu.ralravik.RalraVik_cz.view.fragment.detail.Tab> getSortedDetailTabs() {
        // Tab order comes from the loaded entity, so tabs can only be listed after setData has
        // stored a page.
        return playerPage.getSortedDetailTabs();
    }

    @Override
    public AppLinksLocalIndexer.IndexableHolder getIndexableHolder() {
        return indexableHolder;
    }

    @Override
    public void fillDetailView(FragmentScrollWrapperView detailView) {
        // The resolver is chosen per sport, so the player info view can differ by sport; the
        // detail view's parent is passed in as its container.
        DependencyResolver dependencyResolver = Dependency.getForConfig(DependencyConfig.forSport(sport));
        dependencyResolver.convertViewManagerResolver()
                .forPlayerPageInfo()
                .getView(detailView.getContext(), (ViewGroup) detailView.getParent(), detailView, playerPage.getPlayerModel());
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.fragment_player_page_header;
    }

    @Override
    public void fillActionBar(ActionBarFiller actionBarFiller) {
        // Without data, the title is blank and no share info is set, but sport id, share button
        // state and background are still applied below.
        if(playerPage != null) {
            actionBarFiller.setTitle(playerPage.getPlayerModel().getName());
            actionBarFiller.getButtonsManager().setShareButtonInfo(playerPage.getPlayerModel().getPlayerShareInfo());
        } else {
            actionBarFiller.setTitle("");
        }
        actionBarFiller.setSubTitle("");
        actionBarFiller.getButtonsManager().setShareSportId(sport.getId());
        actionBarFiller.getButtonsManager().setButtonState(ActionBarFiller.ButtonState.SHOW_SHARE);
        actionBarFiller.setBackground(sport);
    }

    @Override
    public void clearActionBar(ActionBarFiller actionBarFiller) {
        // Undoes fillActionBar by removing the my-games event, hiding the my-teams and share
        // buttons and clearing share info; each call in the chain returns an object that supports
        // the next call.
        actionBarFiller.getButtonsManager().setMyGamesButtonEvent(null).setButtonState(ActionBarFiller.ButtonState.HIDE_MYTEAMS)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_SHARE).clearShareButton();
    }

    @Override
    public View fillHeaderView(EventListAdapter.EventListSettings settings) {
        return ParticipantViewFiller.fillParticipantPageHeader(playerPage.getPlayerModel(), settings);
    }

    @Override
    public Bundle makeTabArguments(eu.ralravik.RalraVik_cz.view.fragment.detail.Tab tab) {
        // The tab adapter copies player id and sport id out of this adapter, so both adapters
        // describe the same player.
        return PlayerTabFragmentAdapterImpl.makeArguments(this, tab);
    }

    @Override
    public boolean onLoadFinished(ParentFragment parentFragment, ResponseHolder<PlayerPageEntity> data) {
        // Stores nothing itself; playerPage is set only through setData. Always returns true after
        // building the tabs.
        parentFragment.initTabs();
        return true;
    }

    @Override
    public eu.ralravik.RalraVik_cz.view.fragment.detail.Tab getDefaultTab() {
        // Maps to PlayerSection.MATCHES in the tab adapter's makeLoader.
        return ParticipantPageTabs.PLAYER_MATCHES;
    }

    @Override
    public void setData(ResponseHolder<PlayerPageEntity> data) {
        if(data == null) {
            playerPage = null;
            indexableHolder = null;
        } else {
            playerPage = data.get();
            indexableHolder = IndexableHolderFactory.INSTANCE.createPlayerHolder(
                    playerPage.getPlayerModel(),
                    sport
            );
        }
    }

    @Override
    public boolean hasData() {
        return playerPage != null;
    }

    @Override
    public void validateArguments(Bundle args) {
        boolean hasPlayerId = args.containsKey(ARG_PLAYER_ID);
        boolean hasSportId = args.containsKey(ARG_SPORT_ID);


        // Both keys are required; then the sport id must resolve through Sports.getById, or a
        // second exception names the bad id.
        if (!hasPlayerId || !hasSportId) {
            throw new IllegalStateException("ParentFragment started with insufficient arguments! " +
                    "hasPlayerId(" + hasPlayerId + "), " +
                    "hasSportId(" + hasSportId + ")");
        } else {
            int sportId = args.getInt(ARG_SPORT_ID);
            Sport sport = Sports.getById(sportId);
            if(sport == null) {
                throw new IllegalStateException("ParentFragment started with invalid sportId '" + sportId + "'");
            }
        }
    }

    @Override
    public boolean compareArguments(Bundle args) {
        String newPlayerId = args.getString(ARG_PLAYER_ID);
        int sportId = args.getInt(ARG_SPORT_ID);
        // Matches on both sport id and player id, so the same player under another sport counts as
        // different arguments.
        return sportId == sport.getId() && newPlayerId.equals(playerId);
    }

    @Override
    public void showHelpScreen() {

    }

    @Override
    public AbstractLoader<ResponseHolder<PlayerPageEntity>>  makeLoader(Context context) {
        return new PlayerPageHeaderLoader(context, playerId, sport.getId());
    }

    @Override
    public int getLoaderId() {
        // The tab adapter builds its loader id from the same two values, the PLAYER_PAGE type and
        // the player id.
        return HashCodeBuilder.getBuilder()
                .addValue(LoaderType.PLAYER_PAGE.getId())
                .addValue(playerId)
                .toHashCode();
    }

    @Override
    public void onTabSelected(eu.ralravik.RalraVik_cz.view.fragment.detail.Tab newTab) {

    }

    @Override
    public void onTabUnselected(eu.ralravik.RalraVik_cz.view.fragment.detail.Tab oldTab) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that makeArguments builds, so the restored Bundle passes
        // validateArguments again.
        outState.putString(ARG_PLAYER_ID, playerId);
        outState.putInt(ARG_SPORT_ID, sport.getId());
    }

    /**
     * Builds the arguments this adapter's constructor expects; the sport id should be one that
     * Sports.getById resolves, or validation will throw.
     */
    public static Bundle makeArguments(String playerId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PLAYER_ID, playerId);
        bundle.putInt(ARG_SPORT_ID, sportId);
        return bundle;
    }

    /**
     * Read by PlayerTabFragmentAdapterImpl.makeArguments when building arguments for each tab.
     */
    public String getPlayerId() {
        return this.playerId;
    }
}
