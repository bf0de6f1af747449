package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.ConfigHolder;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.StageTimeConfig;
import eu.ralravik.RalraVik_cz.sportList.LayoutHelper;
import eu.ralravik.RalraVik_cz.sportList.SportType;
import eu.ralravik.RalraVik_cz.sportList.StageTimesImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

/**
 * The stage cell of a list row: the start time of a coming match, the stage (with the match
 * minute, as the sport's layout helper formats it) of a live one, the stage of a finished one.
 */
public class EventStageTimeFiller implements ViewHolderFiller<TextView, EventModel> {

    private static final String TIME = "[time]";

    @Override
    public void fillHolder(Context context, TextView view, EventModel event) {
        if (view != null) {
            view.setText(getText(event));
        }
    }

    String getText(EventModel event) {
        EventStage stage = EventStage.getById(event.stage);
        if (event.isScheduled() && (stage == null || !stage.isNotLiveStageStatusToShow())) {
            return TimeDateFormatter.TIME.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), event.startTime);
        }
        String stageName = stage == null ? "" : stage.getName();
        if (event.sport == null) {
            return stageName;
        }
        LayoutHelper.FormatHolder format = event.sport.getLayoutHelper()
                .getEventStageFormatHolder(event, true, stage, stageName, false);
        if (format.stageText != null) {
            return format.stageText;
        }
        String text = format.format;
        if (text.contains(TIME)) {
            String minute = getMinute(event);
            // Without a known minute only the stage is shown.
            text = minute == null ? "%s" : text.replace(TIME, minute);
        }
        return String.format(text, stageName).trim();
    }

    /**
     * The match minute: the feed's game time, else the minutes since the stage started counted on
     * the sport's clock for the stage (e.g. 45 + 21 in a second half), null when unknown.
     */
    private String getMinute(EventModel event) {
        if (event.gameTime > 0) {
            return String.valueOf(event.gameTime);
        }
        if (!(event.sport instanceof SportType) || event.stageStartTime <= 0) {
            return null;
        }
        StageTimeConfig config = StageTimesImpl.getBySport((SportType) event.sport, false);
        ConfigHolder holder = config.getEventStageTimes().get(event.stage);
        if (holder == null) {
            return null;
        }
        long seconds = ServerTime.getInstance().getCurrentTimeUTCMillis() / 1000 - event.stageStartTime;
        int minutesInStage = (int) Math.max(0, seconds / 60) + 1;
        int minute = holder.getMinute(minutesInStage);
        int added = holder.getStartMinute() + minutesInStage - holder.getEndMinute();
        return config.isAddOvertimeMinutes() && added > 0 ? minute + "+" + added : String.valueOf(minute);
    }
}
