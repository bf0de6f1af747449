/*
 * Shows the score of the latest tie break that has data, and otherwise hands the holder to the
 * wrapped default filler. fill asks getLastTieBreakScoreIndex, which walks the tie breaks from the
 * fifth back to the first. It takes the first tie break whose home and away results both exist,
 * but skips it when the set that follows it also has both results. If no tie break matches, the
 * default filler gets the unchanged holder and model.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventResultType;

import java.util.ArrayList;

public class GamesTennisInterruptedPartFillerImpl implements GamesPartFiller {

    // checked from the last tie break to the first one
    private final ArrayList<TypeHolder> tennisTieBreakResultTypes = new ArrayList<TypeHolder>() {{
        add(TypeHolder.TIE_BREAK_5);
        add(TypeHolder.TIE_BREAK_4);
        add(TypeHolder.TIE_BREAK_3);
        add(TypeHolder.TIE_BREAK_2);
        add(TypeHolder.TIE_BREAK_1);
    }};

    private final GamesPartFiller defaultFiller;

    public GamesTennisInterruptedPartFillerImpl(GamesPartFiller defaultFiller) {
        this.defaultFiller = defaultFiller;
    }

    @Override
    public void fill(GamesPartHolder holder, GamesPartModel model) {
        TypeHolder lastTieBreakScoreIndex = getLastTieBreakScoreIndex(model);
        if (lastTieBreakScoreIndex == null) {           // game isn't currently in tie break
            defaultFiller.fill(holder, model);
            return;
        }

        EventResultType tieBreakScorePart = lastTieBreakScoreIndex.tieBreakScorePart;
        holder.setVisible();
        holder.home.setText(model.getHomeResult(tieBreakScorePart));
        holder.away.setText(model.getAwayResult(tieBreakScorePart));
    }

    private TypeHolder getLastTieBreakScoreIndex(GamesPartModel model) {
        for (TypeHolder holder : tennisTieBreakResultTypes) {
            if (hasResultData(model, holder.tieBreakScorePart)) {
                // Example: PART_3_EX has both results and PART_4 also has both, so set 4 has begun
                // and TIE_BREAK_3 is skipped. TIE_BREAK_5 has no next part, so it is returned
                // whenever its own data exists.
                if (holder.nextScorePart != null && hasResultData(model, holder.nextScorePart)) {
                    continue;
                }
                return holder;
            }
        }
        return null;
    }

    private boolean hasResultData(GamesPartModel model, EventResultType tieBreakScorePart) {
        // Both sides must be non-null; a result for only one side counts as no data.
        return model.getHomeResult(tieBreakScorePart) != null && model.getAwayResult(tieBreakScorePart) != null;
    }

    /**
     * Pairs each tie-break result part with the regular part of the following set, which tells
     * whether play has moved past that tie break.
     */
    enum TypeHolder {
        TIE_BREAK_1(EventResultType.PART_1_EX, EventResultType.PART_2),
        TIE_BREAK_2(EventResultType.PART_2_EX, EventResultType.PART_3),
        TIE_BREAK_3(EventResultType.PART_3_EX, EventResultType.PART_4),
        TIE_BREAK_4(EventResultType.PART_4_EX, EventResultType.PART_5),
        TIE_BREAK_5(EventResultType.PART_5_EX, null);
        final EventResultType tieBreakScorePart, nextScorePart;
        TypeHolder(EventResultType tieBreakScorePart, EventResultType nextScorePart) {
            this.tieBreakScorePart = tieBreakScorePart;
            this.nextScorePart = nextScorePart;
        }
    }
}
