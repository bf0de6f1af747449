/*
 * Holds the root and the time, country flag, rank and title views of a race row, looked up once so
 * the row's filler can rewrite a reused row without searching again.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class RaceRowViewHolder {
    public final View root;
    public final TextView time;
    public final ImageView countryFlag;
    public final TextView rank;
    public final TextView raceTitle;

    public RaceRowViewHolder(View root) {
        this.root = root;
        time = root.findViewById(R.id.raceTime);
        countryFlag = root.findViewById(R.id.raceCountryFlag);
        rank = root.findViewById(R.id.raceRank);
        raceTitle = root.findViewById(R.id.raceTitle);
    }
}
