/*
 * Shows one ranking in a list with sticky headers. The ranking id, name and sport id are read in
 * onLoad and written back in onSave, and the ranking id keys both the fragment tag and the loader
 * id. onCreatePresenterLoader builds a model, a ListFragmentPresenterFactory and an
 * MVPRankingListLoader that fills them. onCreateView builds the list view the presenter draws
 * into. The adapter is kept across data updates, and taps go through RowNavigator to a player or
 * participant page.
 */
package eu.ralravik.RalraVik_cz.mvp.ranking.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.MVPRankingListLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingListActionBarPresenter;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.ranking.Participant;
import eu.ralravik.javalib.data.ranking.ParticipantType;
import eu.ralravik.javalib.data.ranking.RankingRow;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * One ranking (for example a world ranking): its lists, each under its heading, place by place. A
 * single team or player in a row opens its page.
 */
public class RankingListFragment extends MVPFragment<FragmentView<Bundle, RankingListEntity>,
        ListFragmentPresenterFactory<Bundle, RankingListEntity>> {

    /**
     * makeTag appends the ranking id to this prefix, so each ranking gets its own tag.
     */
    private static final String TAG = "tag_ranking_list_fragment_";
    private static final String ARG_RANKING_ID = "ARG_RANKING_ID";
    private static final String ARG_RANKING_NAME = "ARG_RANKING_NAME";
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";

    private String rankingId;
    private String rankingName;
    private int sportId;
    /**
     * Built in onCreateView and null before that, which getFragmentListViewProxy checks.
     */
    private StickyListFragmentViewImpl<EventListAdapter, RankingListEntity> listView;

    public static String makeTag(String rankingId) {
        return TAG + rankingId;
    }

    /**
     * Writes every key onLoad reads; only the name may be left out there.
     */
    public static Bundle makeArguments(String rankingId, String rankingName, int sportId) {
        Bundle args = new Bundle();
        args.putString(ARG_RANKING_ID, rankingId);
        args.putString(ARG_RANKING_NAME, rankingName);
        args.putInt(ARG_SPORT_ID, sportId);
        return args;
    }

    @Override
    protected void onLoad(Bundle args) {
        // Fails fast without ranking id or sport id. A missing name is allowed and then read as
        // null.
        boolean hasRankingId = args.containsKey(ARG_RANKING_ID);
        boolean hasSportId = args.containsKey(ARG_SPORT_ID);
        if (!hasRankingId || !hasSportId) {
            throw new IllegalStateException("RankingListFragment started with insufficient arguments! hasRankingId("
                    + hasRankingId + "), hasSportId(" + hasSportId + ")");
        }
        rankingId = args.getString(ARG_RANKING_ID);
        rankingName = args.getString(ARG_RANKING_NAME);
        sportId = args.getInt(ARG_SPORT_ID);
    }

    @Override
    protected void onSave(Bundle outState) {
        outState.putString(ARG_RANKING_ID, rankingId);
        outState.putString(ARG_RANKING_NAME, rankingName);
        outState.putInt(ARG_SPORT_ID, sportId);
    }

    @Override
    public boolean compareTo(Bundle args) {
        // Only the ranking id decides whether the given arguments show this same screen. Another
        // name or sport id still matches, and a null stored id never matches.
        return args != null && rankingId != null && rankingId.equals(args.getString(ARG_RANKING_ID));
    }

    @Override
    protected int getPresenterLoaderId() {
        // Built from the ranking loader type and the ranking id, so the loader id changes with the
        // ranking shown.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.RANKING.getId())
                .addValue(rankingId)
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, RankingListEntity>>> onCreatePresenterLoader() {
        FragmentModelImpl<Bundle, RankingListEntity> model = new FragmentModelImpl<>();
        // Both overloads return the same presenter, because the bar takes its title and sport from
        // the arguments, not from the loaded data.
        ActionBarPresenterFactory<Bundle, RankingListEntity> actionBarPresenterFactory = new ActionBarPresenterFactory<Bundle, RankingListEntity>() {
            @Override
            public Presenter<Bundle> make(RankingListEntity data) {
                return make();
            }

            @Override
            public Presenter<Bundle> make() {
                return makeActionBarPresenter();
            }
        };
        // The model is passed as both model and updater, so what the loader sets is what the
        // presenter shows. The entity factory carries the sport id into each loaded ranking.
        return new MVPRankingListLoader(getActivity(), rankingId,
                new ListFragmentPresenterFactory<>(new RowNavigator(), model, model, actionBarPresenterFactory),
                new RankingListEntityFactory(sportId));
    }

    private Presenter<Bundle> makeActionBarPresenter() {
        Sport sport = Sports.getById(sportId);
        // Back icon, no further option, the ranking name as title and the sport's menu name beside
        // it.
        return new StandingListActionBarPresenter(getActionBarFiller(), sport, R.drawable.ic_ab_back, false,
                rankingName, sport.getMenuName());
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        return makeActionBarPresenter();
    }

    @Override
    protected StickyListFragmentViewImpl getPresenterView() {
        return listView;
    }

    @Override
    protected boolean deliverDataBeforeAnimationStarted() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standing_list_layout, container, false);
        StickyListFragmentViewBuilder<EventListAdapter, RankingListEntity> builder = new StickyListFragmentViewBuilder<>();
        builder.setListView((StickyListHeadersListView) view.findViewById(R.id.listStandings))
                .setListAdapterFactory(new ListAdapterFactory<EventListAdapter, RankingListEntity>() {
                    @Override
                    public EventListAdapter makeAdapter(EventListAdapter oldAdapter, Context context, RankingListEntity data) {
                        // On later data the existing adapter only gets the new data provider, so
                        // the list keeps its adapter.
                        if (oldAdapter != null) {
                            oldAdapter.setDataProvider(data.getDataProvider());
                            return oldAdapter;
                        }
                        return new EventListAdapter(context, data.getDataProvider());
                    }
                });
        listView = builder.build();
        return view;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        return listView != null ? listView.getListViewProxy() : null;
    }

    private final class RowNavigator implements Navigator {
        @Override
        public void goTo(Object item, int type) {
            // Taps on anything but an event list row are ignored. So are rows whose model is not a
            // RankingRow, and taps while the activity is not an LsFragmentActivity.
            if (!(item instanceof EventListAdapter.EventListViewListable)) {
                return;
            }
            Object model = ((EventListAdapter.EventListViewListable) item).getModel();
            if (!(model instanceof RankingRow) || !(getActivity() instanceof LsFragmentActivity)) {
                return;
            }
            RankingRow row = (RankingRow) model;
            // A doubles pair has no page of its own.
            if (row.getParticipants().size() != 1) {
                return;
            }
            Participant participant = row.getParticipants().get(0);
            LsFragmentActivity activity = (LsFragmentActivity) getActivity();
            // A player opens the player page; any other participant type opens the participant
            // page, both for this screen's sport.
            if (participant.getType() == ParticipantType.PLAYER) {
                activity.getNavigation().getNavigator().showPlayerPage(participant.getId(), sportId);
            } else {
                activity.getNavigation().getNavigator().showParticipantPage(participant.getId(), sportId);
            }
        }
    }
}
