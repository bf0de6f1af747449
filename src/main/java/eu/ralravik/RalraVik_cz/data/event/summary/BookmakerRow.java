/*
 * Holds one bookmaker's odds row for an event summary tab and answers the questions the row view
 * needs. Odds, change markers and availability flags come from the bookmaker model. Event id,
 * sport, stage and timing come from the event model. Config flags decide whether the row is shown
 * and whether the betslip is used. To draw the row, it hands itself to the injected filler and
 * lets that filler build the view.
 */
package eu.ralravik.RalraVik_cz.data.event.summary;

import android.view.View;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventBookmakerModel;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public class BookmakerRow implements TabFragment.TabListableInterface {
    private final EventModel eventModel;
    private final EventBookmakerModel bookmakerModel;
    private final BookmakerRowViewFiller filler;
    /**
     * Set only by the constructor; it chooses which config key controls visibility in
     * showBookmaker.
     */
    private boolean isLive;
    private final Bookmaker mainBookmaker;
    /**
     * False until setHasLiveBetButton is called.
     */
    private boolean hasLiveBetButton;

    public BookmakerRow(
            EventModel eventModel,
            EventBookmakerModel bookmakerModel,
            Bookmaker mainBookmaker, BookmakerRowViewFiller filler, boolean isLive) {
        this.eventModel = eventModel;
        this.bookmakerModel = bookmakerModel;
        this.filler = filler;
        this.mainBookmaker = mainBookmaker;
        this.isLive = isLive;
    }

    public double odd1() {
        return bookmakerModel.odd1;
    }

    public double odd0() {
        return bookmakerModel.odd0;
    }

    public double odd2() {
        return bookmakerModel.odd2;
    }

    public double odd3() {
        return bookmakerModel.odd3;
    }

    public int odd0Change() {
        return bookmakerModel.odd0Changed;
    }

    public int odd1Change() {
        return bookmakerModel.odd1Changed;
    }

    public int odd2Change() {
        return bookmakerModel.odd2Changed;
    }

    public boolean odd0Available() {
        return bookmakerModel.odd0Available;
    }

    public boolean odd1Available() {
        return bookmakerModel.odd1Available;
    }

    public boolean odd2Available() {
        return bookmakerModel.odd2Available;
    }

    public boolean odd3Available() {
        return bookmakerModel.odd3Available;
    }

    public int odd3Change() {
        return bookmakerModel.odd3Changed;
    }

    public int oddsWinner() {
        return eventModel.oddsWinner;
    }

    public void setHasLiveBetButton(boolean hasLiveBetButton) {
        this.hasLiveBetButton = hasLiveBetButton;
    }

    public boolean hasLiveBetButton(){
        return hasLiveBetButton;
    }

    public boolean oddsWinnerFilled() {
        return eventModel.oddsWinnerFilled;
    }

    public boolean showBookmaker() {
        // Shown only when odds are enabled for the event state and at least one odd is filled.
        boolean enabled = Config.getBool(isLive ? Keys.DETAIL_ODDS_LIVE_ENABLE : Keys.DETAIL_ODDS_ENABLE);
        // Checks the odd values themselves, not the availability flags; for example, odds 0, 0,
        // 1.85 and 0 with the matching config key on give true, while all zeros give false
        // whatever the config says.
        boolean containsData = odd0() != 0 || odd1() != 0 || odd2() != 0 || odd3() != 0;
        return enabled && containsData;
    }

    public Bookmaker.BetType getBetType() {
        // The bet type comes from the main bookmaker passed in, not from this row's bookmaker
        // model.
        return mainBookmaker.getBetType();
    }

    public int getBookmakerId() {
        return bookmakerModel.bookmakerId;
    }

    public int sportId() {
        return eventModel.sportId;
    }

    public String getEventId() {
        return eventModel.id;
    }

    public boolean isEventDuel() {
        return eventModel.isDuel();
    }

    public String getEventNoDuelId() {
        return eventModel.getNoDuelId();
    }

    public int getEventStartTime() {
       return eventModel.startTime;
    }

    public int getEventStageType() {
        return eventModel.stageType;
    }

    public int getEventStage() {
        return eventModel.stage;
    }

    public boolean hasEventStarted(){
        // Any state other than scheduled counts as started.
        return !eventModel.isScheduled();
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings tabSettings) {
        // The filler reads its data from the row it was last given, so it must get this row before
        // filling the view.
        filler.setBookmakerRow(this);
        return filler.fillView(tabSettings);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    public boolean useBetslip() {
        // The betslip is used only while the event stage is not finished or interrupted, and only
        // when the betslip config flag is on.
        return eventModel.isStageNotFinishedOrInterupted()
                && Config.getBool(Keys.DETAIL_ODDS_BETSLIP_ENABLE);
    }

    public String getBookmakerName() {
        return bookmakerModel.bookmakerName;
    }

    @Override
    public TabFragment.TabListableInterface.ViewType getViewType() {
        return TabFragment.TabListableInterface.ViewType.SUMMARY_BOOKMAKER_ROW;
    }

    /**
     * Implemented by the view side so one filler type can render any BookmakerRow passed to it.
     */
    public interface BookmakerRowViewFiller extends ViewFiller.ViewFill<TabFragment.DetailTabSettings> {
        void setBookmakerRow(BookmakerRow row);
    }
}
