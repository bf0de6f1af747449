/*
 * Side menu built on an optional DrawerLayout and an optional ListView; when either is null, the
 * calls that need it do nothing. The list shows one row per sport from the shared sport list,
 * followed by a Settings footer. Tapping the footer opens the settings screen, and tapping a sport
 * closes the drawer and switches the activity to that sport by its row id. Sports are requested
 * once at construction and again each time the drawer opens, through one callback object that is
 * unregistered before each new request. An enabled flag and the drawer's lock mode together
 * control opening, and the open state is saved and restored through the given state.
 */
package eu.ralravik.RalraVik_cz.view.sidemenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SettingsActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.dependency.State;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawer on the start side listing the sports in the user's order; picking one changes the sport
 * of the main screen. The list is read again from the sport list each time the drawer opens. A
 * Settings row after the sports opens the settings screen.
 */
class SportMenu implements Menu {
    /**
     * Key for whether the drawer was open; it is written in onSave and read in onLoad.
     */
    private static final String STATE_OPEN = "sideMenuOpen";

    private final EventListActivity activity;
    private final DrawerLayout drawer;
    private final ListView sportList;
    private final SportsAdapter adapter = new SportsAdapter();
    /**
     * Starts true; toggle and onLoad check this flag in addition to the lock mode.
     */
    private boolean enabled = true;

    SportMenu(EventListActivity activity, DrawerLayout drawer, ListView sportList) {
        this.activity = activity;
        this.drawer = drawer;
        this.sportList = sportList;
        if (sportList != null) {
            // The footer uses the sport row layout, so it looks like one more entry. It is added
            // before setAdapter because older platform versions require footers to come first.
            TextView settings = (TextView) android.view.LayoutInflater.from(activity).inflate(R.layout.side_menu_sport_item, sportList, false);
            settings.setText(Translate.get("TRANS_PORTABLE_SETTINGS"));
            sportList.addFooterView(settings);
            sportList.setAdapter(adapter);
            sportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The footer is recognised by view identity, because its row id does not
                    // correspond to a sport.
                    if (view == settings) {
                        close();
                        activity.startActivity(new Intent(activity, SettingsActivity.class));
                    } else {
                        // The adapter's item id is the sport id, so the row id goes straight into
                        // the lookup.
                        onSportClicked((int) id);
                    }
                }
            });
        }
        if (drawer != null) {
            drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    // Each opening requests the list again, so a changed sport order appears the
                    // next time the drawer opens.
                    loadSports();
                }
            });
        }
        // First request, so the list is filled even before the drawer is opened for the first
        // time.
        loadSports();
    }

    private void onSportClicked(int sportId) {
        // An unknown id still closes the drawer but leaves the current sport unchanged.
        Sport sport = Sports.getById(sportId);
        close();
        if (sport != null) {
            activity.changeSport(sport);
        }
    }

    /**
     * A network error leaves the last list; the screen itself reports the error.
     */
    private final SportListEntity.SharedUpdaterCallbacks sportListCallbacks = new SportListEntity.SharedUpdaterCallbacks() {
        @Override
        public void onLoadFinished(SportListEntity entity) {
            // Replaces the entire adapter contents, in menu order, each time a load finishes.
            adapter.setSports(entity.getSortedSportsForMenu());
        }

        @Override
        public void onNetworkError(boolean serverError) {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onRestart() {
        }
    };

    private void loadSports() {
        // One registration at a time: the previous one is dropped before asking again.
        sportListCallbacks.remove();
        SportListEntity.updateSharedInstance(sportListCallbacks);
    }

    @Override
    public void toggle() {
        // An open drawer always closes, even when the menu is disabled; opening needs both the
        // flag and a drawer.
        if (isOpen()) {
            close();
        } else if (enabled && drawer != null) {
            drawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public boolean isOpen() {
        return drawer != null && drawer.isDrawerOpen(Gravity.START);
    }

    @Override
    public void close() {
        if (drawer != null) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void closeWithoutAnim() {
        if (drawer != null) {
            // Passing false closes the drawer without the slide animation.
            drawer.closeDrawer(Gravity.START, false);
        }
    }

    @Override
    public void enable() {
        enabled = true;
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void disable() {
        enabled = false;
        if (drawer != null) {
            // The drawer is closed immediately, then locked closed so that a swipe cannot open it.
            drawer.closeDrawer(Gravity.START, false);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onSave(State<Bundle> state) {
        // Also saved when there is no drawer; isOpen then returns false.
        state.putBoolean(STATE_OPEN, isOpen());
    }

    @Override
    public void onLoad(State<Bundle> state) {
        // Reopens the drawer without animation, but only if the menu is still enabled at load
        // time, so a disable before onLoad keeps it closed.
        if (drawer != null && enabled && state.getBoolean(STATE_OPEN, false)) {
            drawer.openDrawer(Gravity.START, false);
        }
    }

    private static class SportsAdapter extends BaseAdapter {
        private final List<SportEntity> sports = new ArrayList<>();

        /**
         * A null list empties the menu instead of failing.
         */
        void setSports(List<SportEntity> newSports) {
            sports.clear();
            if (newSports != null) {
                sports.addAll(newSports);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return sports.size();
        }

        @Override
        public SportEntity getItem(int position) {
            return sports.get(position);
        }

        @Override
        public long getItemId(int position) {
            return sports.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses any recycled TextView and otherwise inflates the sport row layout.
            TextView view = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.side_menu_sport_item, parent, false);
            view.setText(sports.get(position).getMenuName());
            return view;
        }
    }
}
