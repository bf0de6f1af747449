/*
 * Holds the icon and label views of one link row, looked up once from the row's root so each later
 * fill reuses them.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class LinkRowHolder {
    public final View root;
    public final ImageView icon;
    public final TextView label;

    public LinkRowHolder(View root) {
        this.root = root;
        icon = root.findViewById(R.id.linkIcon);
        label = root.findViewById(R.id.linkLabel);
    }
}
