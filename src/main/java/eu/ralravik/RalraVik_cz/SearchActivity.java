/*
 * Runs a text search and shows the results in a list under a row of filter tabs. Typed text is
 * debounced for 500 ms, while Enter, the clear button and speech input search at once. Each path
 * goes through searchText, which stores searchQuery, and then restartLoader, which rebuilds
 * SearchLoader from searchQuery and searchFilter. A tab choice reaches the MenuModelDataProvider
 * built in initPresenter, which records the tab, its FilterType and the presenter's DataListener,
 * then restarts the loader; onLoadFinished hands the result to that listener. The loader is set up
 * in onStart, and restartLoader does nothing while no loader with its id exists.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.data.search.SearchResultAdapterItem;
import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.data.search.SearchViewTypes;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.loader.SearchLoader;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.SearchPresenter;
import eu.ralravik.RalraVik_cz.mvp.view.ListAdapterFactory;
import eu.ralravik.RalraVik_cz.mvp.view.MenuViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.service.speechToText.SpeechToTextService;
import eu.ralravik.RalraVik_cz.service.speechToText.SpeechToTextServiceImpl;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarFillerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.list.CustomListView;
import eu.ralravik.RalraVik_cz.view.tabMenu.MenuTabListableImpl;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.menu.model.MenuModelDataProvider;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.utils.HashCodeBuilder;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

public class SearchActivity extends SportActivity {

    /**
     * Intent extra key. When its value equals SEARCH_TYPE_MY_TEAMS, initPresenter builds a single
     * team tab and the filter view is not shown.
     */
    public static final String ARG_SEARCH_TYPE = "ARG_SEARCH_TYPE";
    public static final String SEARCH_TYPE_MY_TEAMS = "SEARCH_TYPE_MY_TEAMS";
    /**
     * Each lock is keyed by this class and a dialog type; the same lock object must be passed to
     * both show and hide.
     */
    private DialogManager.DialogLock networkErrorDialog = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);
    private DialogManager.DialogLock loadingDialog = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);

    private static final String ARG_PRESENTER_STATE = "ARG_PRESENTER_STATE";

    private SearchPresenter searchPresenter;
    /**
     * Set by getDataForTab and read by onLoadFinished, which reports the result against this tab.
     */
    private Tab menuDataTab;
    private MenuModelDataProvider.DataListener<Tab, SearchResultList> menuDataListener;
    /**
     * Starts as ALL and is replaced by the chosen tab's tag, or by TEAM in my-teams mode;
     * SearchLoader reads it only when it is created.
     */
    private FilterType searchFilter = FilterType.ALL;
    private EditText searchField;
    private View searchFieldCleaner;
    /**
     * True only in my-teams mode, where showFilter then leaves the filter view untouched.
     */
    private boolean disableFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_layout);
        getActionBarFiller().setBackground(ActionBarActivityConfig.SEARCH);

        View actionBar = findViewById(R.id.actionbar);
        View backButton = actionBar.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        addSpeechToTextButton();

        searchField = (EditText) actionBar.findViewById(R.id.search_field);
        searchField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter event searches, and it returns true to consume it; other
                // keys return false so the field handles them normally.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    searchText(((TextView) v).getText().toString());
                    return true;
                }
                return false;
            }
        });
        // The content view is built before the TextWatcher because the watcher clears its list on
        // every edit.
        final TabListContentView contentView = initContentView();
        searchField.addTextChangedListener(new TextWatcher() {

            // Created during onCreate, so it posts to the main thread's looper, and the delayed
            // search runs on the UI thread.
            private Handler handler = new Handler();
            private final long DELAY = 500;
            public String query;
            // Reads query when it runs, not when it is posted, so it always searches the latest
            // text.
            public Runnable searchTextRunnable = new Runnable() {
                @Override
                public void run() {
                    searchText(query);
                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: any pending search is cancelled and a new one is posted. For example,
                // typing "a", "b" and "c" 200 ms apart gives one search for "abc" 500 ms after the
                // last key. Setting query after posting is fine because the runnable runs later on
                // this same thread.
                handler.removeCallbacks(searchTextRunnable);
                handler.postDelayed(searchTextRunnable, DELAY);
                query = s.toString();
                // Old results are cleared at once so they are not shown while the delayed search
                // is waiting.
                contentView.clearList();
                setSearchFieldCleanerVisibility(query);
            }

        });
        searchFieldCleaner = actionBar.findViewById(R.id.clear_search_field);
        // searchQuery is still null during onCreate, so the clear button starts invisible.
        setSearchFieldCleanerVisibility(searchQuery);

        searchFieldCleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged, which posts a delayed search for "". The
                // direct searchText("") runs first, so the delayed call finds the query unchanged
                // and returns early.
                searchField.setText("");
                searchText("");
            }
        });

        initPresenter(contentView);
        showFilter();
        // On a fresh start the presenter gets an empty bundle; after recreation it gets the nested
        // bundle written by onSaveInstanceState.
        Bundle presenterState = null == savedInstanceState ? new Bundle() : savedInstanceState.getBundle(ARG_PRESENTER_STATE);
        AdvancedSaveState presenterSaveState = new AdvancedSaveState(presenterState);
        searchPresenter.onLoad(presenterSaveState);
    }

    /**
     * Left empty; the action bar views are wired up in onCreate instead.
     */
    @Override
    protected void initActionBar() {
    }

    @Override
    public ActionBarFiller makeCustomActionBarFiller() {
        return ActionBarFillerFactory.makeOnlyStatusBarFiller(this);
    }

    private String searchQuery;
    private LoaderManagerProxy.LoaderCallbacks<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>> searchLoaderProxy = new LoaderManagerProxy.LoaderCallbacks<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>>() {
        @Override
        public LoaderManager getLoaderManager() {
            return getSupportLoaderManager();
        }

        @Override
        public int getLoaderId() {
            // The id depends only on the SEARCH loader type, so it is the same on every call;
            // restartLoader uses it to find the same loader the proxy created.
            return HashCodeBuilder.getBuilder()
                    .addValue(AbstractLoader.LoaderType.SEARCH.getId())
                    .toHashCode();
        }

        @Override
        public Loader<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>> onCreateLoader(int i, Bundle bundle) {
            // The query and filter are captured here, so changing them only takes effect once
            // restartLoader creates a new loader.
            return new SearchLoader(getApplicationContext(), searchQuery, searchFilter);
        }

        @Override
        public void onLoadFinished(Loader<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>> responseLoader, AbstractLoader.ResponseHolder<SearchLoader.ResponseData> responseData) {
            createMenu();
            // Passes the result to the listener that getDataForTab stored, which lets the
            // presenter fill the list for menuDataTab.
            menuDataListener.onLoadFinished(menuDataTab, responseData.get().getResult());
            getDialogManager().hide(loadingDialog);
            showKeyBoard();
        }

        @Override
        public void onNetworkError(boolean b) {
            // Clearing searchQuery lets the same text be searched again after the error, because
            // searchText skips only a query equal to the stored one.
            searchQuery = null;
            getDialogManager().show(loadingDialog);
            getDialogManager().show(networkErrorDialog);
            hideKeyboard();
        }

        @Override
        public void onLoaderReset(Loader<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>> responseLoader) {

        }

        @Override
        public Bundle getLoaderArgs() {
            return null;
        }

        @Override
        public boolean forceLoadDataOnStart() {
            return false;
        }

        @Override
        public void onRefreshContext() {
        }

        @Override
        public void onRestartContext() {
        }

        @Override
        public boolean hasData() {
            return false;
        }
    };

    private void showKeyBoard() {
        // hideKeyboard turns focusability off, so it has to be turned back on here or requestFocus
        // fails and the keyboard stays hidden.
        searchField.setFocusableInTouchMode(true);
        searchField.setFocusable(true);
        if (searchField.requestFocus()) {
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        // Paired with showKeyBoard, which restores focusability before requesting focus.
        searchField.setFocusable(false);
        searchField.clearFocus();
    }

    /**
     * Field initialisers run in declaration order, so searchLoaderProxy is already set when this
     * proxy is built; moving this field above it would pass null.
     */
    private LoaderManagerProxy<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>> loaderManagerProxy = new LoaderManagerProxy<>(searchLoaderProxy);

    private void createMenu() {
    }

    private TabListContentView initContentView() {
        TabListContentView contentView = (TabListContentView) findViewById(R.id.content);
        contentView.setDividerHeight(0);
        contentView.setListAdapterFactory(new ListAdapterFactory<CustomListView.Adapter, SearchResultList>() {
            @Override
            public CustomListView.Adapter makeAdapter(CustomListView.Adapter oldAdapter, Context context, SearchResultList data) {
                // A new adapter is built from the data on every call and oldAdapter is ignored;
                // the view-type count comes from SearchViewTypes.
                return new CustomListView.Adapter(SearchActivity.this, data.getAdapterItems(), SearchViewTypes.getCount());
            }
        });
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                // Only rows that are SearchResultAdapterItem respond, by navigating through the
                // activity's navigator; any other row ignores the click.
                if (item instanceof SearchResultAdapterItem) {
                    ((SearchResultAdapterItem) item).onClicked(getNavigation().getNavigator());
                }
            }
        });
        return contentView;
    }

    private void showFilter() {
        if(disableFilter) {
            return;
        }
        View filter = findViewById(R.id.filter);
        // The filter is shown and brought to the front of its parent only when it is not already
        // visible, so it draws above its siblings.
        if (filter.getVisibility() != View.VISIBLE) {
            filter.setVisibility(View.VISIBLE);
            filter.getParent().bringChildToFront(filter);
        }
    }


    private void initPresenter(TabListContentView contentView) {

        final Menu menu = MenuFactory.make();
        final String MY_TEAM_FILTER_STRING = getIntent().getStringExtra(ARG_SEARCH_TYPE);
        // In my-teams mode the filter is fixed to TEAM with one tab; otherwise there are three
        // tabs, ALL, TEAM and TOURNAMENT, each tagged with its FilterType.
        if (SEARCH_TYPE_MY_TEAMS.equals(MY_TEAM_FILTER_STRING)) {
            searchFilter = FilterType.TEAM;
            disableFilter = true;
            menu.addTab(TabFactory.make(Translate.get("TRANS_SEARCH_TEAMS"), FilterType.TEAM));
        } else {
            menu.addTab(TabFactory.make(Translate.get("TRANS_SEARCH_ALL"), FilterType.ALL));
            menu.addTab(TabFactory.make(Translate.get("TRANS_SEARCH_TEAMS"), FilterType.TEAM));
            menu.addTab(TabFactory.make(Translate.get("TRANS_SEARCH_COMPETITIONS"), FilterType.TOURNAMENT));

            // Only the three-tab menu gets the search-tab analytics event type.
            for (Tab tempTab : menu.getMenuTabs()) {
                tempTab.setAnalyticsEventType(AnalyticsEvent.Type.SCN_TAB_SEARCH);
            }
        }

        MenuModelDataProvider<Tab, SearchResultList> data = new MenuModelDataProvider<Tab, SearchResultList>() {

            @Override
            public void getDataForTab(Tab tab, DataListener<Tab, SearchResultList> dataListener) {
                // A null tab still replaces menuDataTab, but searchFilter keeps its previous
                // value.
                menuDataTab = tab;
                if (null != tab) {
                    Object tag = tab.getTag();
                    // Relies on every tab tag being the FilterType passed to TabFactory.make
                    // above.
                    searchFilter = (FilterType) tag;
                }
                SearchActivity.this.menuDataListener = dataListener;
                restartLoader();
            }

            @Override
            public void getMenu(Tab preselect, MenuListener<Tab> listener) {
                // Returns the same prebuilt menu every time, along with the requested
                // preselection.
                listener.onLoadFinished(preselect, menu);
            }
        };

        MenuViewImpl filter = (MenuViewImpl) findViewById(R.id.filter);
        // TabPrototype supplies the layouts for the menu and for each tab.
        filter.setTabPrototype(TabPrototype.class);
        searchPresenter = new SearchPresenter(filter, contentView, data);
    }

    private void setSearchFieldCleanerVisibility(String query) {
        // A null or empty query makes the button INVISIBLE rather than GONE, so it keeps its space
        // in the action bar.
        if (query == null || query.isEmpty()) {
            searchFieldCleaner.setVisibility(View.INVISIBLE);
        } else {
            searchFieldCleaner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into its own bundle, stored under ARG_PRESENTER_STATE, which
        // onCreate reads back on recreation.
        Bundle presenterState = new Bundle();
        AdvancedSaveState presenterSaveState = new AdvancedSaveState(presenterState);
        searchPresenter.onSave(presenterSaveState);
        outState.putBundle(ARG_PRESENTER_STATE, presenterState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the loader exists before any search can restart it.
        loaderManagerProxy.initLoader();
    }

    private void searchText(String query) {
        // A null query becomes "" so the equality check below never runs on null.
        if (query == null) {
            query = "";
        }

        // A repeat of the stored query does nothing. For example, pressing Enter twice on "abc"
        // runs one load, and the debounced search after a direct search is skipped.
        if (query.equals(searchQuery)) return;
        searchQuery = query;
        restartLoader();
    }

    private void restartLoader() {
        LoaderManager manager = getSupportLoaderManager();
        int id = searchLoaderProxy.getLoaderId();
        Loader loader = manager.getLoader(id);
        // If no loader has been set up yet, nothing happens, and no loading dialog is shown.
        if (null != loader) {
            getDialogManager().show(loadingDialog);
            manager.restartLoader(id, null, loaderManagerProxy);
        }
    }

    @Override
    public boolean actionBarAccessPermitted(Object from) {
        return false;
    }

    /**
     * Recognition intents go through startActivityForResult, so their results come back through
     * onActivityResult below.
     */
    private SpeechToTextService speechToTextService = new SpeechToTextServiceImpl(new SpeechToTextService.IntentManager() {
        @Override
        public void postIntent(Intent intent, int requestCode) {
            startActivityForResult(intent, requestCode);
        }
    });

    private void addSpeechToTextButton() {
        View speechToText = findViewById(R.id.speech_to_text);
        // The button is hidden and left without a listener when the service reports speech
        // recognition is not available.
        if (!speechToTextService.isAvailable(this)) {
            speechToText.setVisibility(View.GONE);
            return;
        }
        speechToText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechToTextService.recognizeSpeech(new SpeechToTextService.OnNewText() {
                    @Override
                    public void onNewText(String text) {
                        // Setting the text also posts a debounced search, but the direct
                        // searchText call runs first, so the later one finds the same query and
                        // returns.
                        searchField.setText(text);
                        searchText(text);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Runs when recognition cannot be used and shows a short translated toast.
                        Toast.makeText(getApplicationContext(),
                                Translate.get("TRANS_PORTABLE_SPEECH_SERVICE_UNAVAILABLE"),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the speech service, which checks the request code itself.
        speechToTextService.onActivityResultHandler(requestCode, resultCode, data);
    }

    /**
     * Tab prototype given to the filter menu; it only supplies the menu and tab layout resources.
     */
    public static class TabPrototype extends MenuTabListableImpl {
        @Override
        public int getLayoutResource() {
            return R.layout.fcl_menu;
        }

        @Override
        public int getTabLayoutResource() {
            return R.layout.fcl_menu_tab;
        }
    }

}
