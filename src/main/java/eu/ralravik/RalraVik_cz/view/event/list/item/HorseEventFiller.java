/*
 * Fills a no-duel list row for a horse race entry. fillHolder first runs the wrapped no-duel
 * filler on the shared columns. It then fills the time column with the finish distance and the
 * name with horse name, age and weight. Last, it sets colors from the participant status. These
 * steps run after the shared filler, so their values are the ones left on the views.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.list.HorseEventViewModel;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.StringUtils;

import java.util.EnumSet;

public class HorseEventFiller implements ViewHolderFiller<NoDuelEventListViewHolder, HorseEventViewModel> {

    private final ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller;
    private final TypefaceProvider typefaceProvider;

    HorseEventFiller(ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller, TypefaceProvider typefaceProvider) {
        this.noDuelEventFiller = noDuelEventFiller;
        this.typefaceProvider = typefaceProvider;
    }

    @Override
    public void fillHolder(Context context, NoDuelEventListViewHolder holder, HorseEventViewModel model) {
        noDuelEventFiller.fillHolder(context, holder, model.getNoDuelEventModel());
        fillTimeCol(model, holder, context);
        setHorseName(holder, model);
        colorUpdatedParts(context, holder, model);
    }

    private void fillTimeCol(HorseEventViewModel model, NoDuelEventListViewHolder holder, Context context) {
        // The playerHole view serves as the time column. It is reset to the no-duel style on every
        // fill, and the regular typeface is set only when a distance is present.
        TextView timeTextView = holder.playerHole;
        timeTextView.setTextAppearance(context, R.style.event_list_eventScoreNoDuel);

        String distance = model.finishDistance();
        if(distance == null || distance.isEmpty()){
            setTextToTimeCol(timeTextView,"");
        } else {
            setTextToTimeCol(timeTextView,distance);
            timeTextView.setTypeface(typefaceProvider.getRegular());
        }
    }

    private void setTextToTimeCol(TextView timeTextView, String text) {
        timeTextView.setText(text);
        // A null or empty text hides the view with GONE, so an empty column takes no layout space.
        if(text == null || text.isEmpty()){
            timeTextView.setVisibility(View.GONE);
        } else {
            timeTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setHorseName(NoDuelEventListViewHolder holder, HorseEventViewModel model){
        //  Horse name (age, weight)
        String horseName = model.racerName();
        String age = model.age();

        // The year suffix is added only when an age exists, so a missing age adds nothing to the
        // brackets.
        if(age != null){
            age += Translate.get("TRANS_YEAR_1CHAR_SHORT");
        }

        String weight = model.weight();

        if(age != null || weight != null){
            // Example: name "Star", age "5" and weight "58" give "Star (5" plus the year suffix,
            // then ", 58)". Empty entries are skipped by the join flag.
            horseName += " (" + StringUtils.join(", ", new String[]{age, weight}, EnumSet.of(StringUtils.JoinFlag.SKIP_EMPTY)) + ")";
        }

        holder.playerName.setText(horseName);
        // The extra row exists only in some layouts, so the team name is shown only where it does.
        if(holder.extraRow != null) {
            holder.extraRow.setText(model.eventParticipantTeamName());
        }
    }

    private void colorUpdatedParts(Context context, NoDuelEventListViewHolder holder, HorseEventViewModel model) {
        // A nonzero status grays the rank, name and time views. Status zero sets the default color
        // on name and rank only, and the time column is not recolored here.
        if (model.eventParticipantStatus() != 0) {
            int colorOut = ContextCompat.getColor(context, R.color.gray);

            holder.playerRank.setTextColor(colorOut);
            holder.playerName.setTextColor(colorOut);
            holder.playerHole.setTextColor(colorOut);
        } else {
            int color = ContextCompat.getColor(context, R.color.fcl_black_like);
            holder.playerName.setTextColor(color);
            holder.playerRank.setTextColor(color);
        }
    }
}
