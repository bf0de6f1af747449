/*
 * Looks up the views of one standings row once, from the row's root, so the code that fills the
 * row can reach them without searching again. The column list takes the direct children of the
 * standingColumns container in layout order.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.SpriteMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Views of a standings row. The value columns are the TextViews in the standingColumns container,
 * in order.
 */
public class EventStandingRowViewHolder {
    public final View root;
    public final View teamContainer;
    public final TextView rank;
    public final SpriteMapView smvTeamImage;
    public final TextView teamName;
    public final TextView liveMatchScore;
    public final List<TextView> columns = new ArrayList<>();

    public EventStandingRowViewHolder(View root) {
        this.root = root;
        teamContainer = root.findViewById(R.id.standingTeamContainer);
        rank = root.findViewById(R.id.standingRank);
        smvTeamImage = root.findViewById(R.id.standingTeamImage);
        teamName = root.findViewById(R.id.standingTeamName);
        liveMatchScore = root.findViewById(R.id.standingLiveMatchScore);
        ViewGroup columnsContainer = root.findViewById(R.id.standingColumns);
        // Each child is cast to TextView, so every child of the container must be a TextView or
        // the constructor throws ClassCastException; an empty container gives an empty list.
        for (int i = 0; i < columnsContainer.getChildCount(); i++) {
            columns.add((TextView) columnsContainer.getChildAt(i));
        }
    }
}
