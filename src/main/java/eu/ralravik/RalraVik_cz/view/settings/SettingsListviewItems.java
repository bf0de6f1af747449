/*
 * Builds the rows of the settings sport lists for a DataAdapter. Header rows and check rows with a
 * switch each report their own view type, and they reuse recycled views through a holder kept in
 * the view tag. fillListWithSports turns a SportListEntity into one flat list: a header, then the
 * popular sport rows, then an other header followed by the remaining sports. A ListItemGetters
 * subclass decides which item object stands for each entry, and an optional SportFilter drops
 * sports before any row is made for them.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.list.SortableListView;

import java.util.List;

public class SettingsListviewItems {

    /**
     * View type ids follow declaration order, so reordering the constants changes the ids.
     * getCount returns 4, one per constant.
     */
    public enum ViewTypes {
        SECTION_HEADER,
        CHECK_ITEM,
        SPORT_ITEM,
        SORTABLE_SPORT_ITEM;

        private static final int count = values().length;

        final int id = ordinal();
        public int getId() {
            return id;
        }

        public static int getCount() {
            return count;
        }
    }

    /**
     * Header returns true from isSticky, hitFromBottom and hitFromTop alike.
     */
    public static class Header implements DataAdapter.AdapterItem, SortableListView.SortAreaDelimiter {

        final long id;
        final String label;

        protected Header(long id, String label) {
            this.id = id;
            this.label = label;
        }

        @Override
        public long getItemId() {
            return id;
        }

        @Override
        public boolean isSticky() {
            return true;
        }
        @Override
        public boolean hitFromBottom() {
            return true;
        }
        @Override
        public boolean hitFromTop() {
            return true;
        }

        @Override
        public int getViewType() {
            return ViewTypes.SECTION_HEADER.id;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
            HeaderViewHolder holder;
            // Inflates a new view when there is none to reuse or when the recycled view's tag is
            // not a HeaderViewHolder, for example a view that came from a check row.
            if (convertView == null || !(convertView.getTag() instanceof HeaderViewHolder)) {
                convertView = inflater.inflate(R.layout.settings_sport_list_header, parentView, false);
                holder = new HeaderViewHolder();
                holder.headerLabel = (TextView) convertView.findViewById(R.id.header_label);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            holder.headerLabel.setText(label);
            return convertView;
        }

        public static class HeaderViewHolder {
            TextView headerLabel;
        }
    }

    public static Header makeHeader(long id, String label) {
        return new Header(id, label);
    }


    /**
     * Subclasses supply the name, the checked state, the icon and the change handler. The item
     * keeps the last switch it bound, so setChecked can update what is on screen.
     */
    public abstract static class CheckItem implements DataAdapter.AdapterItem {

        private CompoundButton switchButton;

        /**
         * Does nothing until getView has bound a switch for this item.
         */
        public void setChecked(boolean checked) {
            if (switchButton != null) {
                switchButton.setChecked(checked);
            }
        }

        public abstract boolean isChecked();

        public abstract String getName();

        public abstract void onCheckedChanged(boolean checked);

        public abstract int getNotificationIconRes();

        /**
         * This one listener forwards toggles to the abstract onCheckedChanged. getView attaches it
         * only after it has synced the checked state.
         */
        private CompoundButton.OnCheckedChangeListener onCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CheckItem.this.onCheckedChanged(isChecked);
            }
        };

        @Override
        public boolean isSticky() {
            return false;
        }

        @Override
        public int getViewType() {
            return ViewTypes.CHECK_ITEM.getId();
        }

        protected boolean switchNotClickable() {
            return false;
        }

        /**
         * The default row click flips the switch last bound in getView, which then fires
         * onCheckedChanged through the listener.
         */
        protected View.OnClickListener getOnItemClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchButton.setChecked(!switchButton.isChecked());
                }
            };
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
            ViewHolder holder;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = inflater.inflate(R.layout.settings_sport_notification_by_sport_list_item, parentView, false);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            View.OnClickListener clickListener = getOnItemClickListener();
            // This fallback is reached only when a subclass returns null from
            // getOnItemClickListener; it toggles the switch of this holder.
            if (clickListener == null) {
                final ViewHolder finalHolder = holder;
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalHolder.switchButton.setChecked(!finalHolder.switchButton.isChecked());
                    }
                };
            }

            convertView.setBackgroundResource(R.drawable.sport_list_bg_sport_selector);

            // The holder's views are looked up on every bind, not only when the view is first
            // inflated.
            holder.switchButton = (CompoundButton) convertView.findViewById(R.id.switchCompat);
            holder.switchLabel = (TextView) convertView.findViewById(R.id.switchLabel);

            // detach the listener so that syncing the checked state does not report a change
            holder.switchButton.setOnCheckedChangeListener(null);
            holder.switchLabel.setText(getName());
            // setChecked is skipped when the switch already shows the item's state.
            if(holder.switchButton.isChecked() != isChecked()) {
                holder.switchButton.setChecked(isChecked());
            }
            int iconRes = getNotificationIconRes();
            // Zero means no icon. In that case the drawables are cleared, so a recycled row does
            // not keep the icon of its previous item.
            if (iconRes != 0) {
                Drawable icon = AppCompatResources.getDrawable(convertView.getContext(), iconRes);
                if (icon != null) holder.switchLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else
                holder.switchLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (switchNotClickable()) {
                holder.switchButton.setClickable(false);
                holder.switchButton.setFocusable(false);
            }
            holder.switchButton.setOnCheckedChangeListener(onCheckedChangedListener);
            switchButton = holder.switchButton;
            convertView.setOnClickListener(clickListener);
            return convertView;
        }

        private static class ViewHolder {
            CompoundButton switchButton;
            TextView switchLabel;
        }
    }

    /**
     * Placeholder row that returns a bare View. Its view type 0 equals SECTION_HEADER's id;
     * Header.getView inflates a new view when handed one of these, since its tag is not a
     * HeaderViewHolder.
     */
    public static DataAdapter.AdapterItem makeEmptyRow(final Context context, final long id) {
        return new DataAdapter.AdapterItem() {
            @Override
            public boolean isSticky() {
                return false;
            }

            @Override
            public long getItemId() {
                return id;
            }

            @Override
            public int getViewType() {
                return 0;
            }

            @Override
            public View getView(LayoutInflater inflater, View convertView, ViewGroup parentView) {
                return new View(context);
            }
        };
    }

    /**
     * Return true to keep a sport. A rejected sport gets no row and does not count toward starting
     * the other section.
     */
    public interface SportFilter {
        boolean isAllowed(Sport sport);
    }

    /**
     * Same as the four-argument form with no filter, so every sport gets a row.
     */
    public static void fillListWithSports(List<DataAdapter.AdapterItem> items, SportListEntity sportList, ListItemGetters listItemGetters) {
        fillListWithSports(items, sportList, listItemGetters, null);
    }

    public static void fillListWithSports(List<DataAdapter.AdapterItem> items, SportListEntity sportList, ListItemGetters listItemGetters, SportFilter sportFilter) {
        // Uses the menu ordering when the list has popular sports. Otherwise it uses the default
        // ordering, which setAndGetDefaultSortedSports sets on the entity and returns.
        List<SportEntity> sports = (sportList.hasPopularSports()) ? sportList.getSortedSportsForMenu() : sportList.setAndGetDefaultSortedSports();
        items.add(listItemGetters.getHeader());
        // After the first allowed non-popular sport, every later sport, popular or not, goes
        // through getOtherItem. Example: popular football and hockey, then tennis, which is not
        // popular, give header, item(football), item(hockey), other header, other item(tennis). If
        // no allowed sport is non-popular, the other header is never added; an empty sport list
        // yields only the header.
        boolean other = false;
        for (SportEntity sport : sports) {
            if (sportFilter == null || sportFilter.isAllowed(sport.getSport())) {
                // add the header of the other sports before the first non-popular sport
                if (!other && !sport.isPopular()) {
                    items.add(listItemGetters.getOtherHeader());
                    other = true;
                }
                if (!other) {
                    items.add(listItemGetters.getItem(sport));
                } else {
                    items.add(listItemGetters.getOtherItem(sport));
                }
            }
        }
    }

    /**
     * Supplies the row objects that fillListWithSports adds. getItem is used for sports before the
     * first allowed non-popular one, and getOtherItem for all sports after it.
     */
    public static abstract class ListItemGetters {
        public abstract DataAdapter.AdapterItem getHeader();
        public abstract DataAdapter.AdapterItem getOtherHeader();
        public abstract DataAdapter.AdapterItem getItem(SportEntity sport);
        public abstract DataAdapter.AdapterItem getOtherItem(SportEntity sport);
    }
}
