/*
 * Sets a race stage row's name and its status badge, which is either a live badge, an uppercased
 * stage-name badge, or hidden. Main stages hide the badge unless
 * setFillStageStatusForMainStage(true) was called first. That flag stays set for every later fill.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RaceStageHolderFiller implements ViewHolderFiller<RaceStageHolder, RaceStageModel> {

    private boolean fillStageStatusForMainStage = false;

    public void setFillStageStatusForMainStage(boolean fillStageStatusForMainStage) {
        this.fillStageStatusForMainStage = fillStageStatusForMainStage;
    }

    @Override
    public void fillHolder(Context context, RaceStageHolder holder, RaceStageModel model) {
        holder.name.setText(model.getStageName());
        EventStage status = model.getStageStatus();
        // Branches are tested in this order. A null status, or a main stage while the flag is off,
        // hides the badge. With the flag on, a main stage whose status type is live shows the live
        // badge even if the status itself is not live. Otherwise a live status shows the live
        // badge, statuses marked to show display their name, and the rest are hidden.
        if (status == null || (!fillStageStatusForMainStage && model.isMain())) {
            holder.stageStatus.setVisibility(View.GONE);
        } else if (fillStageStatusForMainStage && model.isMain() && model.getStageStatusType() == EventStageType.live) {
            showLiveStatus(holder);
        } else if (status.isLive()) {
            showLiveStatus(holder);
        } else if (status.isNotLiveStageStatusToShow()) {
            showStageNameStatus(holder, status);
        } else {
            holder.stageStatus.setVisibility(View.GONE);
        }
    }

    /**
     * From fillHolder the status is never null here, because the first branch handles null.
     */
    private void showStageNameStatus(RaceStageHolder holder, EventStage status) {
        Common.setBackgroundResource(holder.stageStatus, R.drawable.sport_list_bg_events);
        String text = status != null ? status.getName().toUpperCase() : "";
        holder.stageStatus.setText(text);
        holder.stageStatus.setVisibility(View.VISIBLE);
    }

    /**
     * The live badge uses the translated live sign in upper case on the live background, with
     * white text.
     */
    private void showLiveStatus(RaceStageHolder holder) {
        holder.stageStatus.setBackgroundResource(R.drawable.sport_list_bg_live_events);
        holder.stageStatus.setText(Translate.get("TRANS_PORTABLE_LIVE_SIGN_TITLE").toUpperCase());
        holder.stageStatus.setTextColor(ResourcesCompat.getColor(holder.stageStatus.getResources(), R.color.fcl_white, null));
        holder.stageStatus.setVisibility(View.VISIBLE);
    }
}
