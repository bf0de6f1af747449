/*
 * Settings screen where the user reorders sports by dragging and marks them popular with a toggle.
 * setupListView shows a loading dialog and asks for a refreshed shared SportListEntity; when it
 * loads, getListItems builds the rows and a sortable adapter is installed. A finished drag or a
 * toggle change calls updateItemsSort, which renumbers the sport rows in displayed order, asks the
 * entity to rebuild, and rebuilds the adapter's rows. onStop restores event lists and saves the
 * sort order back to the shared entity.
 */
package eu.ralravik.RalraVik_cz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.list.SortableListView;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

import java.util.ArrayList;
import java.util.List;

public class SportSortActivity extends SettingsSportAbstractActivity {
    private SportListEntity sportListEntity;
    private DataAdapter<DataAdapter.AdapterItem> sportAdapter;
    private SortableListView sportSortListView;
    /**
     * Dialog locks are keyed by this class and a dialog type, so later show and hide calls with
     * the same lock refer to the same dialog.
     */
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);
    private DialogManager.DialogLock networkErrorDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);

    @Override
    protected void onStop() {

        super.onStop();

        EventListEntity.restoreAll();

        // Saves the order held in sportListEntity, which updateSportOrder has been changing as the
        // user edits.
        SportListEntity.getSharedInstance().saveSportSort(sportListEntity);

    }

    @Override
    protected void setupListView() {
        sportSortListView = (SortableListView) findViewById(R.id.sortable_listview);
        prepareListView(sportSortListView);

        sportSortListView.setSortListener(new SortableListView.SortListener() {
            @Override
            public void onStart(View sortHandler) {
                ((SportSortItemViewHolder) sortHandler.getTag()).sortHandler.setPressed(true);
            }

            @Override
            public void onFinish() {
                updateItemsSort();
            }
        });


        showDialog(loadingDialogLock);

        // The entity returned here is used until onLoadFinished replaces it with the loaded one.
        sportListEntity = SportListEntity.updateSharedInstance(new SportListEntity.SharedUpdaterCallbacks() {
            @Override
            public void onLoadFinished(SportListEntity sportListEntity) {

                SportSortActivity.this.sportListEntity = sportListEntity;

                List<DataAdapter.AdapterItem> items = getListItems();

                // The view type count comes from SettingsListviewItems so it covers every row type
                // the list can show.
                sportAdapter = new SortableListView.Adapter<>(SportSortActivity.this, items, SettingsListviewItems.ViewTypes.getCount());
                sportSortListView.setItems(items);
                sportSortListView.setAdapter(sportAdapter);

                hideDialog(loadingDialogLock);
            }

            @Override
            public void onNetworkError(boolean active) {
                showNetworkErrorDialog(networkErrorDialogLock, active);
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRestart() {

            }
        });

    }

    private void updateItemsSort() {
        // The list view returns its items in their current, dragged order.
        List<? extends DataAdapter.AdapterItem> items = sportSortListView.getItems();
        updateSportOrder(items);

        sportListEntity.requestRebuild();
        sportAdapter.setItems(getListItems());
        sportAdapter.notifyDataSetChanged();
    }

    /**
     * OtherSportItem extends SportItem, so it is numbered too; header and empty rows are skipped.
     * For rows [empty, header, A, B, otherHeader, C], A gets 0, B gets 1 and C gets 2.
     */
    private void updateSportOrder(List<? extends DataAdapter.AdapterItem> items) {
        int order = 0;
        for (DataAdapter.AdapterItem item : items) {
            if (item instanceof SportItem) {
                ((SportItem) item).sport.setOrderInList(order++);
            }
        }
    }

    private List<DataAdapter.AdapterItem> getListItems() {
        List<DataAdapter.AdapterItem> items = new ArrayList<DataAdapter.AdapterItem>();

        // The non-sport rows use the fixed ids 999, 1000 and 1001, while sport rows use the
        // sport's id.
        items.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 999L));

        // fillListWithSports decides which sports go through getItem and which through
        // getOtherItem; these getters only build the rows.
        SettingsListviewItems.fillListWithSports(items, sportListEntity, new SettingsListviewItems.ListItemGetters() {
            @Override
            public DataAdapter.AdapterItem getHeader() {
                return SettingsListviewItems.makeHeader(1000L, Translate.get("TRANS_PORTABLE_POPULAR_SPORTS"));
            }

            @Override
            public DataAdapter.AdapterItem getOtherHeader() {
                return SettingsListviewItems.makeHeader(1001L, Translate.get("TRANS_PORTABLE_OTHER_SPORTS_AZ"));
            }

            @Override
            public DataAdapter.AdapterItem getItem(SportEntity sportEntity) {
                return new SportItem(sportEntity);
            }

            @Override
            public DataAdapter.AdapterItem getOtherItem(SportEntity sportEntity) {
                return new OtherSportItem(sportEntity);
            }
        });

        return items;


    }


    private class SportItem implements DataAdapter.AdapterItem, SortableListView.CustomSortHandlerView {
        private final SportEntity sport;

        SportItem(SportEntity sport) {
            this.sport = sport;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            SportSortItemViewHolder holder;
            // A recycled view is reused only if it carries this holder type; any other view is
            // inflated afresh.
            if (convertView == null || !(convertView.getTag() instanceof SportSortItemViewHolder)) {
                convertView = inflater.inflate(R.layout.settings_sport_list_item, parent, false);
                holder = new SportSortItemViewHolder();
                holder.sportName = (TextView) convertView.findViewById(R.id.sport_name);
                holder.popularSortToggle = (ToggleButton) convertView.findViewById(R.id.top_league_toggle);
                holder.sortHandler = convertView.findViewById(R.id.sort_handler);

                convertView.setTag(holder);
            } else {
                holder = (SportSortItemViewHolder) convertView.getTag();
            }
            holder.sortHandler.setVisibility(View.VISIBLE);

            // Clears a pressed state left over from a drag on a recycled view.
            holder.sortHandler.setPressed(false);

            holder.sportName.setText(sport.getMenuName());
            holder.popularSortToggle.setTextOn("");
            holder.popularSortToggle.setTextOff("");

            // The old listener is removed before setChecked, so binding a recycled toggle does not
            // fire the previous sport's listener.
            holder.popularSortToggle.setOnCheckedChangeListener(null);
            holder.popularSortToggle.setChecked(sport.isPopular());
            holder.popularSortToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    sport.setPopular(isChecked);

                    String toastText;
                    if (isChecked) {
                        toastText = Translate.get("TRANS_PORTABLE_TOOLTIP_ADDED_TO_POPULAR_SPORTS");
                    } else {
                        toastText = Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_POPULAR_SPORTS");
                    }

                    SharedToast.showText(toastText);

                    // A popularity change runs the same renumber and rebuild as a finished drag.
                    updateItemsSort();
                }
            });
            return convertView;
        }

        @Override
        public long getItemId() {
            // Uses the sport's id as the adapter's stable item id.
            return sport.getId();
        }

        @Override
        public int getViewType() {
            return SettingsListviewItems.ViewTypes.SORTABLE_SPORT_ITEM.getId();
        }

        @Override
        public boolean isSticky() {
            return false;
        }

        @Override
        public void setOnTouchView(View item, View.OnTouchListener listener) {
            ((SportSortItemViewHolder) item.getTag()).sortHandler.setOnTouchListener(listener);
        }
    }

    private static class SportSortItemViewHolder {
        TextView sportName;
        ToggleButton popularSortToggle;
        View sortHandler;
    }

    /**
     * The NotSortable marker and the plain SPORT_ITEM view type set these rows apart from sortable
     * ones.
     */
    private class OtherSportItem extends SportItem implements SortableListView.NotSortable {
        OtherSportItem(SportEntity sport) {
            super(sport);
        }
        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            View row = super.getView(inflater, convertView, parent);
            SportSortItemViewHolder holder;
            holder = (SportSortItemViewHolder) row.getTag();
            // SportItem.getView always makes the handle visible, so it is hidden again after each
            // bind, including on recycled views.
            holder.sortHandler.setVisibility(View.GONE);
            return row;
        }

        @Override
        public int getViewType() {
            return SettingsListviewItems.ViewTypes.SPORT_ITEM.getId();
        }
    }

}
