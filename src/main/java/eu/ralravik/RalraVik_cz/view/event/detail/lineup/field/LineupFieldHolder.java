package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.R;

/**
 * The field row of the lineup tab: the field image and one player area per half. The player
 * areas need fixed pixel sizes in the layout, because they are measured before being drawn.
 */
public class LineupFieldHolder {
    public final View lineupFieldContainer;
    public final ImageView fieldImage;
    public final ViewGroup fieldWrapperHome;
    public final ViewGroup fieldWrapperAway;

    public LineupFieldHolder(View root) {
        lineupFieldContainer = root.findViewById(R.id.lineupFieldContainer);
        fieldImage = root.findViewById(R.id.lineupFieldImage);
        fieldWrapperHome = root.findViewById(R.id.lineupFieldWrapperHome);
        fieldWrapperAway = root.findViewById(R.id.lineupFieldWrapperAway);
    }
}
