/*
 * Holds the broadcasting text set through a chained setter and passes it to the factory on build;
 * building before any set passes null.
 */
package eu.ralravik.javalib.parser.list.stage;

import eu.ralravik.javalib.data.event.list.stage.EventStageInfoModel;

class EventStageInfoModelBuilder {

    private final EventStageInfoModelFactory modelFactory;
    private String broadcasting;

    EventStageInfoModelBuilder(EventStageInfoModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    EventStageInfoModelBuilder setBroadcasting(String broadcasting) {
        this.broadcasting = broadcasting;
        return this;
    }

    EventStageInfoModel build() {
        return modelFactory.make(broadcasting);
    }
}
