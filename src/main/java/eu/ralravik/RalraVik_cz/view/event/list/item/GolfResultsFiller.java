/*
 * Fills the golf result columns of a list row: the current result goes into the par view, with
 * styles on the rank and par views, and then the hole column. The score part always runs. The hole
 * column is touched only when the model has hole info, so otherwise it keeps its earlier text and
 * style. Text appearances are loaded through the static EventListViewFiller.context, not the
 * context passed to fillHolder.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class GolfResultsFiller implements ViewHolderFiller<GolfResultsHolder, GolfResultsModel> {

    private TypefaceProvider typefaceProvider;

    public GolfResultsFiller(TypefaceProvider typefaceProvider){
        this.typefaceProvider = typefaceProvider;
    }

    @Override
    public void fillHolder(Context context, GolfResultsHolder holder, GolfResultsModel model) {
        fillScore(model, holder.rank, holder.par);
        if(model.getEventParticipantHoleInfo() != null){
            fillHole(model, holder.hole);
        }
    }

    /**
     * With no current result both views get the no-duel style and par shows "-". A live result
     * puts the live style on both views. A finished result gets the finished style on par only,
     * while rank keeps the no-duel style. Rank text is never set here.
     */
    private void fillScore(GolfResultsModel model, TextView rankHolder, TextView parHolder){
        String currentResult = model.getCurrentResult();
        if(currentResult == null){
            parHolder.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreNoDuel);
            rankHolder.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreNoDuel);
            currentResult = "-";
        } else {
            if(model.isLive()){
                parHolder.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreLiveNoDuel);
                rankHolder.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreLiveNoDuel);
            } else {
                parHolder.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreFinishedNoDuel);
                rankHolder.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreNoDuel);
            }
        }
        // Rank gets its regular typeface from a provider built on the par view's context, and par
        // gets it from the injected provider.
        rankHolder.setTypeface(new TypefaceProvider(parHolder.getContext()).getRegular());
        parHolder.setTypeface(typefaceProvider.getRegular());
        parHolder.setText(currentResult);
    }

    private void fillHole(GolfResultsModel model, TextView holeTextView){
        String hole;
        // When holes played cannot be shown the text is cleared and no style or typeface is
        // applied.
        if(!model.canShowHolesPlayed()){
            holeTextView.setText("");
            return;
        } else {
            hole = model.getEventParticipantHoleInfo();
        }

        // Type 1 holds a tee time in seconds, which is parsed and formatted as a time in the
        // provider's time zone. Type 2 uses the finished style, and type 3 uses the live or plain
        // style depending on isLive. Any other type uses the start-time style and shows the raw
        // text.
        switch(model.getEventParticipantHoleInfoType()){
            case 1: // tee time in seconds
                holeTextView.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventStartTime);
                hole = TimeDateFormatter.TIME.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), NumberUtils.parseIntSafe(hole));
                break;
            case 2:
                holeTextView.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreFinishedNoDuel);
                break;
            case 3:
                if(model.isLive()){
                    holeTextView.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreLiveNoDuel);
                } else {
                    holeTextView.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventScoreNoDuel);
                }
                break;
            default:
                holeTextView.setTextAppearance(EventListViewFiller.context, R.style.event_list_eventStartTime);
        }

        holeTextView.setTypeface(typefaceProvider.getRegular());
        holeTextView.setText(hole);
    }
}
