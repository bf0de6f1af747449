/*
 * Turns a standings link model into a row. The row is hidden with GONE when the model has no
 * standings info. Otherwise it is shown with a translated label and an icon chosen by the kind of
 * standings info.
 */
package eu.ralravik.RalraVik_cz.view.event.list.league;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class StandingLinkFiller implements ViewHolderFiller<LinkRowHolder, StandingLinkModel> {
    @Override
    public void fillHolder(Context context, LinkRowHolder holder, StandingLinkModel model) {
        if(!model.hasStandingInfo()) {
            holder.root.setVisibility(View.GONE);
        } else {
            holder.root.setVisibility(View.VISIBLE);

            // These defaults stay for any other info value, and also for value 1 without a live
            // table: info 1 with hasLiveTable false keeps the standings label and icon.
            String text = Translate.get("TRANS_PORTABLE_SHOW_STANDINGS_TABLE");
            int icon = R.drawable.ic_standings;

            // standing info 1 = live table, 2 = draw
            if(model.getStandingInfo() == 1 && model.hasLiveTable()) {
                text = Translate.get("TRANS_PORTABLE_SHOW_STANDINGS_LIVE_TABLE");
            } else  if(model.getStandingInfo() == 2) {
                text = Translate.get("TRANS_PORTABLE_SHOW_STANDINGS_DRAW");
                icon = R.drawable.ic_draw;
            }

            holder.icon.setImageResource(icon);
            holder.label.setText(text);
        }
    }
}
