/*
 * Base of the standings screens. It reads and saves the sport id itself and passes the bundle on
 * to subclasses, and it builds the loader pipeline and the list view. Subclasses decide which rows
 * to show, where taps go and what the action bar shows. Every subclass loads the sport's standings
 * through MVPStandingListLoader, while the class name and getListKey keep their loader ids apart.
 * The navigator manager follows onAttach and onDetach, so taps reach the current activity.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.MVPStandingListLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewBuilder;
import eu.ralravik.RalraVik_cz.mvp.view.StickyListFragmentViewImpl;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverFactory;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManagerImpl;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.javalib.utils.HashCodeBuilder;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.sharedlib.config.ConfigResolver;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The standings screens of a sport (countries, a country's competitions, a competition's stages)
 * all show a part of the sport's standings list, which they share through one loader context.
 */
public abstract class AbstractStandingListFragment extends MVPFragment<FragmentView<Bundle, StandingListEntity>,
        ListFragmentPresenterFactory<Bundle, StandingListEntity>> {

    /**
     * Protected so subclasses can put the sport id under the key that onLoad requires.
     */
    protected static final String ARG_SPORT_ID = "ARG_SPORT_ID";

    /**
     * Gets the activity in onAttach and loses it in onDetach. Its navigator is handed to
     * makeNavigator when the loader is created.
     */
    private final FragmentNavigatorManager navigatorManager = new ActivityFragmentNavigatorManager(this);
    private StickyListFragmentViewImpl<EventListAdapter, StandingListEntity> listView;
    private int sportId;

    protected final int getSportId() {
        return sportId;
    }

    protected final Sport getSport() {
        return Sports.getById(sportId);
    }

    @Override
    public final void onLoad(Bundle args) {
        if (!args.containsKey(ARG_SPORT_ID)) {
            throw new IllegalStateException(getClass().getSimpleName() + " started without a sport id!");
        }
        sportId = args.getInt(ARG_SPORT_ID);
        onLoadArguments(args);
    }

    @Override
    protected final void onSave(Bundle outState) {
        // The sport id is written first, so onSaveArguments only needs to add the subclass's own
        // keys.
        outState.putInt(ARG_SPORT_ID, sportId);
        onSaveArguments(outState);
    }

    protected abstract void onLoadArguments(Bundle args);

    protected abstract void onSaveArguments(Bundle outState);

    /**
     * The rows this screen shows of the sport's standings list.
     */
    protected abstract EventListAdapter.DataProvider makeDataProvider(StandingListEntity entity);

    protected abstract Navigator makeNavigator(FragmentNavigator fragmentNavigator);

    protected abstract Presenter<Bundle> makeActionBarPresenter();

    /**
     * What tells this screen's rows apart from the other standings screens of the sport.
     */
    protected abstract Object getListKey();

    @Override
    protected int getPresenterLoaderId() {
        // The id combines the standings loader type, the concrete class, the sport id and the
        // subclass's key. Two screens of one class and sport therefore differ only through
        // getListKey.
        return HashCodeBuilder.getBuilder()
                .addValue(AbstractLoader.LoaderType.STANDINGS.getId())
                .addValue(getClass().getName())
                .addValue(sportId)
                .addValue(getListKey())
                .toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>> onCreatePresenterLoader() {
        FragmentModelImpl<Bundle, StandingListEntity> model = new FragmentModelImpl<>();
        ActionBarPresenterFactory<Bundle, StandingListEntity> actionBarPresenterFactory = new ActionBarPresenterFactory<Bundle, StandingListEntity>() {
            @Override
            public Presenter<Bundle> make(StandingListEntity data) {
                return make();
            }

            @Override
            public Presenter<Bundle> make() {
                return makeActionBarPresenter();
            }
        };
        // The model is both model and updater, so loader data lands where the presenter reads it.
        // The subclass's navigator is built on the manager's navigator.
        ListFragmentPresenterFactory<Bundle, StandingListEntity> presenterFactory = new ListFragmentPresenterFactory<>(
                makeNavigator(navigatorManager.getNavigator()), model, model, actionBarPresenterFactory);
        // The loader gets only the sport id, so every standings screen of a sport loads the same
        // list. Each screen's part is picked later by makeDataProvider.
        return new MVPStandingListLoader(getActivity(), sportId, presenterFactory);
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Called after super so the manager sees the activity this fragment is now attached to.
        navigatorManager.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        navigatorManager.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standing_list_layout, container, false);
        Sport sport = getSport();
        // The empty screen image comes from the parent sport when there is one, otherwise from the
        // sport itself.
        EmptyScreenBuilder emptyScreenBuilder = new EmptyScreenBuilder(ServerTime.getInstance(), ConfigResolver.getInstance(),
                new IconResourceResolverFactory())
                .setImageFrom(sport.getParentSport() != null ? sport.getParentSport().getId() : sport.getId());
        StickyListFragmentViewBuilder<EventListAdapter, StandingListEntity> builder = new StickyListFragmentViewBuilder<>();
        builder.setEmptyScreenManager(new EmptyScreenManagerImpl(new EmptyScreenHolder(view.findViewById(R.id.empty_screen_layout)),
                emptyScreenBuilder, new EmptyScreenHolderFiller()));
        builder.setListView((StickyListHeadersListView) view.findViewById(R.id.listStandings))
                .setListAdapterFactory(new ListAdapterFactory<EventListAdapter, StandingListEntity>() {
                    @Override
                    public EventListAdapter makeAdapter(EventListAdapter oldAdapter, Context context, StandingListEntity data) {
                        // A new data provider is made from every data update. An existing adapter
                        // takes it instead of being replaced.
                        EventListAdapter.DataProvider dataProvider = makeDataProvider(data);
                        if (oldAdapter != null) {
                            oldAdapter.setDataProvider(dataProvider);
                            return oldAdapter;
                        }
                        return new EventListAdapter(context, dataProvider);
                    }
                });
        listView = builder.build();
        return view;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // Null until onCreateView has built the list view.
        return listView != null ? listView.getListViewProxy() : null;
    }

    /**
     * The model of a tapped row, or null for anything that is not a row.
     */
    protected static Object getRowModel(Object item) {
        // Anything other than an event list row gives null, which subclasses' navigators can use
        // to ignore the tap.
        if (item instanceof EventListAdapter.EventListViewListable) {
            return ((EventListAdapter.EventListViewListable) item).getModel();
        }
        return null;
    }
}
