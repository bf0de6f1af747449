/*
 * Holds the name and score text views of a summary stage row, looked up once from the inflated
 * row.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class StageRowHolder {
    public final TextView name;
    public final TextView result;

    public StageRowHolder(View root) {
        name = root.findViewById(R.id.stageName);
        result = root.findViewById(R.id.stageResult);
    }
}
