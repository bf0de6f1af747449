/*
 * Derives sport-specific presentation choices for event list rows: a FormatHolder with stage text,
 * a format pattern and an updater flag, the row Layout, a few size values, and merging of partial
 * Aussie Rules results. Each answer depends on the SportType fixed at construction and on fields
 * of the passed EventModel. No other state is kept, so the methods can be called in any order.
 * getEventStageFormatHolder fills stageText itself when it can compose the whole text; otherwise
 * it leaves a pattern with %s and, in some branches, [time] slots.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;
import eu.ralravik.sharedlib.data.statsResults.StatsResultsManager;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.EnumMap;

public class LayoutHelperImpl implements LayoutHelper
{
    /**
     * Sport chosen at construction; every sport-dependent branch reads it and it never changes.
     */
    private final SportType sport;

    public LayoutHelperImpl(SportType sportType) {
        this.sport = sportType;
    }

    public LayoutHelper.FormatHolder getEventStageFormatHolder(EventModel eventModel, boolean shortFormat, EventStage stage, String stage_translated, boolean isFixture)
    {
        LayoutHelper.FormatHolder fh = LayoutHelper.FormatHolder.getEmptyObj();
        String format = "";

        boolean isUsetStageText = false;
        // Live events, except medical timeout, which joins the non-live else branch. The branches
        // below are tested in order and the first match wins. s is looked up from the model's
        // stage id, separately from the stage argument, and only the soccer full-time check reads
        // it.
        if (eventModel.stageType == EventStageType.live.getId() && eventModel.stage != EventStage.MEDICAL_TIMEOUT.getId()) {
            EventStage s = EventStage.getById(eventModel.stage);

            format = "%s - [time]";

            // Non-short tennis with both current game scores shows the games in the last set with
            // the points in brackets, e.g. "4 : 3 ( 30 : 15 )", and the pattern drops the time
            // slot.
            if (shortFormat == false && sport == SportType.TENNIS && eventModel.getHomeResult(EventResultType.GAME) != null &&
                eventModel.getHomeResult(EventResultType.GAME).length() != 0 && eventModel.getAwayResult(EventResultType.GAME) != null &&
                eventModel.getAwayResult(EventResultType.GAME).length() != 0) {

                // Tennis (special case)
                fh.stageText = String.format("%s : %s ( %s : %s )",
                    eventModel.getHomeResult(EventResultType.GAMES_IN_LAST_SET), eventModel.getAwayResult(EventResultType.GAMES_IN_LAST_SET), eventModel.getHomeResult(EventResultType.GAME), eventModel.getAwayResult(EventResultType.GAME));
                format = "%s";
                isUsetStageText = true;
            } else if (shortFormat == true && sport == SportType.DARTS && eventModel.playingOnSet == false && hasStatsResult(eventModel.statsResults, eventModel.homeEventParticipantId, 62)
                    && hasStatsResult(eventModel.statsResults, eventModel.awayEventParticipantId, 62)) {
                // Darts (special case)
                fh.stageText = String.format(
                        getFrameLegAddonTeans(eventModel.playingOnSet),
                        String.valueOf(
                                NumberUtils.parseIntSafe(eventModel.statsResults.getValue(eventModel.homeEventParticipantId, 62)) + 1
                                        + NumberUtils.parseIntSafe(eventModel.statsResults.getValue(eventModel.awayEventParticipantId, 62))
                        )
                );
                // The short darts case above adds one to the sum of both participants' stat 62
                // values, so 2 and 3 give 7. That number goes into the leg template, because
                // playingOnSet is false in that branch.
                format = "%s";
                isUsetStageText = true;
            } else if (hasDartsPointsResult(shortFormat, eventModel)) { // darts scores text instead of time text
                // Set play shows the stat 65 pair followed by the stat 60 pair in brackets; leg
                // play shows only the stat 60 pair. hasDartsPointsResult has already checked that
                // all of these values are non-empty.
                if (eventModel.playingOnSet) {
                    fh.stageText = String.format("%s : %s ( %s : %s )",
                            eventModel.statsResults.getValue(eventModel.homeEventParticipantId, 65),
                            eventModel.statsResults.getValue(eventModel.awayEventParticipantId, 65),
                            eventModel.statsResults.getValue(eventModel.homeEventParticipantId, 60),
                            eventModel.statsResults.getValue(eventModel.awayEventParticipantId, 60)
                    );
                } else {
                    fh.stageText = String.format("%s : %s",
                            eventModel.statsResults.getValue(eventModel.homeEventParticipantId, 60),
                            eventModel.statsResults.getValue(eventModel.awayEventParticipantId, 60)
                    );
                }
                format = "%s";
                isUsetStageText = true;
            } else if (((sport == SportType.SOCCER && (shortFormat == true || eventModel.hasLiveCentre)) || sport == SportType.BANDY || sport == SportType.AUSSIE_RULES ||
                        sport == SportType.RUGBY_LEAGUE || sport == SportType.RUGBY_UNION) &&
                        stage != null && stage.isFullTimeStage() ||
                        shortFormat == false && sport == SportType.SOCCER && eventModel.hasLiveCentre && stage == EventStage.extratime) {

                // Because && binds before ||, this is reached for a full-time stage in the listed
                // sports (soccer only if short or with a live centre), or for non-short soccer
                // with a live centre in extra time. Short gives "[time]'", except Aussie Rules,
                // which gives "%s\n[time]". Long gives "%s - [time]" for soccer and "%s - [time]'"
                // otherwise.
                format = (shortFormat == true) ? (sport == SportType.AUSSIE_RULES ? "%s\n[time]" : "[time]'") : (sport == SportType.SOCCER ? "%s - [time]" : "%s - [time]'");
            } else if ((eventModel.stage != EventStage.Paused.getId() && eventModel.stage != EventStage.HalfTime.getId() && eventModel.gameTime > 0) ||
                    sport == SportType.SOCCER && (
                            (eventModel.stage == EventStage.extratime.getId()) ||
                                    (shortFormat == false && s != null && s.isFullTimeStage())
                            )
                    ) {
                // This covers a running clock outside pause and half time, or soccer in extra time
                // or a full-time stage. Short becomes "%s\n[time]'" and long becomes "%s -
                // [time]'".
                format = (shortFormat == true) ? "%s\n[time]" : format;
                format += "'";
            } else if (sport == SportType.SNOOKER && eventModel.getHomeResult(EventResultType.CURRENT) != null && eventModel.getHomeResult(EventResultType.CURRENT).length() != 0 &&
                        eventModel.getAwayResult(EventResultType.CURRENT) != null && eventModel.getAwayResult(EventResultType.CURRENT).length() != 0) {

                // Snooker shows the translated stage plus the current frame, one more than the
                // frames both players have won, e.g. 4 and 5 give frame 10. The short layout puts
                // the two parts on separate lines.
                format = (shortFormat == true) ? "%s\n%s" : "%s - %s";
                fh.stageText = String.format(
                        format,
                        stage_translated,
                        String.format(getFrameLegAddonTeans(eventModel.playingOnSet), "" + (NumberUtils.parseIntSafe(eventModel.getHomeResult(EventResultType.CURRENT)) + 1 + NumberUtils.parseIntSafe(eventModel.getAwayResult(EventResultType.CURRENT))))
                );
                isUsetStageText = true;
            } else {
                // Any other live case keeps only the stage slot, without time.
                format = "%s";
            }
        }
        else {
            // Short, non-fixture rows that have only a final result use a translated label; format
            // stays empty in that case.
            if (shortFormat == true && isFixture == false && eventModel.hasOnlyFinalResult())
            {
                fh.stageText = Translate.get("TRANS_FINAL_RESULT_ONLY_SHORT");
                isUsetStageText = true;
            } else {
                format = "%s";
            }
        }

        fh.format = format;
        // The updater runs only when no stageText was composed here, and for fixtures only while
        // finalScore is null.
        fh.runUpdater = !isUsetStageText && (!isFixture || eventModel.finalScore == null);


        return fh;
    }

    /**
     * Darts Points already have own statistics field
     * */
    private boolean hasDartsPointsResult(boolean shortFormat, EventModel eventModel) {
        // True only for non-short darts with stat 60 present for both participants. Set play also
        // needs stat 65 for both, so the text built from them never shows a missing value.
        if (shortFormat == false && sport == SportType.DARTS && hasStatsResult(eventModel.statsResults, eventModel.homeEventParticipantId, 60)
                && hasStatsResult(eventModel.statsResults, eventModel.awayEventParticipantId, 60)) {
            if (eventModel.playingOnSet) {
                if (hasStatsResult(eventModel.statsResults, eventModel.homeEventParticipantId, 65)
                        && hasStatsResult(eventModel.statsResults, eventModel.awayEventParticipantId, 65)) {
                    return true;
                }
            } else {
                return true;
            }
        }

        return false;
    }

    private boolean hasStatsResult(StatsResultsManager results, String eventParticipantId, int score) {
        String v = results.getValue(eventParticipantId, score);
        // A stat counts as present only when it is non-null and non-empty.
        return v != null && v.isEmpty() == false;
    }

    public Layout getEventListLayout(EventModel em)
    {
        // Sports not handled below keep DEFAULT.
        Layout layout = Layout.DEFAULT;
        switch (sport)
        {
            // Interrupted tennis gets its own layout. Otherwise tennis falls through to the set
            // sports, which use SETS only while live or interrupted.
            case TENNIS:
                if (em.isStageInterrupted()) {
                    layout = Layout.TENNIS_SETS_INTERRUPTED;
                    break;
                }
            case VOLLEYBALL:
            case BEACH_VOLLEYBALL:
            case TABLE_TENNIS:
            case BADMINTON:
                if (em.isStageLiveOrInterupted())
                    layout = Layout.SETS;
                break;
            case MMA:
            case BOXING:
                layout = Layout.ONE_RESULT;
                break;
            case AUSSIE_RULES:
                layout = Layout.DOUBLE_DEFAULT;
                break;
            case CRICKET:
                layout = Layout.TRIPLE_DEFAULT;
                break;
            case GOLF:
                // Non-duel golf picks its layout by home participant count: exactly one gives
                // NO_DUEL_GOLF, and any other count gives the two-participant variant. Duel golf
                // switches to ONE_RESULT only once it has a final result, is not live and is not a
                // national event.
                if (!em.league.isDuel())
                {
                    layout = em.homeParticipantIds.length == 1 ? Layout.NO_DUEL_GOLF : Layout.NO_DUEL_GOLF_TWO_PARTICIPANTS;
                }else
                {
                    if (em.hasFinalResult() && !em.entity.isLive() && !em.isNationalEvent)
                        layout = Layout.ONE_RESULT;
                }
                break;
            case CYCLING:
            case MOTORSPORT:
            case AUTORACING:
            case MOTORACING:
                // Racing sports use RACING only for non-duel leagues and keep DEFAULT otherwise.
                if (!em.league.isDuel())
                    layout = Layout.RACING;
                break;
            case HORSE_RACING:
                layout = Layout.HORSE;
                break;
        }

        return layout;
    }

    public boolean eventStageDisableTimeUpdater(){
        return sport == SportType.HOCKEY;
    }

    /** @return minimum width of item in px */
    public int getDrawRoundItemMinimumWidth(){
        if (sport == SportType.MMA || sport == SportType.BOXING){
            return Common.dimensionToPx(65);
        }
        return Common.dimensionToPx(50);
    }

    /** @return textSize in sp */
    public int getScoreResultTextSize(){
        return (sport == SportType.AUSSIE_RULES) ? 14 : 0;
    }

    /** @return textSize in sp */
    public int getH2HResultsTextSize(){
        return (sport == SportType.BOXING || sport == SportType.MMA) ? 11 : 0;
    }


    public boolean hasMergedScoreCell(EventModel eventModel){
        // Golf merges the score cell under the same not-live, non-national condition that its duel
        // one-result layout uses.
        return (sport == SportType.BOXING || sport == SportType.MMA ||
                (sport == SportType.GOLF && !eventModel.entity.isLive() && !eventModel.isNationalEvent));
    }

    public boolean listViewEventHasExtraRow(){
        return sport == SportType.CRICKET;
    }

    @Override
    public boolean markAsNew() {
        return false;
    }

    public String prepareResult(EnumMap<EventResultType, String> results, EventResultType key, String value){
        // Special case Aussie Rules
        if (sport == SportType.AUSSIE_RULES && results.get(key) != null){
            String[] split = value.split("\\.", -1);
            String[] split_current = results.get(key).split("\\.", -1);
            String t = "";
            for (int i = 0; i < split.length; i++){
                if (i > 0) {
                    t += ".";
                }
                if (split[i].length() == 0) {
                    if (i > 0) {
                        t += ("".equals(split_current[i])) ? "0" : "";
                    }
                    t += split_current[i];
                } else {
                    t += split[i];
                }
            }
            value = t;
        }
        return value;
    }

    private String getFrameLegAddonTeans(boolean playingOnSet){
        // Returns a translated String.format pattern that takes the frame, set or leg number:
        // frame for snooker, set or leg for darts depending on playingOnSet, and an empty string
        // for other sports.
        return (sport == SportType.SNOOKER) ? Translate.get("TRANS_SNOOKER_FRAME_NUMBER") : ((sport == SportType.DARTS) ? (playingOnSet == true ? Translate.get("TRANS_DARTS_SET_NUMBER") : Translate.get("TRANS_DARTS_LEG_NUMBER")) : "");
    }
}
