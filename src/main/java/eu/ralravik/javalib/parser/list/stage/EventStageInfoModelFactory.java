/*
 * Creates a new EventStageInfoModel from the given broadcasting text on every call.
 */
package eu.ralravik.javalib.parser.list.stage;

import eu.ralravik.javalib.data.event.list.stage.EventStageInfoModel;

public class EventStageInfoModelFactory {

    public EventStageInfoModel make(String broadcasting) {
        return new EventStageInfoModel(broadcasting);
    }
}
