/*
 * Fills a race row from a participant racing model: the start date, the country flag, the rank
 * cell, the race title and a click listener. When the event is scheduled, the rank cell shows the
 * formatted start time in small gray text. Otherwise it is filled by the injected rank filler at
 * 14dip, colored red for a live event with participant status 0 and near-black in every other
 * case. The click listener comes from the factory, built from the model's sport, tournament stage,
 * event and event participant ids.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RaceRowFiller implements ViewHolderFiller<RaceRowViewHolder, ParticipantPageRacingModel> {

    /**
     * Delegate that writes the rank text for events that are not scheduled. For scheduled events
     * it is bypassed and the start time is shown instead.
     */
    private ViewHolderFiller<TextView, ParticipantRankModel> rankFiller;
    private final TimeFormatter timeFormatter;
    private final OnClickListenerFactory onClickListenerFactory;

    public RaceRowFiller(
            ViewHolderFiller<TextView, ParticipantRankModel> rankFiller,
            TimeFormatter timeFormatter,
            OnClickListenerFactory onClickListenerFactory
    ) {
        this.rankFiller = rankFiller;
        this.timeFormatter = timeFormatter;
        this.onClickListenerFactory = onClickListenerFactory;
    }

    @Override
    public void fillHolder(Context context, RaceRowViewHolder holder, ParticipantPageRacingModel model) {
        // The same start time is used twice: here for the date column, and in the scheduled branch
        // below for the rank column.
        holder.time.setText(timeFormatter.getForDateCol(model.getStartTime()));
        int countryFlagRes = CountryFlagResolverImpl.INSTANCE.resolve(model.getCountryId());
        holder.countryFlag.setImageResource(countryFlagRes);
        int textSize;
        int rankTextColorRes;
        // equals is called on this value, so the rank model must return a non-null stage type.
        EventStageType eventStageType = model.getParticipantRankModel().eventStageType();
        // A scheduled event has no rank yet, so the rank cell shows the start time, in smaller
        // gray text.
        if (eventStageType.equals(EventStageType.scheduled)) {
            textSize = 11;
            rankTextColorRes = R.color.gray;
            holder.rank.setText(timeFormatter.getForRankCol(model.getStartTime()));
        } else {
            // Red is used only for a live stage together with participant status 0. For example,
            // live with status 0 gives red, live with any other status gives near-black, and any
            // other non-scheduled stage also gives near-black.
            if (eventStageType.equals(EventStageType.live) && model.getParticipantRankModel().eventParticipantStatus() == 0) {
                rankTextColorRes = R.color.red_text_labels;
            } else {
                rankTextColorRes = R.color.fcl_black_like;
            }
            textSize = 14;
            rankFiller.fillHolder(context, holder.rank, model.getParticipantRankModel());
        }
        // Size and color are set after both branches on every fill, so an earlier fill of the same
        // holder cannot leave its scheduled or live styling behind.
        holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

        holder.rank.setTextColor(ContextCompat.getColor(context, rankTextColorRes));

        holder.raceTitle.setText(model.getRaceTitle());
        // A new listener is built on every fill from the four ids, so the click always targets the
        // model currently bound to this holder.
        holder.root.setOnClickListener(
                onClickListenerFactory.make(new OnClickListenerFactory.OnClickSettings.Builder()
                        .setSportId(model.getSportId())
                        .setTournamentStageId(model.getTournamentStageId())
                        .setEventId(model.getEventId())
                        .setEventParticipantId(model.getEventParticipantId())
                        .build()));
    }
}
