/*
 * Renders a list of incidents as a row of icons in a TextView through TextViewWithIcon.
 * prepareIncidentCountMap first keeps only incidents whose type has a non-zero icon and, for large
 * inputs, counts them per type in first-seen order. fillHolder then shows either one icon per
 * incident or one icon per type with a count label, and adds them last-to-first. The incidents
 * list and count map are working state rebuilt on each call, so one instance must not fill two
 * views at once.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.view.event.icon.IncidentIconResolver;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIcon;
import eu.ralravik.javalib.data.event.lineup.Incident;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IncidentsFiller implements ViewHolderFiller<TextView, List<Incident>> {

    private final IncidentIconResolver incidentIconResolver;
    private final TextViewWithIcon textViewWithIcon;
    private final TextViewWithIcon.IconSpanFactory iconSpanFactory;
    /**
     * Either the filtered incident types in input order or, after grouping, the distinct types
     * taken from the count map.
     */
    private List<EventIncidentType> incidents = new ArrayList<>();
    private Map<EventIncidentType, Integer> incidentCountMap = new LinkedHashMap<>();

    private final int incidentCountGroupStartLimit;

    public IncidentsFiller(IncidentIconResolver incidentIconResolver, TextViewWithIcon textViewWithIcon, TextViewWithIcon.IconSpanFactory iconSpanFactory, int incidentCountGroupStartLimit) {
        this.incidentIconResolver = incidentIconResolver;
        this.textViewWithIcon = textViewWithIcon;
        this.iconSpanFactory = iconSpanFactory;
        this.incidentCountGroupStartLimit = incidentCountGroupStartLimit;
    }

    @Override
    public void fillHolder(Context context, TextView view, List<Incident> incidents) {
        textViewWithIcon.clear();
        textViewWithIcon.setIconSeparator("");
        textViewWithIcon.setIconSpanFactory(iconSpanFactory);

        prepareIncidentCountMap(incidents);

        // Tests the filtered size, while counting tested the raw size, so grouping happens only
        // once the incidents that have icons reach the limit. Example with limit 3 and three
        // goals: the list becomes [goal], the count is 3, and one icon labelled "3" is shown.
        boolean groupIncidents = this.incidents.size() >= incidentCountGroupStartLimit;
        if (groupIncidents) {
            this.incidents.clear();
            this.incidents.addAll(incidentCountMap.keySet());
        }

        // Walks backwards, so the last incident, or last-seen type, is added first.
        for (int i = this.incidents.size() - 1; i >= 0; i--) {
            EventIncidentType incidentType = this.incidents.get(i);
            int incidentIcon = incidentIconResolver.getByIncidentType(incidentType);
            // A fresh layered background is fetched for each icon, and its incident_icon layer is
            // replaced with the resolved icon.
            LayerDrawable background = (LayerDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.lineup_field_incident_icon_background, null);
            background.setDrawableByLayerId(R.id.incident_icon, context.getResources().getDrawable(incidentIcon));
            // When not grouping, the count is forced to 0, so every icon is added without a label.
            int incidentCount = (groupIncidents && incidentCountMap.containsKey(incidentType)) ? incidentCountMap.get(incidentType) : 0;
            if (incidentCount > 1) {
                textViewWithIcon.addIcon(background, incidentCount + "");
            } else {
                textViewWithIcon.addIcon(background);
            }
        }
        textViewWithIcon.create(view);
    }

    private void prepareIncidentCountMap(List<Incident> incidents) {
        this.incidents.clear();
        this.incidentCountMap.clear();
        // Compared against the unfiltered input, before incidents without icons are dropped.
        boolean groupIncidents = incidents.size() >= incidentCountGroupStartLimit;
        for (int i = 0; i < incidents.size(); i++) {
            EventIncidentType type = EventIncidentType.getById(incidents.get(i).getId());
            // Types for which the resolver returns 0 are dropped from both the list and the
            // counts.
            if (incidentIconResolver.getByIncidentType(type) != 0) {
                if (groupIncidents) {
                    int incidentCount = incidentCountMap.containsKey(type) ? incidentCountMap.get(type) + 1 : 1;
                    incidentCountMap.put(type, incidentCount);
                }
                this.incidents.add(type);
            }
        }
    }
}
