/*
 * Backs a participant page parent fragment, keyed by a participant id and sport id taken from a
 * Bundle. makeLoader builds a ParticipantPageHeaderLoader, and setData stores the resulting
 * ParticipantPage together with an app-links indexable holder. That page then supplies the header,
 * detail view, action bar and tab list. onLoadFinished asks the fragment to initTabs;
 * getSortedDetailTabs, makeTabArguments, fillHeaderView and fillDetailView then read the page, so
 * they need a non-null page from setData. The sport is resolved once in the constructor, after
 * validateArguments has rejected unknown sport ids.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.participant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;
import eu.ralravik.RalraVik_cz.appLinks.IndexableHolderFactory;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.ParticipantPageHeaderLoader;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragmentAdapter;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.participant.ParticipantViewFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.List;

public class ParticipantFragmentAdapterImpl implements ParentFragmentAdapter<AbstractLoader.ResponseHolder<ParticipantPage>> {
    private static final String ARG_PARTICIPANT_ID = "ARG_PARTICIPANT_ID";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private ParticipantPage participantPage;

    private final Sport sport;
    private final String participantId;
    /**
     * Built from the participant model and sport in setData, and cleared together with the page.
     */
    private AppLinksLocalIndexer.IndexableHolder indexableHolder;

    public ParticipantFragmentAdapterImpl(Bundle args) {
        validateArguments(args);
        this.participantId = args.getString(ARG_PARTICIPANT_ID);
        // validateArguments has already checked that this lookup is non-null, so later sport.getId
        // calls can rely on it.
        this.sport = Sports.getById(args.getInt(ARG_SPORT_ID));
    }

    @Override
    public Sport getSport() {
        return sport;
    }

    @Override
    public List<? extends Tab> getSortedDetailTabs() {
        // The page's tabs are filtered against the participant's current tournament stage, so DRAW
        // or TABLE can drop out.
        return ParticipantPageTabsFilter.INSTANCE.filterTabs(participantPage.getSortedDetailTabs(),
                participantPage.getParticipantModel());
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.fragment_participant_page_header;
    }

    @Override
    public AppLinksLocalIndexer.IndexableHolder getIndexableHolder() {
        return indexableHolder;
    }

    @Override
    public void fillDetailView(FragmentScrollWrapperView detailView) {
        // The view for the participant info is resolved through the dependency config for this
        // sport. It receives the context, the detail view's parent cast to ViewGroup, the detail
        // view itself and the participant model.
        Dependency.getForConfig(DependencyConfig.forSport(sport)).convertViewManagerResolver()
                .forParticipantPageInfo().getView(
                detailView.getContext(),
                (ViewGroup) detailView.getParent(),
                detailView,
                participantPage.getParticipantModel()
        );
    }

    @Override
    public void fillActionBar(ActionBarFiller actionBarFiller) {
        // A null page is tolerated here: the title becomes empty and no my-teams participant or
        // share info is set.
        if (participantPage != null) {
            actionBarFiller.setTitle(participantPage.getParticipantModel().getName());
            actionBarFiller.getButtonsManager()
                    .setMyTeamsButtonParticipant(participantPage.getParticipantModel())
                    .setShareButtonInfo(participantPage.getParticipantModel().getParticipantShareInfo());
        } else
            actionBarFiller.setTitle("");

        // The subtitle, button states, share sport id and background are applied in both branches,
        // so they depend only on the sport.
        actionBarFiller.setSubTitle("");
        actionBarFiller.getButtonsManager().setButtonState(ActionBarFiller.ButtonState.SHOW_MYTEAMS);
        actionBarFiller.getButtonsManager().setShareSportId(sport.getId());
        actionBarFiller.getButtonsManager().setButtonState(ActionBarFiller.ButtonState.SHOW_SHARE);
        actionBarFiller.setBackground(sport);

    }

    @Override
    public void clearActionBar(ActionBarFiller actionBarFiller) {
        // Undoes fillActionBar: hides both buttons, clears share info and resets the my-games
        // event and my-teams participant to null.
        actionBarFiller.getButtonsManager().setMyTeamsButtonParticipant(null);
        actionBarFiller.getButtonsManager().setMyGamesButtonEvent(null)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_MYTEAMS)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_SHARE)
                .clearShareButton();
    }

    @Override
    public View fillHeaderView(EventListAdapter.EventListSettings listSettings) {
        return ParticipantViewFiller.fillParticipantPageHeader(participantPage.getParticipantModel(), listSettings);
    }

    @Override
    public Bundle makeTabArguments(Tab tab) {
        // The participant's config factory type is passed along so each tab fragment receives it
        // in its arguments.
        return ParticipantTabFragmentAdapterImpl.makeArguments(this, tab,
                participantPage.getParticipantModel().getParticipantPageConfigFactoryType());
    }

    @Override
    public boolean onLoadFinished(ParentFragment that, AbstractLoader.ResponseHolder<ParticipantPage> dataHolder) {
        // Tabs are built from the freshly stored page, and the method always reports true.
        that.initTabs();

        return true;
    }

    @Override
    public Tab getDefaultTab() {
        return ParticipantPageTabs.RESULTS;
    }

    @Override
    public void setData(AbstractLoader.ResponseHolder<ParticipantPage> participantPage) {
        // A null holder clears both the page and the indexable holder, so hasData returns false
        // and getIndexableHolder returns null.
        if (participantPage == null) {
            this.participantPage = null;
            this.indexableHolder = null;
        } else {
            this.participantPage = participantPage.get();
            this.indexableHolder = IndexableHolderFactory.INSTANCE.createParticipantHolder(
                    this.participantPage.getParticipantModel(),
                    sport
            );
        }
    }

    @Override
    public boolean hasData() {
        return participantPage != null;
    }

    @Override
    public void validateArguments(Bundle args) {
        boolean hasParticipantId = args.containsKey(ARG_PARTICIPANT_ID);
        boolean hasSportId = args.containsKey(ARG_SPORT_ID);
        if (!hasParticipantId || !hasSportId) {
            throw new IllegalStateException("ParentFragment started with insufficient arguments! " +
                    "hasParticipantId(" + hasParticipantId + "), " +
                    "hasSportId(" + hasSportId + ")");
        }

        // The key is known to be present, so the read value is the caller's sport id, and it is
        // checked against the Sports registry.
        int sportIdCheck = args.getInt(ARG_SPORT_ID);
        if (Sports.getById(sportIdCheck) == null) {
            throw new IllegalStateException("ParentFragment started with invalid sportId '" + sportIdCheck + "'");
        }
    }


    @Override
    public boolean compareArguments(Bundle arguments) {
        String checkParticipantId = arguments.getString(ARG_PARTICIPANT_ID);
        int checkSport = arguments.getInt(ARG_SPORT_ID);
        // The participant id in the arguments must be non-null for equals; sports are compared by
        // id only.
        return checkSport == sport.getId() &&
                checkParticipantId.equals(participantId);
    }

    /**
     * Tab selection changes need no handling on this page.
     */
    @Override
    public void onTabSelected(Tab selectedTab) {

    }

    @Override
    public void onTabUnselected(Tab unselectedTab) {

    }

    @Override
    public void showHelpScreen() {

    }

    @Override
    public AbstractLoader<AbstractLoader.ResponseHolder<ParticipantPage>> makeLoader(Context context) {
        return new ParticipantPageHeaderLoader(context, participantId, sport.getId());
    }

    @Override
    public int getLoaderId() {
        // The id mixes the loader type and participant id but not the sport.
        return HashCodeBuilder.getBuilder().addValue(AbstractLoader.LoaderType.PARTICIPANT_PAGE.getId()).addValue(participantId).toHashCode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_PARTICIPANT_ID, participantId);
        outState.putInt(ARG_SPORT_ID, sport.getId());
    }

    /**
     * Writes exactly the two keys that validateArguments requires.
     */
    public static Bundle makeArguments(String participantId, int sportId) {
        Bundle args = new Bundle();
        args.putString(ARG_PARTICIPANT_ID, participantId);
        args.putInt(ARG_SPORT_ID, sportId);
        return args;
    }

    public String getParticipantId() {
        return participantId;
    }

}
