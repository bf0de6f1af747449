/*
 * Holds the views of one highlight row, found once when the row is inflated, so refilling a reused
 * row needs no new lookups. The root view is kept as well, so a filler can reach the row itself.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.highlight.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class HighlightRowViewHolder {
    public final View convertView;
    public final TextView tvTime;
    public final ImageView ivIncidentIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle1;
    public final TextView tvSubtitle2;

    public HighlightRowViewHolder(View convertView) {
        this.convertView = convertView;
        tvTime = convertView.findViewById(R.id.highlightTime);
        ivIncidentIcon = convertView.findViewById(R.id.highlightIncidentIcon);
        tvTitle = convertView.findViewById(R.id.highlightTitle);
        tvSubtitle1 = convertView.findViewById(R.id.highlightSubtitle1);
        tvSubtitle2 = convertView.findViewById(R.id.highlightSubtitle2);
    }
}
