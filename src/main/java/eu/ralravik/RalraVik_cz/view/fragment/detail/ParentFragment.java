/*
 * Hosts a detail screen made of a loader-fed header above a row of tabs, each tab shown by a child
 * TabFragment. Arguments pass through update(), which builds a ParentFragmentAdapter via
 * FragmentFactory. The adapter makes the loader, receives its data in onLoadFinished, fills the
 * header, detail view and action bar, and decides when the tab content counts as loaded. Tab
 * switches go through onTabChanged, which swaps child fragments in the tab content container and
 * keeps each tab's saved state in a map that also travels through onSaveInstanceState. Layout
 * listeners track the root height, passed on to the current tab fragment, and the banner height,
 * applied as the tab container's bottom margin.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.HelpScreen;
import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.RightPaneFragment;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.ViewHelper;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.fragment.view.FragmentListViewProxy;

import java.util.HashMap;

public class ParentFragment extends LsFragment implements RightPaneFragment
		, LoaderManagerProxy.LoaderCallbacks<AbstractLoader.ResponseHolder>
		, FragmentScrollWrapperView.WrappedFragment {

    /**
     * Bundle key for the selected tab, written in onSaveInstanceState and read back in onCreate
     * before update() runs.
     */
    private static final String ARG_SELECTED_TAB = "ARG_SELECTED_TAB";
    /**
     * Key for the tab to open first; update() reads it and then writes null under it, so a later
     * update with the same bundle does not force that tab again.
     */
    public static final String ARG_START_ON_TAB = "ARG_START_ON_TAB";
	private static final String ARG_TABS_SCROLL_X = "ARG_TABS_SCROLL_X";
	/**
	 * Key under which the whole per-tab SavedState map is stored and restored.
	 */
	private static final String ARG_TAB_FRAGMENT_FLAGS = "ARG_TAB_FRAGMENT_FLAGS";
	private static final String ARG_ADAPTER_ARGUMENTS = "ARG_ADAPTER_ARGUMENTS";
    /**
     * A tab's child fragment tag is this prefix plus the tab's ident, so onTabChanged can find an
     * existing fragment for that tab.
     */
    private static final String TABS_TAG_PREFIX = "detail_tab_fragment_";
	private LoaderManagerProxy<AbstractLoader.ResponseHolder> loaderManagerProxy = new LoaderManagerProxy<>(this);

	/**
	 * Child fragment of the shown tab; set in onTabChanged and told about header height changes
	 * and finished parent loads.
	 */
	protected TabFragment currentTabFragment;
	private ParentFragmentAdapter<AbstractLoader.ResponseHolder> fragmentAdapter;
	protected int tabsScrollX = 0;
	/**
	 * List state handed to tab fragments through the getter and setter; dropped on a configuration
	 * change so it is not applied to the new layout.
	 */
	protected Parcelable listViewState = null;
	private TabsHelper mTabHelper;
	protected ViewGroup viewParent;
	protected FragmentScrollWrapperView rootView; // use when quick access to root view needed, set in onCreateView(), reset in onDestroyView()

	/**
	 * Receives the adapter's indexable holder, but only on the first-load path of onLoadFinished.
	 */
	AppLinksLocalIndexer appLinksLocalIndexer;

	private ViewGroup headerViewWrapper;
	private boolean headerViewInflated;
	private View headerView;
	/**
	 * Height of the whole root view, set by measureHeaderView and by the root layout listener;
	 * getMaxScroll subtracts tabsHeight from it.
	 */
	protected int headerHeight;
	private LayoutInflater inflater;
    private ViewGroup mTabHost;
	/**
	 * Measured tab host height plus the menu delimiter height, or 0 when the tab host measured 0.
	 */
	protected int tabsHeight;
	protected Tab selectedTab;

	private ViewTreeObserver.OnGlobalLayoutListener rootViewChangeListener;
    /**
     * True from onPause until onStop; onResume then skips reselecting and reloading, and initTabs
     * may still select a tab while paused.
     */
    private boolean isJustPaused;

	/**
	 * Lets onParentLoadFinished reach the tab fragment once per pause cycle; onPause resets it.
	 */
	private boolean tabFragmentOnLoadFinishedCalledAfterPause;
	/**
	 * Set by each load result and reset in onStop, so onStart shows loading only when nothing
	 * arrived since the last stop.
	 */
	private boolean onLoadFinishedCalledAfterStart;
	private View bannerView;
	/**
	 * Last applied banner height, 0 while the banner is GONE; it is also the tab content's bottom
	 * margin.
	 */
	private int bannerViewHeight;
	private View tabFragmentWrapper;


	/**
	 * Builds the bundle update() expects: adapter arguments, which update() requires to be
	 * non-null, and an optional start tab.
	 */
	public static Bundle makeArguments(Bundle adapterArguments, Tab tab){
		Bundle args = new Bundle();
		args.putBundle(ARG_ADAPTER_ARGUMENTS, adapterArguments);
		args.putSerializable(ARG_START_ON_TAB, tab);
		return args;
	}

	private ViewTreeObserver.OnGlobalLayoutListener bannerViewLayoutChangeListener;
	/**
	 * Applies bannerViewHeight as the tab content's bottom margin so the banner does not cover it;
	 * only FrameLayout params carry that margin here, any other parent is logged as an error.
	 */
	protected void setViewMarginBottom(){
		if(tabFragmentWrapper.getLayoutParams() instanceof FrameLayout.LayoutParams){
			final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabFragmentWrapper.getLayoutParams();
			layoutParams.bottomMargin = bannerViewHeight;
			tabFragmentWrapper.setLayoutParams(layoutParams);
		} else {
			Kocka.logToCrashlytics(Level.ERROR, kocka -> kocka.log("Cannot use fragmentViewMarginBottom("+bannerViewHeight+"). View parent has to be FrameLayout!"));
		}
	}

	public ParentFragment() {
		// The listener returns early while the effective height is unchanged, so the margin is
		// only rewritten when the banner grows, shrinks or goes GONE; a 50px banner turned GONE
		// gives height 0 and margin 0.
		bannerViewLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int newHeight = bannerView.getHeight();
				if (bannerView.getVisibility() == View.GONE) {
					newHeight = 0;
				}

				if (newHeight == bannerViewHeight) {
					return;
				}
				bannerViewHeight = newHeight;

				setViewMarginBottom();
			}
		};
	}

	/**
	 * Keyed by tab; filled when leaving a tab or saving state, and used as the initial state when
	 * that tab's fragment is created again.
	 */
	private HashMap<Tab, Fragment.SavedState> fragmentDetailTabsSavedState = new HashMap<>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before update() so update keeps this tab instead of taking the adapter's
		// default.
		if(savedInstanceState != null){
			selectedTab = (Tab) savedInstanceState.getSerializable(ARG_SELECTED_TAB);
			tabsScrollX = savedInstanceState.getInt(ARG_TABS_SCROLL_X);
		}

		// The saved bundle holds adapter arguments written by onSaveInstanceState, so on
		// recreation it stands in for the original arguments.
		if (savedInstanceState != null) {
			update(savedInstanceState);
		} else {
			update(getArguments());
		}
	}

	@Override
	public void update(Bundle arguments) {
		super.update(arguments);
		Bundle adapterArguments = arguments.getBundle(ARG_ADAPTER_ARGUMENTS);
		if (adapterArguments == null) {
			throw new IllegalStateException("Missing adapter arguments!");
		}

		// A restored map replaces the current one wholesale.
		if(arguments.containsKey(ARG_TAB_FRAGMENT_FLAGS)){
			fragmentDetailTabsSavedState = (HashMap<Tab, Fragment.SavedState>) arguments.getSerializable(ARG_TAB_FRAGMENT_FLAGS);
		}

		final Tab startTab = (Tab) arguments.getSerializable(ARG_START_ON_TAB);
		arguments.putSerializable(ARG_START_ON_TAB, null);

		if(fragmentAdapter == null) {
			fragmentAdapter = FragmentFactory.makeParentFragmentAdapter(adapterArguments);
			if(selectedTab == null){
				selectedTab = fragmentAdapter.getDefaultTab();
			}
			selectStartTab(startTab);
		} else {
			fragmentAdapter.validateArguments(adapterArguments);
            setActionBar();
			if(!fragmentAdapter.compareArguments(adapterArguments)){
				// Read before the adapter is replaced, since getLoaderId() afterwards would return
				// the new adapter's id.
				int oldLoaderId = getLoaderId();
				fragmentAdapter = FragmentFactory.makeParentFragmentAdapter(adapterArguments);
				if(startTab != null) {
					selectedTab = startTab;
				}

				if(isResumed()) {
					getLoaderManager().destroyLoader(oldLoaderId);
					loaderManagerProxy.initLoader();
				}
			} else {
			    selectStartTab(startTab);
			}
		}
	}

	private void selectStartTab(Tab startTab) {
		if (startTab != null) {
        	selectedTab = startTab;
		}
		// Tabs are reselected at once only when resumed and visible; otherwise onResume or
		// initTabs applies selectedTab later.
		if(isResumed() && isVisible()) {
			selectTabIfLoadedBeforeResume();
		}
	}

	@Override
	public boolean compareTo(Bundle arguments) {
		super.compareTo(arguments);
		Bundle adapterArguments = arguments.getBundle(ARG_ADAPTER_ARGUMENTS);
		return fragmentAdapter.compareArguments(adapterArguments);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			if(fragmentAdapter.hasData()) {
				setActionBar();
			}
			showLoading();
		}
	}

	@Override
	public Loader<AbstractLoader.ResponseHolder> onCreateLoader(int id, Bundle args) {
		// Loading stays shown until onTabFeedUpdated sees the adapter report the tab content
		// loaded.
		showLoading();
		return fragmentAdapter.makeLoader(getActivity().getApplicationContext());
	}

	@Override
	public int getLoaderId() {
		return fragmentAdapter.getLoaderId();
	}

	@Override
	public boolean hasData() {
		return fragmentAdapter.hasData();
	}

    @Override
    public void onRefreshContext() {
        showLoading();
    }

    @Override
    public void onRestartContext() {
        showLoading();
    }

    @Override
	public void onNetworkError(boolean hideOnAction) {
		showNetworkError(hideOnAction);
	}

	/**
	 * Runs after the enter animation, or when there is none; the listener is run once by hand so
	 * the margin is set without waiting for a layout pass.
	 */
	private void showAdBanner() {
		View view = getView();
		if (view == null) {
			return;
		}

		bannerView = view.findViewById(R.id.advert_zone_mopub);
		if (bannerView == null) {
			return;
		}
		bannerView.getViewTreeObserver().addOnGlobalLayoutListener(bannerViewLayoutChangeListener);
		bannerViewLayoutChangeListener.onGlobalLayout();
	}

	@Override
	protected void onNoAnimation() {
		super.onNoAnimation();

		showAdBanner();
	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();

		showAdBanner();
	}

	@Override
	public void onLoadFinished(Loader<AbstractLoader.ResponseHolder> loader, AbstractLoader.ResponseHolder data) {
		onLoadFinishedCalledAfterStart = true;
		// The root was made INVISIBLE in onCreateView and is shown once data arrives.
		rootView.setVisibility(View.VISIBLE);

		if(fragmentAdapter.hasData()){
			fragmentAdapter.setData(data);
			updateHeader();
			onTabFeedUpdated(data);
			setActionBar();
			return;
		}

		fragmentAdapter.setData(data);
		setupHeaderView();

		final View currentHeader = rootView.findViewById(R.id.fragment_event_detail_header);
		// The filled header goes in at the old header's index to keep its place; when
		// fillHeaderView hands back the recycled view itself, nothing is swapped.
		int headerIndex = rootView.indexOfChild(currentHeader);
		if (headerIndex != -1) {
			EventListAdapter.EventListSettings settings = new EventListAdapter.EventListSettings(
					inflater,
					getResources(),
					getActivity().getApplicationContext(),
					null, // activity
					0
			);
			settings.recycle(currentHeader, rootView, inflater);
			final View header = fragmentAdapter.fillHeaderView(settings);
			// Keeping the same id lets the next load find this header again.
			header.setId(R.id.fragment_event_detail_header);

			if (header != currentHeader) {
				rootView.removeView(currentHeader);
				rootView.addView(header, headerIndex);
			}

			updateHeader();
		}

		onTabFeedUpdated(data);


		getView().setVisibility(View.VISIBLE);

		// Added on the first load for this view, replacing any earlier one, and removed in
		// onDestroyView(). Tab fragments hear of root height changes only.
		if (rootViewChangeListener != null) {
			ViewHelper.removeOnGlobalLayoutListener(rootView, rootViewChangeListener);
		}
		rootViewChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (rootView == null) {
					return;
				}
				int newHeight = rootView.getHeight();
				// Same whole-root height measureHeaderView stores; the tab fragment is notified
				// only on a change.
				boolean isHeightChanged = (newHeight != headerHeight);
				headerHeight = newHeight;

				if (isHeightChanged && currentTabFragment != null) {
					currentTabFragment.notifyParentHeaderHeightChange();
				}
			}
		};

		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				rootViewChangeListener
		);


		setActionBar();

		if (fragmentAdapter.getIndexableHolder() != null) {
			appLinksLocalIndexer.index(fragmentAdapter.getIndexableHolder());
		}

	}

	/**
	 * The adapter decides whether the tab content is loaded; only then is loading hidden and the
	 * current tab fragment told, once per pause cycle.
	 */
	private void onTabFeedUpdated(AbstractLoader.ResponseHolder data) {
		boolean loaded = fragmentAdapter.onLoadFinished(this, data);
		if(loaded) {
			hideLoading(); // hide this fragment's progressbar
			if(currentTabFragment != null && !tabFragmentOnLoadFinishedCalledAfterPause) {
				tabFragmentOnLoadFinishedCalledAfterPause = true;
				currentTabFragment.onParentLoadFinished();
			}
		}
	}

	/**
	 * Measures the root with an AT_MOST width and unspecified height to get its full height before
	 * layout; with no parent width yet it uses the display width, in two-pane mode halved minus
	 * the divider, so 1080px with a 2px divider gives 538px. Returns whether the height changed.
	 */
	private boolean measureHeaderView(){
		int viewWidth = viewParent.getWidth();
		if(viewWidth <= 0){
			// determine width from window when not available yet
			Resources r = getBaseActivity().getResources();
			viewWidth = r.getDisplayMetrics().widthPixels;
			if(getBaseActivity().isTwoPane()){
				viewWidth = viewWidth / 2 - r.getDimensionPixelOffset(R.dimen.twoPaneDividerWidth);
			}
		}
		viewWidth = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.AT_MOST);
		int viewHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		rootView.measure(viewWidth, viewHeight);
		int oldHeight = headerHeight;
		headerHeight = rootView.getMeasuredHeight();
		boolean result = headerHeight != oldHeight;

		// stahnuti vysky tabhostu, odecita se zpet od headru
		tabsHeight = rootView.findViewById(R.id.tabhost).getMeasuredHeight();
		// A tab host measuring 0 leaves tabsHeight 0, so getMaxScroll equals the whole header
		// height.
		if(tabsHeight != 0) {
		    tabsHeight += getResources().getDimension(R.dimen.menu_delimiter_height);
		}

		View headerBackground = headerViewWrapper.findViewById(R.id.header_background);
		// The header background is sized to match the header view's measured height.
		headerBackground.getLayoutParams().height = headerView.getMeasuredHeight();

		return result;
	}

	@Override
	public void onLoaderReset(Loader<AbstractLoader.ResponseHolder> loader) {
		fragmentAdapter.setData(null);
		showLoading();
	}

	@Override
	protected LoaderManagerProxy getLoaderManagerProxy() {
		return loaderManagerProxy;
	}

	@Override
	protected void onDialogHidden(DialogManager.Types type) {
		// The help screen appears only once the loading dialog closes, with data present and the
		// fragment visible to the user.
		if(type == DialogManager.Types.LOADING){
			if(fragmentAdapter.hasData() && isVisibleToUser()) {
                fragmentAdapter.showHelpScreen();
            }
		}

	}

	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		HelpScreen.hide(HelpScreen.Type.DETAIL, false);
	}

	private void setupHeaderView(){
		// Inflated once per view; onDestroyView resets the flag so a new view inflates its own
		// header.
		if(headerViewInflated)
			return;

		int headerLayoutId = fragmentAdapter.getHeaderLayoutId();
		headerView = inflater.inflate(headerLayoutId, headerViewWrapper, false);
		headerViewWrapper.addView(headerView);
		headerViewInflated = true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		listViewState = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The current tab's state goes into the map first so the saved map includes it.
		if(currentTabFragment != null){
			updateTabFragmentSavedState(currentTabFragment.getDetailTab(), getChildFragmentManager().saveFragmentInstanceState(currentTabFragment));
		}
		outState.putSerializable(ARG_SELECTED_TAB, selectedTab);
		// Tab strip scroll is saved only while a view exists; otherwise the key is left out and
		// onCreate reads 0.
		if(getView() != null){
			View tabsScrollView = getView().findViewById(R.id.detail_tabs_scroll_view);
			outState.putInt(ARG_TABS_SCROLL_X, tabsScrollView.getScrollX());
		}

		outState.putSerializable(ARG_TAB_FRAGMENT_FLAGS, fragmentDetailTabsSavedState);

		// Adapter state goes under the adapter key so onCreate can pass the whole saved bundle to
		// update().
		Bundle adapterArguments = new Bundle();
		fragmentAdapter.onSaveInstanceState(adapterArguments);
		outState.putBundle(ARG_ADAPTER_ARGUMENTS, adapterArguments);
		super.onSaveInstanceState(outState);
	}

	public void initTabs(){
		// A tab is selected now only when resumed or just paused; otherwise onResume does it
		// through selectTabIfLoadedBeforeResume.
		mTabHelper = new TabsHelper(this, mTabHost, fragmentAdapter);
        if(isResumed() || isJustPaused) {
            selectedTab = mTabHelper.selectTabOrDefault(selectedTab);
            Kocka.log(Level.DEBUG, k->k.log("InitTabs: " + selectedTab));
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewParent = (ViewGroup) inflater.inflate(R.layout.fragment_event_detail, container, false);
		rootView = viewParent.findViewById(R.id.fragment_event_detail_group);
		rootView.setFragment(this);
		rootView.setVisibility(View.INVISIBLE);
		this.inflater = inflater;

        mTabHost = viewParent.findViewById(R.id.tabhost);
		headerViewWrapper = viewParent.findViewById(R.id.header_placeholder);

		return viewParent;
	}

    public FragmentScrollWrapperView getRootView() {
        return rootView;
    }

	public void updateHeader() {
		// Does nothing without data or a view; after filling, the header is re-measured for scroll
		// limits.
		if(fragmentAdapter.hasData() && rootView != null) {
			fragmentAdapter.fillDetailView(rootView);
			measureHeaderView();
		}
	}

    @Override
    public boolean delegateTouchToList(MotionEvent event) {
        // Touches on the header go to the current tab's list, so a tab fragment must already be
        // set.
        return getTabFragment().getListView().onTouchEvent(event);
    }

    public int getHeaderHeight() {
		return headerHeight;
	}

	@Override
	public int getMaxScroll() {
		// The header scrolls up by its height minus the tabs, leaving the tabs on screen; header
		// 600px with tabs 120px gives 480px.
		return getHeaderHeight() - tabsHeight;
	}

    public TabFragment getTabFragment() {
        return currentTabFragment;
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restores the tab strip scroll read in onCreate.
		view.findViewById(R.id.detail_tabs_scroll_view).scrollTo(tabsScrollX, 0);

		tabFragmentWrapper = view.findViewById(R.id.event_detail_tabcontent);
	}

	public Parcelable getListViewState(){
		return listViewState;
	}

	public void setListViewState(Parcelable parcelable){
		listViewState = parcelable;
	}

	@Override
	public void onDestroyView() {
		// Releases view references and listeners; resetting headerViewInflated makes the next view
		// inflate its header again.
		super.onDestroyView();
		if (rootView != null) {
			ViewHelper.removeOnGlobalLayoutListener(rootView, rootViewChangeListener);
		}

        headerViewWrapper = null;
        headerView = null;
		rootView = null;
		fragmentAdapter.setData(null);
		headerViewInflated = false;
		if(mTabHelper != null) {
			mTabHelper = null;
		}

		if (bannerView != null) {
			ViewHelper.removeOnGlobalLayoutListener(bannerView, bannerViewLayoutChangeListener);
		}
		bannerViewHeight = 0;
	}

    @Override
    public void onPause() {
        super.onPause();
        isJustPaused = true;
		tabFragmentOnLoadFinishedCalledAfterPause = false;
    }

    @Override
    public void onStop() {
        isJustPaused = false;
		onLoadFinishedCalledAfterStart = false;
        super.onStop();
    }

	@Override
	public void onStart() {
		super.onStart();
		if (!onLoadFinishedCalledAfterStart) {
			showLoading();
		}
	}

	@Override
	public boolean forceLoadDataOnStart() {
		return false;
	}

	@Override
	protected FragmentListViewProxy getFragmentListViewProxy() {
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
        // After a full stop, reselect the tab and force a reload; after only a pause the existing
        // data is kept.
        if(!isJustPaused){
            selectTabIfLoadedBeforeResume();
            loaderManagerProxy.forceLoad();
        }
	}

    private void selectTabIfLoadedBeforeResume() {
        if(mTabHelper != null) {
            selectedTab = mTabHelper.selectTabOrDefault(selectedTab);
        }
    }

	private Bundle getTabFragmentArguments(){
        // Needs mTabHelper, so initTabs must have run.
        return FragmentFactory.makeTabFragmentArguments(fragmentAdapter, mTabHelper.getCurrentTab());
	}

	public void onTabChanged(Tab tab) {
		// Ignored until resumed with data. A visible fragment already showing the tab is reused;
		// otherwise the adapter is told, the old tab's state saved, the tagged fragment reused or
		// a new one seeded with saved state, and the container replaced.
		if(!isResumed() || !fragmentAdapter.hasData())
			return;

		Tab oldTab;
		TabFragment tf = currentTabFragment;
		if(tf != null){
            oldTab = tf.getDetailTab();
		} else {
			oldTab = selectedTab;
		}

		final String TABS_TAG = TABS_TAG_PREFIX + tab.getIdent();
        TabFragment detailTabFragment =  (TabFragment) getChildFragmentManager().findFragmentByTag(TABS_TAG);

		if(oldTab == tab && detailTabFragment != null && detailTabFragment.isAdded() && detailTabFragment.isVisible()){
            currentTabFragment = detailTabFragment;
			selectedTab = tab;
			return;
		}

		fragmentAdapter.onTabUnselected(oldTab);
		fragmentAdapter.onTabSelected(tab);

		final Bundle args = getTabFragmentArguments();
		Fragment.SavedState initialState = getTabFragmentSavedState(tab);

        final FragmentManager fm = getChildFragmentManager();
		if(currentTabFragment != null && currentTabFragment.isAdded()) {
			// Saved under the old tab before selectedTab changes.
			updateTabFragmentSavedState(oldTab, fm.saveFragmentInstanceState(currentTabFragment));
		}
		selectedTab = tab;

		if (detailTabFragment == null) {
			detailTabFragment = new TabFragment();
			if(initialState != null){
				detailTabFragment.setInitialSavedState(initialState);
			}
			detailTabFragment.setArguments(args);
		}
        currentTabFragment = detailTabFragment;

		// Pending transactions run at once so the fragment's visibility can be checked and, if
		// hidden, forced on.
		fm.beginTransaction().replace(R.id.event_detail_tabcontent, detailTabFragment, TABS_TAG).commitAllowingStateLoss();
		fm.executePendingTransactions();
        if (!detailTabFragment.isVisible()) {
			fm.beginTransaction().show(detailTabFragment).commitAllowingStateLoss();
			fm.executePendingTransactions();
        }
    }

	private void updateTabFragmentSavedState(Tab tab, Fragment.SavedState savedState) {
		fragmentDetailTabsSavedState.put(tab, savedState);
	}

	private Fragment.SavedState getTabFragmentSavedState(Tab tab){
		// Null for a tab whose state was never saved.
		return fragmentDetailTabsSavedState.containsKey(tab) ? fragmentDetailTabsSavedState.get(tab) : null;
	}

	// ---------- ACTION BAR --------------

	@Override
	protected void cleanActionBar() {
		fragmentAdapter.clearActionBar(getActionBarFiller());
	}

	@Override
	protected void onSetActionBar() {
		// Returns early when the activity denies this fragment the action bar; two-pane shows a
		// close-pane button, single pane a back arrow with the sport menu disabled, and the
		// adapter fills the rest.
		SportActivity a = getBaseActivity();
		if(!a.actionBarAccessPermitted(this)){
			return;
		}

		final ActionBarFiller filler = getActionBarFiller();

		if(a.isTwoPane()) {
			filler.getButtonsManager().setButtonState(ActionBarFiller.ButtonState.SHOW_CLOSE_RIGHTPANE);
		} else {
			filler.getButtonsManager()
					.setButtonState(ActionBarFiller.ButtonState.HIDE_ALL)
					.setLeftButtonIcon(R.drawable.ic_ab_back);
			disableActivitySportMenu();
		}

		a.setShareButtonDetailViewParent(viewParent);

		fragmentAdapter.fillActionBar(filler);
	}

	@Override
	public Bundle getLoaderArgs(){
		return null; // nepouziva
	}

	@Override
	public void notifyScrollStateChanged(int scrollState) {
		// do nothing
	}
}
