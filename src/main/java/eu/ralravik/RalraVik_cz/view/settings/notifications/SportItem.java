/*
 * Row for one sport in the notification settings list. It shows the sport's menu name and an
 * enabled/allowed count, such as 3/7, read from PushNotificationSettings each time getView runs.
 * The view holder records the sport id, so a click handler given the tagged view can tell which
 * sport was tapped. getView reuses a recycled view only when its tag is a SportItemViewHolder and
 * inflates a new row otherwise.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

/**
 * A sport row of the notification settings: its name and how many of its notifications are on.
 * A tap (handled by the list through the holder's sport id) opens that sport's settings.
 */
public class SportItem implements DataAdapter.AdapterItem {
    private final SportEntity sport;

    public SportItem(SportEntity sport) {
        this.sport = sport;
    }

    public static class SportItemViewHolder {
        /**
         * Set only by getView; read through getSportId by whoever handles the tap.
         */
        private int sportId;
        TextView name;
        TextView count;

        public int getSportId() {
            return sportId;
        }
    }

    @Override
    public long getItemId() {
        return sport.getId();
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public int getViewType() {
        return SettingsListviewItems.ViewTypes.SPORT_ITEM.getId();
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        SportItemViewHolder holder;
        // SelectItem uses the same view type, so a recycled row may carry a different holder; this
        // check guards the cast below.
        if (convertView == null || !(convertView.getTag() instanceof SportItemViewHolder)) {
            convertView = layoutInflater.inflate(R.layout.settings_notification_sport_item, parent, false);
            holder = new SportItemViewHolder();
            holder.name = convertView.findViewById(R.id.sportName);
            holder.count = convertView.findViewById(R.id.sportNotificationCount);
            convertView.setTag(holder);
        } else {
            holder = (SportItemViewHolder) convertView.getTag();
        }
        // Written on every bind, because a recycled holder may still hold the id of the sport it
        // showed before.
        holder.sportId = sport.getId();
        holder.name.setText(sport.getMenuName());
        PushNotificationSettings settings = PushNotificationSettings.getInstance();
        // Both counts are read fresh on each bind. For example, 2 enabled of 5 allowed shows 2/5.
        holder.count.setText(settings.getEnabledCount(sport.getSport()) + "/" + settings.getAllowedCount(sport.getSport()));
        return convertView;
    }
}
