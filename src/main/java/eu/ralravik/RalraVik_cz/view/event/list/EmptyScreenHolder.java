/*
 * Looks up once the image, message and day views of an empty screen block, so the filler can reset
 * them on each show without searching the view tree again.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Views of the empty_screen_layout block that list layouts include.
 */
public class EmptyScreenHolder {
    public final View root;
    public final ImageView image;
    public final TextView message;
    public final TextView previousDay;
    public final TextView nextDay;

    public EmptyScreenHolder(View root) {
        this.root = root;
        this.image = root.findViewById(R.id.empty_screen_image);
        this.message = root.findViewById(R.id.empty_screen_text);
        // Null when the layout lacks it; the filler skips null day views.
        this.previousDay = root.findViewById(R.id.empty_screen_previous_day);
        this.nextDay = root.findViewById(R.id.empty_screen_next_day);
    }
}
