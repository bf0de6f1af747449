/*
 * Styles the score views of an event holder from the sport's layout helper. When the sport reports
 * a merged score cell, the league's dependency resolver picks the home result style. On
 * DuelViewHolder instances the separate scores are then hidden and the home text is shown in a
 * single result box, and the method returns. Otherwise the separate score views are restored and
 * styled by holder kind and event state, and a sport-specific text size may follow.
 */
package eu.ralravik.RalraVik_cz.view.event.result.filler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.duel.DuelViewHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListDuelViewHolder;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public final class ResultStyleFiller implements ViewHolderFiller<EventViewFiller.EventViewHolder, EventModel> {
    @Override
    public void fillHolder(Context context, EventViewFiller.EventViewHolder holder, EventModel event) {

        // A null sport (unknown id) always takes the non-merged branch and later yields size 0, so
        // no size override is applied.
        Sport sport = Sports.getById(event.sportId);

        if (
                (sport != null && sport.getLayoutHelper().hasMergedScoreCell(event))
        ) {
            DependencyResolver dependencyResolver
                    = event.league.getDependencyResolver();
            boolean noDuelGolf = dependencyResolver.isNoDuelSport();

            if (noDuelGolf) {
                holder.homeResultCurrent.setTextAppearance(context, R.style.event_list_one_result_current);
            } else {
                holder.homeResultCurrent.setTextAppearance(context, R.style.event_list_one_result_current_golf);
            }

            if (DuelViewHolder.class.isInstance(holder)) {
                holder.homeResultCurrent.setVisibility(View.INVISIBLE);
                holder.awayResultCurrent.setVisibility(View.INVISIBLE);
                holder.scoreSeparator.setVisibility(View.INVISIBLE);

                holder.resultBox.setVisibility(View.VISIBLE);
                // The box copies whatever text homeResultCurrent holds at this moment, so the
                // result text must already be filled when this filler runs.
                holder.resultBox.setText(holder.homeResultCurrent.getText().toString());

                if (!noDuelGolf && !dependencyResolver.hasSmallTextScoreCell()) {
                    holder.resultBox.setTextAppearance(context, R.style.event_detail_golf_final_result);
                }
            }
            // Returning here skips the text size step below, so merged cells keep the size their
            // style gives them.
            return;
        } else {
            if (DuelViewHolder.class.isInstance(holder)) {
                holder.homeResultCurrent.setVisibility(View.VISIBLE);
                holder.awayResultCurrent.setVisibility(View.VISIBLE);
                holder.scoreSeparator.setVisibility(View.VISIBLE);

                holder.resultBox.setVisibility(View.GONE);
            }
            int styleId;
            // List rows have three styles: live, finished, or the plain one for any other state.
            // Other holders only tell live from not live.
            if (holder instanceof EventListDuelViewHolder) {
                styleId = R.style.event_list_eventScore;
                if (event.isLive()) {
                    styleId = R.style.event_list_eventScoreLive;
                } else if (event.isFinished()) {
                    styleId = R.style.event_list_eventScoreFinished;
                }
            } else {
                styleId = R.style.eventDetailScore;
                if (event.isLive()) {
                    styleId = R.style.eventDetailScoreLive;
                }
            }
            if (holder.scoreSeparator != null) {
                holder.scoreSeparator.setTextAppearance(context, styleId);
            }
            if (holder.homeResultCurrent != null) {
                holder.homeResultCurrent.setTextAppearance(context, styleId);
            }
            if (holder.awayResultCurrent != null) {
                holder.awayResultCurrent.setTextAppearance(context, styleId);
            }
        }

        int size = sport != null
                ? sport.getLayoutHelper().getScoreResultTextSize()
                : 0;
        // The size is in dip and only applies to DuelViewHolder instances. A helper returning 14
        // sets both scores to 14dip, while 0 leaves the style's size.
        if (size > 0 && DuelViewHolder.class.isInstance(holder)) {
            holder.homeResultCurrent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            holder.awayResultCurrent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }
}
