/*
 * Fills the columns shared by every no-duel row: rank through the injected rank filler, the
 * country flag, the my-games icon, and odds. Odds are shown only when the user's odds-in-list
 * setting and the config odds switch are both on; otherwise the odds container is hidden.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.utils.sharedResources.CountryFlagResolverImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.sharedlib.data.participant.ParticipantType;

public class NoDuelEventFiller implements ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> {

    private final OddsModelTransformer oddsModelTransformer = new OddsModelTransformer();
    private final ViewHolderFiller<TextView, ParticipantRankModel> participantRankFiller;
    private final ViewHolderFiller<TextView, OddsModel> oddsFiller;
    private final Settings settings;

    NoDuelEventFiller(ViewHolderFiller<TextView, ParticipantRankModel> participantRankFiller, ViewHolderFiller<TextView, OddsModel> oddsFiller, Settings settings) {
        this.participantRankFiller = participantRankFiller;
        this.oddsFiller = oddsFiller;
        this.settings = settings;
    }

    @Override
    public void fillHolder(Context context, NoDuelEventListViewHolder holder, NoDuelEventModel model) {
        context.getResources();
        participantRankFiller.fillHolder(context, holder.playerRank, model.getParticipantRankModel());
        fillPlayerFlag(holder.playerFlag, model);
        holder.mygamesIcon.setEvent(model.getMyGamesEventEntity());

        // Layouts without an odds container skip the odds settings entirely.
        if(holder.oddsContainer != null){
            if(settings.getBool(Settings.Keys.ODDS_IN_LIST) && Config.getBool(Keys.ODDS_ENABLE)) {
                holder.oddsContainer.setVisibility(View.VISIBLE);
                fillOdds(context, holder, model);
            } else {
                holder.oddsContainer.setVisibility(View.GONE);
            }
        }
    }

    private void fillPlayerFlag(ImageView holder, NoDuelEventModel model) {
        if (holder == null) {
            return;
        }

        // The flag comes from the first country id only. It is shown only when the home
        // participant has fewer than two images; otherwise resource 0 leaves the view with no
        // image.
        if (model.getEventParticipantCountryId() != null && model.getEventParticipantCountryId().length > 0 && model.getEventModel().getParticipantImages(ParticipantType.HOME).size() < 2) {
            holder.setImageResource(CountryFlagResolverImpl.INSTANCE.resolve(model.getEventParticipantCountryId()[0]));
        } else {
            holder.setImageResource(0);
        }
    }

    private void fillOdds(Context context, NoDuelEventListViewHolder holder, NoDuelEventModel model) {
        // The transformer reuses one model instance, so recycle must run after the odds filler has
        // finished reading it; the next row refills the same instance.
        oddsFiller.fillHolder(context, holder.odd, oddsModelTransformer.transform(model.getEventModel()));
        oddsModelTransformer.recycle();
    }

}
