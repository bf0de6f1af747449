/*
 * The constructor selects the home arrangement, and fillers then call setLayout for each incident.
 * The public text fields and the icon getters always point into the arrangement chosen last.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.incident;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.span.TouchableLinkMovementMethod;

/**
 * An incident row has a home and an away arrangement (icon and text mirrored); setLayout shows
 * one and points the fields at its views.
 */
public class IncidentHolder {

    /**
     * Each constant holds the id of its arrangement's container view.
     */
    public enum Layouts {
        home(R.id.incidentHome),
        away(R.id.incidentAway);

        final int id;

        Layouts(int id) {
            this.id = id;
        }
    }

    private final View root;
    public TextView time;
    public TextView text;
    public TextView assistance;
    private ImageView iconMain;
    private ImageView iconSecondary;
    private Layouts layout;

    public IncidentHolder(View root) {
        this.root = root;
        setLayout(Layouts.home);
    }

    public void setLayout(Layouts layout) {
        // An unchanged arrangement skips the view lookups and the new movement methods, which is
        // the usual case when a row is recycled for the same side.
        if (this.layout == layout) {
            return;
        }
        this.layout = layout;
        // Every other arrangement is hidden so a recycled row never shows both.
        for (Layouts l : Layouts.values()) {
            View part = root.findViewById(l.id);
            if (part != null) {
                part.setVisibility(l == layout ? View.VISIBLE : View.GONE);
            }
        }
        View part = root.findViewById(layout.id);
        // If the container is missing, the search covers the whole row, so a layout with a single
        // arrangement still works.
        if (part == null) {
            part = root;
        }
        // The fields are reassigned on each switch, so references kept from an earlier call point
        // into the now hidden arrangement.
        time = part.findViewById(R.id.incidentTime);
        text = part.findViewById(R.id.incidentText);
        assistance = part.findViewById(R.id.incidentAssistance);
        iconMain = part.findViewById(R.id.incidentIconMain);
        iconSecondary = part.findViewById(R.id.incidentIconSecondary);
        // Player names in the texts are clickable spans.
        text.setMovementMethod(new TouchableLinkMovementMethod());
        assistance.setMovementMethod(new TouchableLinkMovementMethod());
    }

    public ImageView getIconMain() {
        return iconMain;
    }

    public ImageView getIconSecondary() {
        return iconSecondary;
    }
}
