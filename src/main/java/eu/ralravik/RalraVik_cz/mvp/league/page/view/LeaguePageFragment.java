/*
 * Shows one tournament stage's league page: a header with season and stage pickers, a tab menu for
 * standings, results and fixtures, and the list under it. onCreate reads the sport and stage ids
 * from the arguments, derives a loader id, and builds the loader callback and the menu data
 * provider; onCreateView binds the views and starts the menu presenter. After each new loader
 * starts, its first result fills the action bar, the header and the archive pickers, and every
 * result passes the active section's data to the menu provider. Tab switches and footer taps
 * change activeSection or pageBySection and restart the same loader, whose createLoader reads both
 * fields. Picking an archive entry opens another instance of this fragment for that stage.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;
import eu.ralravik.RalraVik_cz.appLinks.IndexableHolderFactory;
import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.data.StandingEntity;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.league.page.LeaguePageLoader;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.EventListEntityDataProvider;
import eu.ralravik.RalraVik_cz.mvp.league.page.model.StandingEntityDataProvider;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MenuViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.RightPaneFragmentWithTabMenu;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManagerImpl;
import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.league.page.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageHeaderModelImpl;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageMenuDataProvider;
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.mvp.league.page.model.MenuFactoryImpl;
import eu.ralravik.javalib.mvp.league.page.model.archive.ArchiveHolder;
import eu.ralravik.javalib.mvp.league.page.model.archive.ArchiveHolderFactory;
import eu.ralravik.javalib.mvp.league.page.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.page.presenter.LeaguePageHeaderPresenter;
import eu.ralravik.javalib.mvp.menu.model.MenuModelImpl;
import eu.ralravik.javalib.mvp.menu.model.MenuModelUpdater;
import eu.ralravik.javalib.mvp.menu.presenter.MenuPresenterImpl;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.tabMenu.tools.MenuOpenPathValidatorImpl;
import eu.ralravik.javalib.utils.HashCodeBuilder;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.leagueArchive.HistoryStage;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LeaguePageFragment
		extends LsFragment
		implements ListViewDialogFragment.ListViewDialogStateListener<HistoryStage>, RightPaneFragmentWithTabMenu {

	/**
	 * Prefix only; getTag appends the stage id, so stage "abc" gets the tag
	 * "tag_league_page_fragmentabc" and each stage's fragment is told apart.
	 */
	private static final String TAG = "tag_league_page_fragment";

	/**
	 * Bundle keys shared by makeArguments, onSaveInstanceState, compareTo and the presenter state
	 * lookup.
	 */
	private static final String ARG_ACTIVE_SECTION = "ARG_ACTIVE_SECTION";
	private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
	private static final String ARG_TOURNAMENT_STAGE_ID = "ARG_TOURNAMENT_STAGE_ID";
	private static final String ARG_PRESENTER_STATE = "ARG_PRESENTER_STATE";

	/**
	 * Bound to the host activity in onAttach and released in onDetach; used to open a fragment for
	 * another stage.
	 */
	private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);

	/**
	 * Receives the league's header data once per loader callback, when the menu data is first set.
	 */
	AppLinksLocalIndexer appLinksLocalIndexer;

	/**
	 * Created lazily by getActionBarModel; league name and template id are filled in after the
	 * first load.
	 */
	private ActionBarModelImpl actionBarModel;
	@Override
	protected FragmentListViewProxy getFragmentListViewProxy() {
		return null;
	}

	@Override
	protected void onSetActionBar() {
		SportActivity act = getBaseActivity();
		if (act == null) return;
		if (act.actionBarAccessPermitted(this)) {
			act.setShareButtonDetailViewParent((ViewGroup) getView());
			getActionBarPresenter().onLoad(null);
		}
	}

	@Override
	protected void cleanActionBar() {
		// Saves with a null state; the presenter is created first if it does not exist yet.
		getActionBarPresenter().onSave(null);
	}

	/**
	 * Built on first use by getActionBarPresenter, which needs tournamentStageId and so must run
	 * after onCreate.
	 */
	private Presenter<Bundle> leagueActionBarPresenter;

	private Presenter<Bundle> getActionBarPresenter() {
		initActionBar();
		return leagueActionBarPresenter;
	}

	private int sportId;

	private String tournamentStageId;

	/**
	 * Fields stay null until ButterKnife binds them in onCreateView, so headerHeightProvider must
	 * not be queried before then.
	 */
	private ViewHolder viewHolder = new ViewHolder();

	/**
	 * 1 when the standing has a TABLE tab, 2 otherwise; it starts at 0, which getStandingTabTitle
	 * treats like 2.
	 */
	private int standingInfo;
	/**
	 * Restored from saved state or defaulting to STANDINGS; createLoader, the footer handler and
	 * onLoadFinished all read it.
	 */
	private Section activeSection;

	/**
	 * Created in onCreateView only if missing, so it outlives view recreation; it gets its data
	 * provider on the first load.
	 */
	private MenuModelUpdater<Tab, List<? extends ViewFiller.ViewFill>> menuModel;

	private LeaguePageModel leaguePageModel;

	/**
	 * Requested page per section, with a missing entry meaning page 0; entries are kept across tab
	 * switches, so returning to a section reloads its last requested page.
	 */
	private Map<Section, Integer> pageBySection;

	/**
	 * Wraps loaderCallback; every restartLoader call in this class passes it.
	 */
	private LoaderManagerProxy<AbstractLoader.ResponseHolder<LeaguePageEntity>> loaderManagerProxy;

	private LeaguePageLoaderCallback<LeaguePageEntity> loaderCallback;
	private LeaguePageMenuDataProvider<List<? extends ViewFiller.ViewFill>> leaguePageMenuDataProvider;

	@Override
	protected LoaderManagerProxy getLoaderManagerProxy() {
		return loaderManagerProxy;
	}

	private Presenter<Bundle> presenter;

	private Tab standingsTab;

	/**
	 * Same for every section of one stage, so switching tabs restarts the existing loader instead
	 * of adding one.
	 */
	private int loaderId;

	public static String getTag(String tournamentStageId) {
		return TAG + tournamentStageId;
	}

	public static Bundle makeArguments(int sportId, String tournamentStageId) {
		Bundle args = new Bundle();
		args.putInt(ARG_SPORT_ID, sportId);
		args.putString(ARG_TOURNAMENT_STAGE_ID, tournamentStageId);
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// Both ids are required; a missing one throws before any state is built.
		boolean hasSportId = args.containsKey(ARG_SPORT_ID);
		boolean hasStageId = args.containsKey(ARG_TOURNAMENT_STAGE_ID);

		if (!hasSportId || !hasStageId) {
			throw new IllegalStateException("LeaguePageFragment started with insufficient arguments!" +
					"hasSportId(" + hasSportId + "),hasStageId(" + hasStageId + ")");
		}

		sportId = args.getInt(ARG_SPORT_ID);
		tournamentStageId = args.getString(ARG_TOURNAMENT_STAGE_ID);

		// Hash of the STANDINGS loader type id and the stage id.
		loaderId = HashCodeBuilder.getBuilder()
				.addValue(AbstractLoader.LoaderType.STANDINGS.getId())
				.addValue(tournamentStageId)
				.toHashCode();

		pageBySection = new HashMap<>();

		if (savedInstanceState != null) {
			activeSection = (Section) savedInstanceState.getSerializable(ARG_ACTIVE_SECTION);
		} else {
			activeSection = Section.STANDINGS;
		}

		// Must run here, before onCreateView and onResume, which use loaderCallback and
		// loaderManagerProxy.
		initLoader();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the spinner until the callback holds a result, e.g. on the first resume before the
		// loader delivers.
		if (!loaderCallback.hasData()) {
			showLoading();
		}
	}

	private void initActionBar() {
		if (leagueActionBarPresenter != null) {
			return;
		}
		// The share URL is derived from the stage id.
		leagueActionBarPresenter = new ActionBarPresenter<>(getActionBarModel(), getActionBarFiller(),
				new LeaguePageShareInfoImpl().getSharedUrl(tournamentStageId));
	}

	private ActionBarModelImpl getActionBarModel() {
		if (actionBarModel == null) {
			// Needs an attached activity, since it reads its two-pane flag.
			actionBarModel = new ActionBarModelImpl(getBaseActivity().isTwoPane(), R.drawable.ic_ab_back, Sports.getById(sportId));
		}
		return actionBarModel;
	}

	/**
	 * Returns measured heights, which are only meaningful after layout; the list adapter factory
	 * and the scroll wrapper both use it.
	 */
	private ListAdapterFactoryImpl.HeaderHeightProvider headerHeightProvider =
			new ListAdapterFactoryImpl.HeaderHeightProvider() {
				@Override
				public int getHeaderHeight() {
					return viewHolder.headerContainer.getMeasuredHeight();
				}

				@Override
				public int getMenuHeight() {
					return viewHolder.menuView.getMeasuredHeight();
				}
			};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.fragment_league_page_layout, container, false);

		// Binding must come before initMenu, which reads the bound views.
		ButterKnife.bind(viewHolder, rootView);

		initMenu();

		DrawMatchPointerListener listener = new DrawMatchPointerListener(viewHolder.tabsContentView);

		View emptyScreenLayout = rootView.findViewById(R.id.empty_screen_layout);
		ServerTime serverTime = ServerTime.getInstance();
		EmptyScreenBuilder emptyScreenBuilder = new EmptyScreenBuilder(serverTime, ConfigResolver.getInstance(),
				new IconResourceResolverFactory());
		Sport sport = Sports.getById(sportId);
		// Uses the parent sport's image when the sport has a parent, else its own.
		emptyScreenBuilder.setImageFrom(sport.getParentSport() != null ? sport.getParentSport().getId() : sport.getId());
		emptyScreenBuilder.setEmptyTextMessage(Sports.getById(sportId).getTrans(2));

		EmptyScreenHolder emptyScreenHolder = new EmptyScreenHolder(emptyScreenLayout);

		viewHolder.tabsContentView.setEmptyScreenManager(new EmptyScreenManagerImpl(emptyScreenHolder,emptyScreenBuilder,new EmptyScreenHolderFiller()));

		ListAdapterFactory factory = new ListAdapterFactoryImpl(
				sportId, headerHeightProvider, listener);
		viewHolder.tabsContentView.setListAdapterFactory(factory);
		viewHolder.tabsContentView.setOnItemClickListener(
				new ContentViewOnItemClickListener(new ContentViewOnItemClickListener.AppendMore() {
			@Override
			public void onFooterClicked() {
				// load the next page of the active section
				int page = pageBySection.containsKey(activeSection) ? pageBySection.get(activeSection) : 0;
				pageBySection.put(activeSection, ++page);
				getLoaderManager().restartLoader(loaderId, null, loaderManagerProxy);
			}
		}));

		if (menuModel == null) {
			menuModel = new MenuModelImpl<>();
		}

		MenuOpenPathValidatorImpl validator = new MenuOpenPathValidatorImpl();

		// Links the tab menu view and the content list through the shared menu model.
		presenter = new MenuPresenterImpl<>(viewHolder.menuView, viewHolder.tabsContentView, menuModel, validator);

		// Restores the menu from the in-memory state kept by onDestroyView, else from the saved
		// bundle, else starts empty.
		presenter.onLoad(getPresenterState(savedInstanceState));

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Kept in memory so that when only the view is destroyed, the next onCreateView restores
		// the selected tab.
		presenterState = new AdvancedSaveState(new Bundle());
		presenter.onSave(presenterState);
	}

	private State<Bundle> presenterState;

	@Override
	public boolean compareTo(Bundle bundle) {
		// The result depends only on the stage id; a bundle without one yields null and so false.
		super.compareTo(bundle);
		String stageId = bundle.getString(ARG_TOURNAMENT_STAGE_ID);
		return tournamentStageId.equals(stageId);
	}

	/**
	 * Priority: in-memory state, then the saved instance bundle, then a new empty bundle.
	 */
	private State<Bundle> getPresenterState(Bundle savedInstanceState) {
		if(presenterState != null) {
			return presenterState;
		}
		Bundle bundle = null;
		if (savedInstanceState != null) {
			bundle = savedInstanceState.getBundle(ARG_PRESENTER_STATE);
		}
		if (bundle == null) {
			bundle = new Bundle();
		}
		return new AdvancedSaveState(bundle);
	}

	private void initMenu() {
		// Lets the header scroll together with the content list, using the measured heights.
		viewHolder.headerView.setFragment(new ScrollWrapperCallback(headerHeightProvider));
		viewHolder.headerView.setListView(viewHolder.tabsContentView);
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Null when the view was never created, in which case no presenter state is written.
		if (presenter != null) {
			State<Bundle> presenterState = new AdvancedSaveState(new Bundle());
			presenter.onSave(presenterState);
			outState.putBundle(ARG_PRESENTER_STATE, presenterState.getStorage());
		}
		// onCreate reads back only the section from here; sport and stage ids still come from the
		// arguments.
		outState.putSerializable(ARG_ACTIVE_SECTION, activeSection);
		outState.putInt(ARG_SPORT_ID, sportId);
		outState.putString(ARG_TOURNAMENT_STAGE_ID, tournamentStageId);
	}

	@Override
	public void onListViewDialogItemSelected(PositionHolder positionHolder, DialogItem<HistoryStage> dialogItem, int id) {
		HistoryStage stage = dialogItem.getModel();
		String tournamentStageId = stage.getTournamentStageId();
		Bundle args = makeArguments(sportId, tournamentStageId);
		String tag = LeaguePageFragment.getTag(tournamentStageId);
		navigatorManager.getNavigator().addToNewStack(LeaguePageFragment.class, tag, args);
	}

	@Override
	public void onCancelListViewDialog(int id) {

	}

	@Override
	public void onItemChosen(Object object) {

	}

	/**
	 * Passed as the dialog id: 1 for the season picker, 2 for the stage picker.
	 */
	private static final int LEAGUE_ARCHIVE_YEAR = 1;
	private static final int LEAGUE_ARCHIVE_STAGE = 2;

	private void initLoader() {
		// Created once and captured by the callback, so each reload reuses and refills the same
		// providers.
		StandingEntityDataProvider standingEntityDataProvider = new StandingEntityDataProvider();
		EventListEntityDataProvider eventListEntityDataProviderResults = new EventListEntityDataProvider();
		EventListEntityDataProvider eventListEntityDataProviderFixtures = new EventListEntityDataProvider();

		loaderCallback = new LeaguePageLoaderCallback<>(loaderId,
				new LeaguePageLoaderCallback.Callback<LeaguePageEntity>() {

					// Reset by createLoader, so the header is rebuilt after every restart;
					// providerSet is never reset, so menu data and indexing happen once per
					// callback.
					boolean firstOnLoadAfterCreateCalled;
					boolean providerSet;

					@Override
					public void showLoading() {
						LeaguePageFragment.this.showLoading();
					}

					@Override
					public void hideLoading() {
						LeaguePageFragment.this.hideLoading();
					}

					@Override
					public void onLoadFinished(LeaguePageEntity leaguePageEntity) {
						if (!firstOnLoadAfterCreateCalled) {
							firstOnLoadAfterCreateCalled = true;
							leaguePageModel = leaguePageEntity.getLeaguePageModel();
							LeagueArchiveModel standingArchive = leaguePageEntity.getLeagueArchiveModel();

							getActionBarModel()
									.setLeagueName(leaguePageModel.leagueName())
									.setTemplateId(leaguePageModel.templateId());
							// Refreshes the action bar now that the league name and template id
							// are known.
							onSetActionBar();


							ArchiveHolder archiveHolderYear = getArchiveHolder(leaguePageModel.seasons(), leaguePageModel.leagueName(), LEAGUE_ARCHIVE_YEAR);
							// The stage picker's dialog title joins the league name and the
							// selected season, e.g. "X - Y".
							ArchiveHolder archiveHolderStage = getArchiveHolder(standingArchive, String.format("%s - %s",
									leaguePageModel.leagueName(), archiveHolderYear.getName()), LEAGUE_ARCHIVE_STAGE);

							LeaguePageHeaderModelImpl headerModel = new LeaguePageHeaderModelImpl(
									leaguePageModel.leagueName(),
									leaguePageModel.countryId(),
									leaguePageModel.countryName(),
									leaguePageModel.tournamentImage(),
									archiveHolderYear,
									archiveHolderStage
							);

							// A new header presenter per loader; this local hides the menu
							// presenter field.
							Presenter<Bundle> presenter = new LeaguePageHeaderPresenter<>(headerModel, viewHolder.leagueHeaderView);
							presenter.onLoad(null);

							if (!providerSet) {
								providerSet = true;
								menuModel.setData(leaguePageMenuDataProvider);
								appLinksLocalIndexer.index(IndexableHolderFactory.INSTANCE.createLeagueHolder(
									headerModel,
									tournamentStageId,
									standingArchive.hasStages()));
							}
						}

						LeaguePageMenuDataProvider.SectionDataProvider selectedProvider = null;

						// Only the active section's provider is refilled; the others keep their
						// earlier data.
						switch (activeSection) {
							case STANDINGS:
								standingInfo = getStandingInfo(leaguePageEntity.getStanding());
								// The standings tab title is corrected once the real standing is
								// known.
								standingsTab.setTitle(getStandingTabTitle(standingInfo));
								standingEntityDataProvider.setStandingEntity(leaguePageEntity.getStanding());
								selectedProvider = standingEntityDataProvider;
								break;

							case RESULTS:
								eventListEntityDataProviderResults.setEventListEntity(leaguePageEntity.getResults());
								selectedProvider = eventListEntityDataProviderResults;
								break;

							case FIXTURES:
								eventListEntityDataProviderFixtures.setEventListEntity(leaguePageEntity.getFixtures());
								selectedProvider = eventListEntityDataProviderFixtures;
								break;

							default:
								break;
						}

						// Receives null when the section matches none of the three cases.
						leaguePageMenuDataProvider.onLoadFinished(selectedProvider);
					}

					@Override
					public void showNetworkError(boolean isNetworkError) {
						LeaguePageFragment.this.showNetworkError(isNetworkError);
					}

					@Override
					public void restartLoader(int loaderId) {
						// Ignored until the current loader has delivered once, so no restart can
						// cut off the first load.
						if (firstOnLoadAfterCreateCalled) {
							getLoaderManager().restartLoader(loaderId, null, loaderManagerProxy);
						}
					}

					@Override
					public androidx.loader.content.Loader<AbstractLoader.ResponseHolder<LeaguePageEntity>> createLoader() {
						// Clears the flag so the next result rebuilds the header, then loads the
						// active section at its stored page.
						firstOnLoadAfterCreateCalled = false;

						int page = pageBySection.containsKey(activeSection) ? pageBySection.get(activeSection) : 0;

						return new LeaguePageLoader(getActivity(), tournamentStageId, activeSection, sportId, page);
					}

				}, getLoaderManager()
		);

		LeaguePageMenuDataProvider.SectionUpdateListener sectionUpdateListener =
				(new LeaguePageMenuDataProvider.SectionUpdateListener() {
					@Override
					public void onSectionUpdate(Section section) {
						// A null or unchanged section only resends the last result; a changed one
						// clears the callback and restarts the loader, and createLoader picks up
						// the new section.
						if (section == null) {
							loaderCallback.sendLastData();
							return;
						}
						boolean sectionChanged = section != activeSection;
						activeSection = section;

						if (sectionChanged) {
							loaderCallback.reset();
							getLoaderManager().restartLoader(loaderId, null, loaderManagerProxy);
						} else {
							loaderCallback.sendLastData();
						}
					}
				});

		// standingInfo is still 0 here, so the tab starts with the draw title until the first
		// standings load.
		standingsTab = TabFactory.make(getStandingTabTitle(standingInfo));

		// Tabs are given in order: standings, results, fixtures.
		leaguePageMenuDataProvider = new LeaguePageMenuDataProvider<>(
				standingsTab,
				TabFactory.make(Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS")),
				TabFactory.make(Translate.get("TRANS_TOURNAMENT_PAGE_FIXTURES")),
				sectionUpdateListener, new MenuFactoryImpl());


		// Must follow the callback's creation, since the proxy wraps it.
		loaderManagerProxy = new LoaderManagerProxy<>(loaderCallback);
	}

	private int getStandingInfo(StandingEntity standing) {
		return standing.hasTab(StandingEntity.Tabs.TABLE) ? 1 : 2;
	}

	private String getStandingTabTitle(int standingInfoValue) {
		// 1 maps to the table title; any other value maps to the draw title.
		return Translate.get(standingInfoValue == 1 ? "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE" : "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW");
	}

	private DialogManager dialogManager = new DialogManager();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only an Activity context attaches the navigator.
		if (context instanceof Activity) {
			navigatorManager.onAttach((Activity) context);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		navigatorManager.onDetach();
	}

	/**
	 * An empty list or a group position of -1 gives an empty name and no click callback; otherwise
	 * the group title is used, with the child title in parentheses when the child position is not
	 * -1 and that title is non-empty, e.g. "Stage A (Group 1)".
	 */
	private ArchiveHolder getArchiveHolder(LeagueArchiveModel leagueArchiveModel, String dialogTitle, final int archiveType) {
		List<DialogItem<HistoryStage>> historyDataList = leagueArchiveModel.getStages();
		PositionHolder positionHolder = leagueArchiveModel.getSelectedStagePosition();
		eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView.LeagueArchiveOnClickCallback onClickCallback = null;
		String archiveName;
		if (historyDataList.isEmpty() || positionHolder.getGroupPosition() == -1) {
			archiveName = "";
		} else {
			DialogItem<HistoryStage> selectedDialogItem = historyDataList.get(positionHolder.getGroupPosition());
			String tournamentStageName = selectedDialogItem.getTitle();
			String standingPhaseName = "";
			if (positionHolder.getChildPosition() != -1) {
				standingPhaseName = selectedDialogItem.getChildren().get(positionHolder.getChildPosition()).getTitle();
			}
			if (standingPhaseName.isEmpty()) {
				archiveName = tournamentStageName;
			} else {
				archiveName = String.format("%s (%s)", tournamentStageName, standingPhaseName);
			}

			onClickCallback = createArchiveOnClickCallback(positionHolder, dialogTitle, historyDataList, archiveType);
		}
		ArchiveHolderFactory archiveHolderFactory = new ArchiveHolderFactory();
		return archiveHolderFactory.makeArchive(archiveName, leagueArchiveModel.hasStages(), onClickCallback);
	}

	private eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView.LeagueArchiveOnClickCallback createArchiveOnClickCallback(final PositionHolder positionHolder,
	                                                                                   final String dialogTitle,
	                                                                                   final List<DialogItem<HistoryStage>> historyDataList,
	                                                                                   final int archiveType) {
		return new eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView.LeagueArchiveOnClickCallback() {
			@Override
			public void onYearButtonClick() {
				// Template 0 and the sport's action bar color; the dialog reports back to this
				// fragment with archiveType as its id.
				int templateId = 0;
				int textColorResId = Sports.getById(sportId).getActionBarConfig().getColor();
				ListViewDialogFragmentFactoryImpl listViewDialogFragmentFactory = new ListViewDialogFragmentFactoryImpl();
				ListViewDialogFragment listViewDialogFragment = listViewDialogFragmentFactory.createForFragment(positionHolder,
						templateId, dialogTitle, textColorResId, historyDataList, true, LeaguePageFragment.this, archiveType);
				// Skipped when the fragment has no fragment manager.
				if (getFragmentManager() != null) {
					dialogManager.showDialog(getFragmentManager(), listViewDialogFragment, "list_view_dialog_tag");
				}
			}
		};
	}

	/**
	 * Views from fragment_league_page_layout, bound by ButterKnife in onCreateView.
	 */
	static class ViewHolder {
		@BindView(R.id.content_wrapper)
		View contentWrapper;

		@BindView(R.id.header_view)
		FragmentScrollWrapperView headerView;

		@BindView(R.id.header_container)
		View headerContainer;

		@BindView(R.id.league_header_view)
		LeagueHeaderView leagueHeaderView;

		@BindView(R.id.menu_view)
		MenuViewImpl menuView;

		@BindView(R.id.tabs_content_view)
		TabListContentView tabsContentView;
	}
}
