/*
 * Turns race stage models into detail tab rows. Each row wraps its model together with one shared
 * ConvertViewManager, which inflates event_detail_race_stage_row, builds a Holder through
 * ClassViewHolderFactory and fills it through the ViewHolderFiller below. The click filler is
 * shared the same way, so every row reuses the same static helpers.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.event.summary.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.participantPage.OnClickListenerFactory;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage rows of a no-duel summary: the stage, the racer's rank, time and gap (or the status);
 * a row whose stage has an id opens that stage's page.
 */
public final class RaceStageRowFactory {

    /**
     * Static and shared by all rows, so one click filler serves every stage row.
     */
    private static final RaceStageClickListenerFiller clickFiller = new RaceStageClickListenerFiller(new OnClickListenerFactory());
    private static final ConvertViewManager<RaceStageModel> rowManager = new ConvertViewManagerImpl<>(new ViewHolderFiller<Holder, RaceStageModel>() {
        @Override
        public void fillHolder(Context context, Holder holder, RaceStageModel model) {
            holder.name.setText(model.getStageName());
            holder.rank.setText(model.getRank());
            // When a status short name is present it takes the time cell, so the row shows the
            // status text instead of the overall time.
            holder.time.setText(model.getStatusShortName() != null ? model.getStatusShortName() : model.getTimeOverall());
            holder.gap.setText(model.getTimeGap());
            // The listener goes on the whole row root, not on one cell.
            clickFiller.fillHolder(context, holder.root, model.getRaceStageClickListenerModel());
        }
    }, new ClassViewHolderFactory<>(Holder.class), new InflaterViewFactory(R.layout.event_detail_race_stage_row));

    private RaceStageRowFactory() {
    }

    /**
     * Makes one row per stage in list order; an empty list gives an empty list, and a null list
     * throws in the for-each loop.
     */
    public static List<TabFragment.TabListableInterface> make(List<RaceStageModel> stages) {
        List<TabFragment.TabListableInterface> rows = new ArrayList<>();
        for (RaceStageModel stage : stages) {
            rows.add(new TabFragmentListableWrapper<>(stage, rowManager, TabFragment.TabListableInterface.ViewType.SUMMARY_RACE_STAGE_ROW));
        }
        return rows;
    }

    public static final class Holder {
        final View root;
        final TextView name;
        final TextView rank;
        final TextView time;
        final TextView gap;

        /**
         * The view lookups run once per holder; later fills reuse the found views.
         */
        public Holder(View root) {
            this.root = root;
            name = root.findViewById(R.id.raceStageName);
            rank = root.findViewById(R.id.raceStageRank);
            time = root.findViewById(R.id.raceStageTime);
            gap = root.findViewById(R.id.raceStageGap);
        }
    }
}
