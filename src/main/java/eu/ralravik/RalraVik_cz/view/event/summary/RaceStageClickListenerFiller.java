/*
 * Makes a race stage row clickable when its model carries a non-empty stage id. The click listener
 * comes from the injected OnClickListenerFactory, built from the model's sport id with the stage
 * id as the tournament stage, and the row gets a selector background. A null model or a missing or
 * empty id removes the listener and paints the row white, so a recycled row loses an earlier row's
 * click.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.participantPage.OnClickListenerFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RaceStageClickListenerFiller implements ViewHolderFiller<View, RaceStageClickListenerModel> {

    private final OnClickListenerFactory onClickListenerFactory;

    public RaceStageClickListenerFiller(OnClickListenerFactory onClickListenerFactory) {
        this.onClickListenerFactory = onClickListenerFactory;
    }

    @Override
    public void fillHolder(Context context, View holder, RaceStageClickListenerModel model) {
        String raceStageId = model != null ? model.getStageId() : null;
        if (raceStageId != null && !raceStageId.isEmpty()) {
            holder.setOnClickListener(onClickListenerFactory.make(new OnClickListenerFactory.OnClickSettings.Builder()
                    .setSportId(model.getSportId())
                    .setTournamentStageId(raceStageId)
                    .build()));
            holder.setBackgroundResource(R.drawable.listview_selector_with_background);
        } else {
            holder.setOnClickListener(null);
            holder.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }
}
