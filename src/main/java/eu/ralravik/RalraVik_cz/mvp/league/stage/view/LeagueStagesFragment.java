/*
 * Shows the stages of a league for one sport, day and tournament template as a sticky-header list,
 * built on the MVP fragment base. Arguments travel packed in one nested bundle: onLoad unpacks
 * them, onSave writes them back, and makeArguments produces the same layout for callers.
 * onCreatePresenterLoader builds the action-bar presenter factory, the navigator and the list
 * presenter factory, then asks the sport's loader factory for the loader. getActionBarPresenter
 * depends on that factory, so it can only work after the loader has been created. onCreateView
 * builds the list view returned by getPresenterView and getFragmentListViewProxy, while
 * navigatorManager follows the attach and detach calls.
 */
package eu.ralravik.RalraVik_cz.mvp.league.stage.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;
import eu.ralravik.javalib.utils.HashCodeBuilder;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class LeagueStagesFragment
        extends MVPFragment<FragmentView<Bundle, EventListEntity>, ListFragmentPresenterFactory<Bundle, EventListEntity>> {

    /**
     * Prefix for fragment tags; makeTag appends the command, so "abc" gives
     * "tag_league_stages_fragment_abc".
     */
    private static final String TAG = "tag_league_stages_fragment_";

    /**
     * Key under which all arguments sit as one nested bundle, in the bundles used by
     * makeArguments, onSave and onLoad.
     */
    private static final String ARG_FRAGMENT_ARGUMENTS = "ARG_FRAGMENT_ARGUMENTS";

    /**
     * Static, so all instances share the factory that packs, unpacks and compares the argument
     * holder.
     */
    private static final LeagueStagesFragmentArgumentsFactory leagueStagesFragmentArgumentsFactory = new LeagueStagesFragmentArgumentsFactory();

    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);

    /**
     * Set by onLoad. The loader id, loader creation, view creation, onSave and compareTo all
     * dereference it, so onLoad has to run before any of them.
     */
    private LeagueStagesFragmentArguments leagueStagesFragmentArguments;

    private StickyListFragmentViewImpl<EventListAdapter, EventListEntity> leagueStagesView;

    /**
     * Null until onCreatePresenterLoader assigns it.
     */
    private ActionBarPresenterFactory<Bundle, EventListEntity> actionBarPresenterFactory;

    @Override
    protected int getPresenterLoaderId() {
        // Mixes the event-list loader type with sport, day and tournament template. Fragments
        // showing the same three values therefore get the same loader id, and changing any of them
        // yields a different id unless the hashes collide.
        return HashCodeBuilder
                .getBuilder()
                .addValue(AbstractLoader.LoaderType.EVENT_LIST_MATCHES.getId())
                .addValue(leagueStagesFragmentArguments.getSportId())
                .addValue(leagueStagesFragmentArguments.getDay())
                .addValue(leagueStagesFragmentArguments.getTournamentTeplateId())
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> onCreatePresenterLoader() {

        int day = leagueStagesFragmentArguments.getDay();
        String tournamentTemplateId = leagueStagesFragmentArguments.getTournamentTeplateId();
        int sportId = leagueStagesFragmentArguments.getSportId();
        // The value from getTemplateId is held as countryId and passed to the navigator in its
        // templateId slot.
        String countryId = leagueStagesFragmentArguments.getTemplateId();
        ActionBarTitleResolver actionBarTitleResolver = Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId))).getActionBarTitleResolver();
        // The action-bar filler is read once here, when the loader is created, and kept inside the
        // factory.
        actionBarPresenterFactory = new ActionBarPresenterFactoryImpl(tournamentTemplateId, day, getActionBarFiller(), sportId, actionBarTitleResolver);

        // The fragment navigator and base activity are taken at loader creation, so the fragment
        // must already be attached to its activity.
        LeagueStagesNavigator navigator = new LeagueStagesNavigator(sportId, day, countryId,
                navigatorManager.getNavigator(), getBaseActivity());

        // One FragmentModelImpl instance fills both model parameters of the presenter factory.
        FragmentModelImpl<Bundle, EventListEntity> tmpModel = new FragmentModelImpl<>();
        ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory = new ListFragmentPresenterFactory<>(
                navigator, tmpModel, tmpModel, actionBarPresenterFactory
        );

        // The odds setting is read once and passed to the loader factory as a plain boolean, so a
        // later change only takes effect when a new loader is created.
        boolean needFlags = Settings.INSTANCE.getBool(Settings.Keys.ODDS_IN_LIST);

        // The loader's response holds the presenter factory built above, not raw list data, and
        // the sport decides which loader factory makes it.
        return Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(sportId)))
                .getLoaderFactoryResolver()
                .getLeagueStageLoaderFactory()
                .make(getActivity(), sportId, day, presenterFactory, needFlags);
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        return actionBarPresenterFactory.make();
    }

    @Override
    protected StickyListFragmentViewImpl getPresenterView() {
        return leagueStagesView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        navigatorManager.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        navigatorManager.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_league_stages_layout, container, false);

        // The row converter is chosen per sport, using the sport id from the fragment arguments.
        ConvertViewManager<RaceStageModel> convertViewManager = Dependency
                .getForConfig(DependencyConfig.forSport(Sports.getById(leagueStagesFragmentArguments.getSportId())))
                .convertViewManagerResolver()
                .forEventListLeagueStage();

        StickyListFragmentViewBuilder<EventListAdapter, EventListEntity> leagueStagesViewBuilder = new StickyListFragmentViewBuilder<>();
        leagueStagesViewBuilder
                .setListView((StickyListHeadersListView) view.findViewById(R.id.listLeagueStages))
                .setListAdapterFactory(new EventListAdapterFactory(leagueStagesFragmentArguments.getTournamentTeplateId(), convertViewManager));
        leagueStagesView = leagueStagesViewBuilder.build();

        return view;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Returns null before onCreateView has built the list view.
        return leagueStagesView != null ? leagueStagesView.getListViewProxy() : null;
    }

    @Override
    public void onLoad(Bundle args) {
        // Reads the nested holder that makeArguments or onSave placed under
        // ARG_FRAGMENT_ARGUMENTS.
        Bundle bundleArgumentsHolder = args.getBundle(ARG_FRAGMENT_ARGUMENTS);
        leagueStagesFragmentArguments = leagueStagesFragmentArgumentsFactory.makeArguments(bundleArgumentsHolder);
    }

    @Override
    protected void onSave(Bundle outState) {
        Bundle bundleArgumentsHolder = new Bundle();
        outState.putBundle(ARG_FRAGMENT_ARGUMENTS, bundleArgumentsHolder);
        leagueStagesFragmentArgumentsFactory.saveToHolder(leagueStagesFragmentArguments, bundleArgumentsHolder);
    }

    public static String makeTag(String command) {
        return TAG + command;
    }

    /**
     * Produces the layout onLoad expects, with the four values packed by the shared factory into
     * one nested holder.
     */
    public static Bundle makeArguments(int sportId, int day, String tournamentTemplateId, String countryId) {
        Bundle bundleArgumentsHolder = new Bundle();

        bundleArgumentsHolder.putBundle(
                ARG_FRAGMENT_ARGUMENTS,
                leagueStagesFragmentArgumentsFactory.makeArgumentsHolder(sportId, day, tournamentTemplateId, countryId));

        return bundleArgumentsHolder;
    }

    @Override
    public boolean compareTo(Bundle bundle) {
        // Delegates the comparison between the loaded arguments and the given bundle to the shared
        // factory, so leagueStagesFragmentArguments must already be set.
        return leagueStagesFragmentArgumentsFactory.compare(leagueStagesFragmentArguments, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean deliverDataBeforeAnimationStarted() {
        return true;
    }
}
