package eu.ralravik.RalraVik_cz.data.event.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.view.AbstractEventDetailSummaryView;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.filler.BaseballSentenceFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.horizontal.filler.MatchTimesFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.sharedlib.summaryInfo.SummaryInfoModel;

/**
 * The score block of the summary tab (the "horizontal" summary): the match times per part and
 * the sport's extra info (e.g. the cricket batsman and bowler).
 */
public class Vertical implements TabFragment.TabListableInterface {

    public final EventModel eventModel;
    public String[] parsedMatchTimes = new String[6];
    public String[] matchTimes = new String[6];
    public SummaryInfoModel summaryInfoModel;

    public Vertical(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        View view = settings.convertView();
        SummaryView summaryView;
        if (view instanceof SummaryView) {
            summaryView = (SummaryView) view;
        } else {
            summaryView = new SummaryView(settings.context(), settings.inflater());
        }
        summaryView.setModel(this);
        return summaryView;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.SUMMARY_VERTICAL;
    }

    /**
     * The summary block inflated with the layout the league's sport uses. Text views named
     * VIEW_ID_PREFIX + "results_home_" / "results_away_" + result type (e.g.
     * ..._results_home_PART_1) and "name_home" / "name_away" are filled when the layout has them;
     * then the match times and the baseball situation row.
     */
    static final class SummaryView extends AbstractEventDetailSummaryView {
        private final MatchTimesFiller matchTimesFiller = new MatchTimesFiller();
        private final BaseballSentenceFiller baseballSentenceFiller = new BaseballSentenceFiller();

        SummaryView(Context context, LayoutInflater inflater) {
            super(context, inflater);
        }

        @Override
        public void setModel(Vertical model) {
            super.setModel(model);
            EventModel event = model.eventModel;
            for (EventResultType type : EventResultType.values()) {
                setText("results_home_" + type.name(), event.getHomeResult(type));
                setText("results_away_" + type.name(), event.getAwayResult(type));
            }
            setText("name_home", event.homeName);
            setText("name_away", event.awayName);
            matchTimesFiller.fillHolder(getContext(), this, event);
            baseballSentenceFiller.fillHolder(getContext(), this, event);
        }

        private void setText(String name, String text) {
            int id = getResources().getIdentifier(VIEW_ID_PREFIX + name, "id", getContext().getPackageName());
            View view = id == 0 ? null : findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(text == null ? "" : text);
            }
        }
    }
}
