/*
 * Shows one list of matches chosen by its arguments: sport, day and tab type, plus an optional
 * league template and stage. onLoad reads the arguments (or saved state) into fields, onSave
 * writes them back under the same keys, and compareTo and getPresenterLoaderId use them to tell
 * lists apart. onCreatePresenterLoader picks the loader by tab type and stage and builds the
 * presenter factory with a navigator and an action-bar factory; onCreateView builds the
 * sticky-header list and its empty screen, and AdapterFactory turns each loaded entity into the
 * list's adapter.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.MVPLeaguesListLoader;
import eu.ralravik.RalraVik_cz.loader.MyGamesPresenterLoader;
import eu.ralravik.RalraVik_cz.loader.StageEventListPresenterLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManagerImpl;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.event.list.model.MyGamesActionBarModel;
import eu.ralravik.javalib.mvp.event.list.presenter.MyGamesActionBarPresenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.list.presenter.ActionBarPresenter;
import eu.ralravik.javalib.mvp.league.model.ActionBarModelImpl;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.utils.HashCodeBuilder;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.config.ConfigResolver;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The match lists: the matches of a day (all, or one league's, or one stage's), the live matches,
 * the followed matches (My Games) and the matches of followed teams (My Teams). A tap on a match
 * opens its detail, a tap on a league header the league page.
 */
public class EventListFragment extends MVPFragment<FragmentView<Bundle, EventListEntity>,
        ListFragmentPresenterFactory<Bundle, EventListEntity>> {

    /**
     * Prefix of the fragment tags made by makeTag.
     */
    private static final String TAG = "tag_event_list_fragment_";

    /**
     * The same keys name the creation arguments and the saved state, so onLoad can read either
     * bundle.
     */
    private static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    private static final String ARG_DAY = "ARG_DAY";
    private static final String ARG_TAB_TYPE = "ARG_TAB_TYPE";
    private static final String ARG_TAB_MENU_POSITION = "ARG_TAB_MENU_POSITION";
    private static final String ARG_TEMPLATE_ID = "ARG_TEMPLATE_ID";
    private static final String ARG_LEAGUE_NAME = "ARG_LEAGUE_NAME";
    private static final String ARG_STAGE_ID = "ARG_STAGE_ID";
    private static final String ARG_RAW_TEMPLATE_ID = "ARG_RAW_TEMPLATE_ID";

    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);

    private int sportId;
    private int day;
    private TabTypes tabType;
    private int tabMenuPosition;
    private String templateId;
    private String leagueName;
    private String stageId;
    private String rawTemplateId;

    /**
     * Built in onCreateView and null until then, which getFragmentListViewProxy allows for.
     */
    private StickyListFragmentViewImpl<EventListAdapter, EventListEntity> listView;
    /**
     * Made on first need, by onCreatePresenterLoader or by getActionBarPresenter.
     */
    private ActionBarPresenterFactory<Bundle, EventListEntity> actionBarPresenterFactory;

    /**
     * The tag covers tab, sport and day only, e.g. makeTag(MATCHES, 1, 0) gives
     * "tag_event_list_fragment_MATCHES_1_0"; league and stage lists of the same day get the same
     * tag.
     */
    public static String makeTag(TabTypes tabType, int sportId, int day) {
        return TAG + tabType.name() + "_" + sportId + "_" + day;
    }

    public static Bundle makeArguments(int sportId, int day, TabTypes tabType) {
        // Without a menu position the argument is -1.
        return makeArguments(sportId, day, tabType, -1);
    }

    public static Bundle makeArguments(int sportId, int day, TabTypes tabType, int tabMenuPosition) {
        Bundle args = new Bundle();
        args.putInt(ARG_SPORT_ID, sportId);
        args.putInt(ARG_DAY, day);
        args.putString(ARG_TAB_TYPE, tabType.name());
        args.putInt(ARG_TAB_MENU_POSITION, tabMenuPosition);
        return args;
    }

    /**
     * The matches of one league (tournament template), or of one of its stages when stageId is
     * given.
     */
    public static Bundle makeArguments(int sportId, int day, TabTypes tabType, String templateId,
                                       String leagueName, String stageId, String rawTemplateId) {
        // Builds on the plain arguments, so it also has a menu position of -1; null strings are
        // stored and later read back as null.
        Bundle args = makeArguments(sportId, day, tabType);
        args.putString(ARG_TEMPLATE_ID, templateId);
        args.putString(ARG_LEAGUE_NAME, leagueName);
        args.putString(ARG_STAGE_ID, stageId);
        args.putString(ARG_RAW_TEMPLATE_ID, rawTemplateId);
        return args;
    }

    @Override
    public void onLoad(Bundle args) {
        // containsKey is checked because getInt would quietly give 0 for a missing sport or day.
        boolean hasSportId = args.containsKey(ARG_SPORT_ID);
        boolean hasDay = args.containsKey(ARG_DAY);
        boolean hasTabType = args.containsKey(ARG_TAB_TYPE);
        if (!hasSportId || !hasDay || !hasTabType) {
            throw new IllegalStateException("EventListFragment started with insufficient arguments! hasSportId("
                    + hasSportId + "), hasDay(" + hasDay + "), hasTabType(" + hasTabType + ")");
        }
        sportId = args.getInt(ARG_SPORT_ID);
        day = args.getInt(ARG_DAY);
        // valueOf throws if the stored name matches no TabTypes constant.
        tabType = TabTypes.valueOf(args.getString(ARG_TAB_TYPE));
        // Bundles made without a position read as -1.
        tabMenuPosition = args.getInt(ARG_TAB_MENU_POSITION, -1);
        // Template, league, stage and raw template are optional and stay null when absent.
        templateId = args.getString(ARG_TEMPLATE_ID);
        leagueName = args.getString(ARG_LEAGUE_NAME);
        stageId = args.getString(ARG_STAGE_ID);
        rawTemplateId = args.getString(ARG_RAW_TEMPLATE_ID);
    }

    @Override
    protected void onSave(Bundle outState) {
        // Writes every field, so the saved bundle passes onLoad's check when the fragment is
        // restored.
        outState.putInt(ARG_SPORT_ID, sportId);
        outState.putInt(ARG_DAY, day);
        outState.putString(ARG_TAB_TYPE, tabType.name());
        outState.putInt(ARG_TAB_MENU_POSITION, tabMenuPosition);
        outState.putString(ARG_TEMPLATE_ID, templateId);
        outState.putString(ARG_LEAGUE_NAME, leagueName);
        outState.putString(ARG_STAGE_ID, stageId);
        outState.putString(ARG_RAW_TEMPLATE_ID, rawTemplateId);
    }

    @Override
    public boolean compareTo(Bundle args) {
        // Matches on sport, day, tab, template and stage; menu position, league name and raw
        // template are ignored. A missing sport or day reads as -1 or Integer.MIN_VALUE, so a
        // bundle without them matches only a fragment holding those values.
        return args != null
                && args.getInt(ARG_SPORT_ID, -1) == sportId
                && args.getInt(ARG_DAY, Integer.MIN_VALUE) == day
                && tabType.name().equals(args.getString(ARG_TAB_TYPE))
                && equal(templateId, args.getString(ARG_TEMPLATE_ID))
                && equal(stageId, args.getString(ARG_STAGE_ID));
    }

    /**
     * Null-safe string equality: two nulls are equal, a null and a text are not.
     */
    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    protected int getPresenterLoaderId() {
        // Combines the loader type with tab, sport, day, template and stage, so lists that differ
        // in any of these get different loader ids; menu position and league name don't change the
        // id.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.EVENT_LIST_MATCHES.getId())
                .addValue(tabType.ordinal())
                .addValue(sportId)
                .addValue(day)
                .addValue(templateId)
                .addValue(stageId)
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> onCreatePresenterLoader() {
        // The action-bar factory is made here as well, so the presenter factory and
        // getActionBarPresenter use the same one.
        actionBarPresenterFactory = makeActionBarPresenterFactory(getActionBarFiller());
        FragmentModelImpl<Bundle, EventListEntity> model = new FragmentModelImpl<>();
        ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory = new ListFragmentPresenterFactory<>(
                new EventListNavigator(sportId, day, navigatorManager.getNavigator()),
                model, model, actionBarPresenterFactory);
        // The odds setting is read once, when the loader is created, and passed to it.
        boolean hasOdds = Settings.INSTANCE.getBool(Settings.Keys.ODDS_IN_LIST);
        Context context = getActivity();
        // My Games and My Teams use the same loader with its two flags swapped; every other tab
        // loads by stage when a stage id is set, else by sport and day. The template id plays no
        // part here: AdapterFactory picks the league's rows from the loaded entity.
        switch (tabType) {
            case MYGAMES:
                return new MyGamesPresenterLoader(context, true, false, presenterFactory, hasOdds);
            case MYTEAMS:
                return new MyGamesPresenterLoader(context, false, true, presenterFactory, hasOdds);
            default:
                if (stageId != null) {
                    return new StageEventListPresenterLoader(context, stageId, sportId, presenterFactory, hasOdds);
                }
                return new MVPLeaguesListLoader(context, sportId, day, hasOdds, presenterFactory);
        }
    }

    private ActionBarPresenterFactory<Bundle, EventListEntity> makeActionBarPresenterFactory(final ActionBarFiller actionBarFiller) {
        // sport and isTab are fixed when the factory is made, while tab type and league name are
        // read each time make() runs.
        final Sport sport = Sports.getById(sportId);
        // A list opened without template or stage counts as a top-level tab.
        final boolean isTab = templateId == null && stageId == null;
        return new ActionBarPresenterFactory<Bundle, EventListEntity>() {
            @Override
            public Presenter<Bundle> make(EventListEntity model) {
                // The entity is not used: the action bar depends only on the fragment's fields.
                return make();
            }

            @Override
            public Presenter<Bundle> make() {
                if (tabType == TabTypes.MYGAMES || tabType == TabTypes.MYTEAMS) {
                    return new MyGamesActionBarPresenter<>(new MyGamesActionBarModelImpl(tabType, sport), actionBarFiller);
                }
                // Here only the Live tab opened as a tab shows the menu icon; e.g. a league's live
                // list (template set) or the Matches tab shows the back icon.
                int leftIcon = isTab && tabType == TabTypes.LIVE_MATCHES ? R.drawable.ic_ab_menu : R.drawable.ic_ab_back;
                String title;
                // Title order: league name, then the Live tab's name, then the sport's menu name
                // from its default settings.
                if (leagueName != null) {
                    title = leagueName;
                } else if (tabType == TabTypes.LIVE_MATCHES) {
                    title = TabTypes.LIVE_MATCHES.getTabString();
                } else {
                    title = ConfigResolver.getInstance()
                            .forSettings(eu.ralravik.sharedlib.config.Settings.getDefaultFor(sportId)).names().menuName();
                }
                return new ActionBarPresenter<>(new ActionBarModelImpl(leftIcon, sport, Common.getActionBarCalendar(day), title), actionBarFiller);
            }
        };
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        // This can run before onCreatePresenterLoader, so the factory is made here when missing;
        // each call returns a new presenter.
        if (actionBarPresenterFactory == null) {
            actionBarPresenterFactory = makeActionBarPresenterFactory(getActionBarFiller());
        }
        return actionBarPresenterFactory.make();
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The navigator gets the activity after the fragment's own attach and is told of detach
        // after the fragment's own detach.
        navigatorManager.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigatorManager.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list_layout, container, false);
        // The empty screen shows the parent sport's image when the sport has one, else its own.
        Sport sport = Sports.getById(sportId);

        EmptyScreenBuilder emptyScreenBuilder = new EmptyScreenBuilder(
                ServerTime.getInstance(),
                ConfigResolver.getInstance(),
                new IconResourceResolverFactory()
        ).setImageFrom(sport.getParentSport() != null ? sport.getParentSport().getId() : sport.getId()).setDay(day);
        // Day switching from the empty screen is offered only on the plain day list; it acts only
        // when the host is an EventListActivity and does nothing elsewhere.
        if (tabType == TabTypes.MATCHES && templateId == null && stageId == null) {
            emptyScreenBuilder.setOnDayChangeListener(new EmptyScreenManager.OnDayChangeListener() {
                @Override
                public void onDayChange(int change) {
                    if (getActivity() instanceof EventListActivity) {
                        ((EventListActivity) getActivity()).changeDay(change);
                    }
                }
            });
        }
        EmptyScreenManagerImpl emptyScreenManager = new EmptyScreenManagerImpl(
                new EmptyScreenHolder(view.findViewById(R.id.empty_screen_layout)), emptyScreenBuilder, new EmptyScreenHolderFiller());

        StickyListFragmentViewBuilder<EventListAdapter, EventListEntity> builder = new StickyListFragmentViewBuilder<>();
        builder.setEmptyScreenManager(emptyScreenManager);
        builder.setListView((StickyListHeadersListView) view.findViewById(R.id.listEvents))
                .setListAdapterFactory(new AdapterFactory());
        // The built view is kept so getPresenterView and getFragmentListViewProxy can return it.
        listView = builder.build();
        return view;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Null before onCreateView has run.
        return listView != null ? listView.getListViewProxy() : null;
    }

    /**
     * Builds the list adapter from the entity's rows: the live ones on the Live tab, one league's
     * when a template is given, else all; read from the fragment's current arguments, which a
     * reused fragment gets through update(). A shown adapter is refilled instead of replaced.
     */
    private final class AdapterFactory implements ListAdapterFactory<EventListAdapter, EventListEntity> {

        @Override
        public EventListAdapter makeAdapter(EventListAdapter oldAdapter, Context context, EventListEntity data) {
            // On the Live tab the live rows are used; on any other tab the rows for templateId,
            // which is passed as it is, null included.
            EventListAdapter.DataProvider dataProvider = tabType == TabTypes.LIVE_MATCHES ? data.getLiveDataProvider() : data.getDataProvider(templateId);
            if (oldAdapter != null) {
                oldAdapter.setDataProvider(dataProvider);
                return oldAdapter;
            }
            // A new adapter also gets the fragment's day.
            return new EventListAdapter(context, dataProvider, day);
        }
    }

    /**
     * Fixed action-bar content for My Games and My Teams: menu icon, both tab titles, no logo and
     * the My Games background; only the analytics tab id depends on which of the two is shown.
     */
    private static final class MyGamesActionBarModelImpl implements MyGamesActionBarModel {

        private final TabTypes tabType;
        private final Sport sport;

        MyGamesActionBarModelImpl(TabTypes tabType, Sport sport) {
            this.tabType = tabType;
            this.sport = sport;
        }

        @Override
        public int menuButtonResource() {
            return R.drawable.ic_ab_menu;
        }

        @Override
        public AnalyticsEvent.MainTabId tabType() {
            // Reports the tab actually shown, MYGAMES or MYTEAMS.
            return tabType.getAnalyticsMainTabId();
        }

        @Override
        public String myGamesTitle() {
            return TabTypes.MYGAMES.getTabString();
        }

        @Override
        public String myTeamsTitle() {
            return TabTypes.MYTEAMS.getTabString();
        }

        @Override
        public boolean hasLogo() {
            return false;
        }

        @Override
        public ActionBarFiller.Sport sport() {
            return sport;
        }

        @Override
        public ActionBarConfig backgroundConfig() {
            return ActionBarActivityConfig.EVENT_LIST_MYGAMES;
        }
    }
}
