/*
 * Shows a sticky-header list of leagues for one sport and day. The sport id and day travel in a
 * nested Bundle: makeArguments builds it, onLoad reads it into leagueListFragmentArguments, and
 * onSave writes it back. onCreatePresenterLoader uses PresenterLoaderFactory to build the action
 * bar factory, a LeagueListNavigator and the data loader. onCreateView builds the list view, empty
 * screen and adapter factory. getPresenterLoaderId, onCreatePresenterLoader and onCreateView all
 * read leagueListFragmentArguments, so onLoad must run before any of them. getActionBarPresenter
 * reads the factory that onCreatePresenterLoader stores, so it must run after that.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.HelpScreenHelper;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManagerImpl;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.utils.HashCodeBuilder;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.sharedlib.config.ConfigResolver;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LeagueListFragment extends MVPFragment<FragmentView<Bundle, EventListEntity>
        , ListFragmentPresenterFactory<Bundle, EventListEntity>> {


	private static final String TAG = "tag_leagues_fragment";
	private static final String ARG_FRAGMENT_ARGUMENTS = "ARG_FRAGMENT_ARGUMENTS";
	/**
	 * Shared by all instances and by the static makeArguments, so the key layout it writes matches
	 * what onLoad reads back.
	 */
	private static final LeagueListFragmentArgumentsFactory leagueListFragmentArgumentsFactory = new LeagueListFragmentArgumentsFactory();

	private final PresenterLoaderFactory presenterLoaderFactory = new PresenterLoaderFactory();


	/**
	 * Null until onCreateView runs, which is why getFragmentListViewProxy checks it.
	 */
	private StickyListFragmentViewImpl<EventListAdapter, EventListEntity> leaguesView;
	/**
	 * Assigned only in onCreatePresenterLoader. The same instance goes both into the loader and to
	 * getActionBarPresenter.
	 */
	private ActionBarPresenterFactory<Bundle, EventListEntity> actionBarPresenterFactory;
	private LeagueListFragmentArguments leagueListFragmentArguments;
	/**
	 * Wraps this fragment. Its navigator is what LeagueListNavigator pushes new screens onto.
	 */
	private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);

	@Override
	protected boolean deliverDataBeforeAnimationStarted() {
		return true;
	}

	@Override
	protected int getPresenterLoaderId() {
		// The id is built from the loader type, the sport id and the day, so switching sport or
		// day changes it and a different loader is used for the new list.
		return HashCodeBuilder.getBuilder()
				.addValue(AbstractLoader.LoaderType.EVENT_LIST_MATCHES.getId())
				.addValue(leagueListFragmentArguments.getSportId())
				.addValue(leagueListFragmentArguments.getDay())
				.toHashCode();
	}

	@Override
	protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> onCreatePresenterLoader() {
		int sportId = leagueListFragmentArguments.getSportId();
		int day = leagueListFragmentArguments.getDay();
		// Stored in a field before the loader is made, so getActionBarPresenter can later build
		// from the same factory the loader received.
		actionBarPresenterFactory = presenterLoaderFactory.makeActionBarFactory(
				sportId,
				day,
				getActionBarFiller()
		);


		return presenterLoaderFactory.makePresenterLoader(
				getActivity(),
				sportId,
				day,
				actionBarPresenterFactory,
				presenterLoaderFactory.makeLeagueListNavigator(
						getBaseActivity(),
						sportId,
						day,
						navigatorManager.getNavigator()
				)
		);
	}

	@Override
	protected Presenter<?> getActionBarPresenter() {
		// Throws NullPointerException if called before onCreatePresenterLoader, since the field is
		// only set there.
		return actionBarPresenterFactory.make();
	}

	@Override
	protected StickyListFragmentViewImpl getPresenterView() {
		return leaguesView;
	}

	@Override
	public void onLoad(Bundle savedInstanceState) {
		// The arguments sit one level down under ARG_FRAGMENT_ARGUMENTS, as written by
		// makeArguments or onSave. makeArguments throws IllegalStateException when sport id or day
		// is absent.
		Bundle argumentsBundle = savedInstanceState.getBundle(ARG_FRAGMENT_ARGUMENTS);
		leagueListFragmentArguments = leagueListFragmentArgumentsFactory.makeArguments(argumentsBundle);
	}

	@Override
	protected void onSave(Bundle savedInstanceState) {
		Bundle argumentsBundle = new Bundle();
		// putBundle keeps a reference to argumentsBundle, so filling it afterwards still lands in
		// savedInstanceState.
		savedInstanceState.putBundle(ARG_FRAGMENT_ARGUMENTS, argumentsBundle);
		leagueListFragmentArgumentsFactory.saveToHolder(
				leagueListFragmentArguments,
				argumentsBundle
		);
	}






	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Startup help appears only when the host is an EventListActivity that allows it and this
		// fragment is visible. Any other host never shows it.
		if(getBaseActivity() instanceof EventListActivity && ((EventListActivity) getBaseActivity()).canShowHelpScreen() && isVisibleToUser()) {
			HelpScreenHelper.showStartupHelpScreens();
		}
	}

	@Override
	protected FragmentListViewProxy getFragmentListViewProxy() {
		// Returns null before onCreateView, when no list view exists yet.
		if(leaguesView!=null){
			return leaguesView.getListViewProxy();
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_league_layout, container, false);

		StickyListFragmentViewBuilder<EventListAdapter, EventListEntity> builderViewFragment = new StickyListFragmentViewBuilder<>();

		// The resolved Sport chooses the empty-screen image and is handed to the adapter factory.
		final Sport sport = Sports.getById(leagueListFragmentArguments.getSportId());

		View emptyView = view.findViewById(R.id.empty_screen_layout);
		// This one builder serves both the empty-screen manager and the adapter factory, so they
		// share its image and day-change listener.
		EmptyScreenBuilder emptyScreenBuilder = new EmptyScreenBuilder(
				ServerTime.getInstance(),
				ConfigResolver.getInstance(),
				new IconResourceResolverFactory()
		).setImageFrom(sport.getId())
				.setOnDayChangeListener(new EmptyScreenManager.OnDayChangeListener() {
					@Override
					public void onDayChange(int change) {
						// A day change from the empty screen is dropped unless the activity is an
						// EventListActivity. For example, a change of +1 reaches changeDay(1) only
						// there.
						if(!(getActivity() instanceof EventListActivity)) {
							return;
						}
						((EventListActivity) getActivity()).changeDay(change);
					}
				});

		EmptyScreenHolder emptyScreenHolder = new EmptyScreenHolder(emptyView);
		EmptyScreenManagerImpl emptyScreenManager = new EmptyScreenManagerImpl(emptyScreenHolder, emptyScreenBuilder, new EmptyScreenHolderFiller());
		builderViewFragment.setEmptyScreenManager(emptyScreenManager);
		builderViewFragment.setListView((StickyListHeadersListView) view.findViewById(R.id.listLeagues))
				.setListAdapterFactory(new LeagueListAdapterFactory(
						leagueListFragmentArguments.getDay(),
						sport,
						emptyScreenBuilder
				));
		// Built only after the empty-screen manager, list view and adapter factory are set,
		// because build takes them from the builder.
		leaguesView = builderViewFragment.build();

		return view;
	}

	/* static */

	public static Bundle makeArguments(int sportId, int day) {
		// Uses the same nested layout under ARG_FRAGMENT_ARGUMENTS that onLoad expects.
		Bundle args = new Bundle();
		args.putBundle(
				ARG_FRAGMENT_ARGUMENTS,
				leagueListFragmentArgumentsFactory.makeArgumentsHolder(sportId, day)
		);
		return args;
	}

	public static String makeTag() {
		// One fixed tag for every sport and day.
		return TAG;
	}


}
