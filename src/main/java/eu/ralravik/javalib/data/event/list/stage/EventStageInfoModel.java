package eu.ralravik.javalib.data.event.list.stage;

/**
 * Stage information of an event shown in its summary.
 */
public class EventStageInfoModel {

    private final String broadcasting;

    public EventStageInfoModel(String broadcasting) {
        this.broadcasting = broadcasting;
    }

    /**
     * TV and streams broadcasting the event, null when the feed names none.
     */
    public String getBroadcasting() {
        return broadcasting;
    }
}
