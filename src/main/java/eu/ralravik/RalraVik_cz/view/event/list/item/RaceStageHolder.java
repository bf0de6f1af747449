/*
 * Holds the stage name and stage status views of a race stage row, looked up once from the row
 * root.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class RaceStageHolder {
    public final TextView name;
    public final TextView stageStatus;

    public RaceStageHolder(View root) {
        name = root.findViewById(R.id.stageName);
        stageStatus = root.findViewById(R.id.stageStatus);
    }
}
