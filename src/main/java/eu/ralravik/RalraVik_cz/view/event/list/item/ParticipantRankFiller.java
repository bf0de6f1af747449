package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Rank column of no-duel rows: the rank, or "-" while the participant has none.
 */
public class ParticipantRankFiller implements ViewHolderFiller<TextView, ParticipantRankModel> {
    @Override
    public void fillHolder(Context context, TextView holder, ParticipantRankModel model) {
        if (holder == null) {
            return;
        }
        String rank = model == null ? null : model.rank();
        holder.setText(rank == null || rank.isEmpty() ? "-" : rank);
    }
}
