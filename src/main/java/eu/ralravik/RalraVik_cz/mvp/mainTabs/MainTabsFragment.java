/*
 * Hosts the main tab bar and, in a container beneath it, one fragment stack per tab, driven
 * through FragmentStackManager. onLoad builds the navigator and action bar presenter from saved
 * arguments (sport id and day). onViewCreated then wraps the TabHost in presenterView, restores
 * the selected tab and navigates to it. The selected position is saved under "tabid"; until
 * presenterView exists, that restored value is what the stack manager sees. On single-pane
 * layouts, a global layout listener tracks the view height and passes it to the stack manager as
 * the container's bottom margin.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TabHost;

import androidx.fragment.app.FragmentManager;
import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.TabsFactoryImpl;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.mvp.mainTabs.updater.MainTabsLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MVPFragment;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.ViewHelper;
import eu.ralravik.RalraVik_cz.view.TabsHelper;
import eu.ralravik.javalib.data.context.mainTabs.MainTabsModel;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelImpl;
import eu.ralravik.javalib.mvp.fragment.view.FragmentActionListener;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.mainTabs.MainTabsActionBarPresenterFactory;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.javalib.utils.HashCodeBuilder;

public class MainTabsFragment extends MVPFragment<
        FragmentView<Bundle, MainTabsModel>,
        ListFragmentPresenterFactory<Bundle, MainTabsModel>
        > {
    /**
     * Key of the nested argument bundle, used both in fragment arguments (makeArguments) and in
     * saved state (onSave/onLoad).
     */
    private static final String ARG_FRAGMENT_ARGUMENTS = "MAIN_TABS_FRAGMENT_ARGUMENTS";
    private static final String TAG = "tag_list_wrapper_fragment";
    /**
     * One static factory is shared by all instances and converts between bundles and
     * MainTabsFragmentArguments.
     */
    private static final FragmentArgumentsFactory<MainTabsFragmentArguments> fragmentArgumentsFactory
            = new MainTabsFragmentArgumentsFactory();
    private final MainTabsNavigatorManager mainTabsNavigatorManager = new MainTabsNavigatorManagerImpl(this);
    private Navigator fragmentNavigator;
    private MainTabsPresenterView presenterView;
    private MainTabsFragmentArguments fragmentArguments;
    private MainTabsActionBarPresenter actionBarPresenter;
    /**
     * Holds the position restored from saved state, 0 by default. It is used to pick the initial
     * tab and whenever presenterView is still null.
     */
    private int selectedTabPos;
    /**
     * Last measured height of this fragment's view, 0 until the first layout pass; the stack
     * manager uses it as the bottom margin.
     */
    private int viewHeight;
    private MainTabsActionBarPresenterFactory<Bundle, MainTabsModel> actionBarPresenterFactory;
    /**
     * Updates the stack only when the height changes. Example: going from 0 to 840 triggers one
     * update, and later passes at 840 return early.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View v = getView();
            if (v != null && !getBaseActivity().isTwoPane()) {
                int height = v.getHeight();
                if (height == viewHeight) {
                    return;
                }
                viewHeight = height;
                fragmentStackManager.updateStackFragment();
            }
        }
    };
    /**
     * Adapter that answers the stack manager's queries from this fragment's state at the moment
     * each query is made.
     */
    private final FragmentStackManager fragmentStackManager = new FragmentStackManager(new FragmentDI() {
        @Override
        public FragmentManager getFragmentManager() {
            // Stack fragments are therefore added to the same manager that holds this fragment.
            return MainTabsFragment.this.getFragmentManager();
        }

        @Override
        public boolean hasLayout() {
            return MainTabsFragment.this.getView() != null;
        }

        @Override
        public SportActivity getBaseActivity() {
            return MainTabsFragment.this.getBaseActivity();
        }

        @Override
        public int getViewHeight() {
            return viewHeight;
        }

        @Override
        public boolean isResumed() {
            return MainTabsFragment.this.isResumed();
        }

        @Override
        public int getSelectedTabPos() {
            // Before the view is built, there is no presenterView, so the restored position is
            // returned and logged.
            if (presenterView == null) {
                final String msg = "MainTabsFragment get selPos " + selectedTabPos;
                Kocka.logToCrashlytics(Level.INFO, manager -> manager.log("FSM", msg));
                return selectedTabPos;
            } else {
                return MainTabsFragment.this.presenterView.getSelectedTabPos();
            }
        }
    });

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same "tabid" key as onSaveInstanceState; a missing key selects position 0.
            selectedTabPos = savedInstanceState.getInt("tabid", 0);
            final String msg = "MainTabsFragment load selPos " + selectedTabPos + " from savedInstanceState " + savedInstanceState.hashCode();
            Kocka.logToCrashlytics(Level.INFO, manager -> manager.log("FSM", msg));
        }
    }

    @Override
    protected int getPresenterLoaderId() {
        // Derived only from the MAIN_TABS loader type id, so every instance gets the same loader
        // id.
        return HashCodeBuilder.getBuilder().addValue(AbstractLoader.LoaderType.MAIN_TABS.getId()).toHashCode();
    }

    @Override
    protected Loader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, MainTabsModel>>> onCreatePresenterLoader() {
        final FragmentModelImpl model = new FragmentModelImpl<>();
        // Reads fragmentNavigator and actionBarPresenterFactory as they are at this call; only
        // onLoad assigns them. The one model object is passed for both model parameters.
        return new MainTabsLoader(getContext(), new ListFragmentPresenterFactory<>(fragmentNavigator, model, model, actionBarPresenterFactory));
    }

    @Override
    protected FragmentView<Bundle, MainTabsModel> getPresenterView() {
        return presenterView;
    }

    @Override
    protected FragmentListViewProxy getFragmentListViewProxy() {
        // This fragment has no list view proxy.
        return null;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        actionBarPresenter = new MainTabsActionBarPresenter();
        actionBarPresenterFactory = new  MainTabsActionBarPresenterFactory<Bundle, MainTabsModel>(actionBarPresenter);
        // The arguments are read from savedInstanceState under ARG_FRAGMENT_ARGUMENTS, the same
        // key that onSave and makeArguments write.
        Bundle savedArguments = savedInstanceState.getBundle(ARG_FRAGMENT_ARGUMENTS);
        fragmentArguments = fragmentArgumentsFactory.makeArguments(savedArguments);
        fragmentNavigator = new MainTabsFragmentNavigator(
                mainTabsNavigatorManager,
                fragmentArguments.getSportId(),
                fragmentArguments.getDay()
        );
        // presenterView is assigned only in onViewCreated, so the tab-selection listener is
        // attached only when the view already exists.
        if (presenterView == null) {
            return;
        }
        presenterView.setListener(new FragmentActionListener() {
            @Override
            public void onItemSelected(Object selectedTab, int tabPosition) {
                // A tab picked by the user goes through the same navigator path that onViewCreated
                // uses for the initial tab.
                MainTabsFragment.this.fragmentNavigator.goTo(selectedTab, tabPosition);
            }
        });
    }

    @Override
    protected void onSave(Bundle outState) {
        // save arguments
        Bundle argumentsToSave = new Bundle();
        // Stores the current sport id and day under the key that onLoad reads back.
        outState.putBundle(ARG_FRAGMENT_ARGUMENTS, argumentsToSave);
        fragmentArgumentsFactory.saveToHolder(fragmentArguments, argumentsToSave);
    }

    @Override
    protected boolean deliverDataBeforeAnimationStarted() {
        return false;
    }

    @Override
    protected Presenter<?> getActionBarPresenter() {
        // Requires onLoad to have assigned actionBarPresenterFactory.
        return actionBarPresenterFactory.make();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Prefers the live tab selection and falls back to the restored position when the view was
        // never created.
        final int pos = presenterView != null ? presenterView.getSelectedTabPos() : selectedTabPos;
        outState.putInt("tabid", pos);
        final String msg = "MainTabsFragment save selPos " + pos + " to Bundle " + outState.hashCode();
        Kocka.logToCrashlytics(Level.INFO, manager -> manager.log("FSM", msg));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_wrapper, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dereferences actionBarPresenter and, below, fragmentNavigator, which only onLoad
        // assigns, so onLoad must have run before this.
        actionBarPresenter.setButtonsManager(getActionBarFiller().getButtonsManager());
        TabHost host = (TabHost) view.findViewById(android.R.id.tabhost);
        // A TabHost found by id must have setup called before tabs can be added to it.
        host.setup();
        presenterView = new MainTabsPresenterView(
                host,
                new TabsHelper(
                        new TabsFactoryImpl(getActivity(), host)
                )
        );

        final String msg = "MainTabsFragment setActiveTab selPos " + selectedTabPos;
        Kocka.logToCrashlytics(Level.INFO, manager -> manager.log("FSM", msg));
        // Example: a restored "tabid" of 2 selects TabTypes.getTypeByPosition(2) before any stack
        // is placed.
        presenterView.setActiveTab(TabTypes.getTypeByPosition(selectedTabPos));
        // Navigating right away creates or reuses the stack for the restored tab.
        fragmentNavigator.goTo(presenterView.getActiveTab(), presenterView.getSelectedTabPos());
        if (getBaseActivity().isTwoPane()) {
            fragmentStackManager.updateStackFragment();
        } else {
            // Single-pane layouts need the view height for the stack margin, and that height is
            // known only after layout.
            view.getViewTreeObserver().addOnGlobalLayoutListener(onLayoutChangeListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated, so a destroyed view no longer drives margin
        // updates.
        ViewHelper.removeOnGlobalLayoutListener(getView(), onLayoutChangeListener);
    }

    /**
     * The parameter order is (day, sportId), while MainTabsFragmentArgumentsImpl takes (sportId,
     * day). The result nests the converted arguments under ARG_FRAGMENT_ARGUMENTS.
     */
    public static Bundle makeArguments(int day, int sportId) {
        Bundle arguments = new Bundle();

        Bundle argumentsToSave = new Bundle();
        fragmentArgumentsFactory.saveToHolder(
                new MainTabsFragmentArgumentsImpl(
                        sportId,
                        day
                ),
                argumentsToSave
        );

        arguments.putBundle(ARG_FRAGMENT_ARGUMENTS, argumentsToSave);
        return  arguments;
    }

    public FragmentStackManager getFragmentStackManager() {
        return fragmentStackManager;
    }

    /**
     * Returns null while no view exists.
     */
    public TabTypes getActiveTab() {
        if (presenterView == null) {
            return null;
        }
        return presenterView.getActiveTab();
    }

    /**
     * Does nothing while no view exists; the tab is then chosen from selectedTabPos in
     * onViewCreated.
     */
    public void setActiveTab(TabTypes tabType) {
        if (presenterView == null) {
            return;
        }
        presenterView.setActiveTab(tabType);
    }

    /**
     * Like the single-argument form, but also passes a position to presenterView; it does nothing
     * while no view exists.
     */
    public void setActiveTab(TabTypes tabType, int pos) {
        if (presenterView == null) {
            return;
        }
        presenterView.setActiveTab(tabType, pos);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenterView != null) {
            // Forwards the hidden state to the tab view only when it has been built.
            presenterView.onHiddenChange(hidden);
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // After the base invalidation, every tab's stack is invalidated and the back stack is
        // emptied.
        fragmentStackManager.invalidate();
    }

    /**
     * Returns the fixed TAG, the same for every instance.
     */
    public static String makeTag() {
        return TAG;
    }
}
