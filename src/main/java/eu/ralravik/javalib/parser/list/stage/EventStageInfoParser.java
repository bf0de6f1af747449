/*
 * Collects a broadcasting value from identity/value pairs into an EventStageInfoModel. The
 * constructor creates one builder from the given factory. parse passes each recognised pair to
 * that builder, and getParsedModel builds the model from whatever has been set. The feed and row
 * hooks do nothing, so no call order is required and the builder is never recreated between feeds.
 */
package eu.ralravik.javalib.parser.list.stage;

import eu.ralravik.javalib.data.event.list.stage.EventStageInfoModel;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.parser.Parser;

public class EventStageInfoParser implements Parser<EventStageInfoModel> {

    /**
     * Created once in the constructor and never replaced, so values set during one feed remain in
     * the builder for any later feed.
     */
    private EventStageInfoModelBuilder modelBuilder;

    public EventStageInfoParser(EventStageInfoModelFactory modelFactory) {
        this.modelBuilder = new EventStageInfoModelBuilder(modelFactory);
    }

    @Override
    public void parse(String identity, String value) {
        // When the lookup yields null, the pair is ignored; only the BROADCASTING identity reaches
        // the builder.
        ParsedKeys byIdent = ParsedKeys.getByIdent(identity);

        if (byIdent != null && null != modelBuilder) {
            switch (byIdent) {
                case BROADCASTING:
                    modelBuilder.setBroadcasting(value);
                    break;
            }
        }
    }

    @Override
    public EventStageInfoModel getParsedModel() {
        return modelBuilder.build();
    }

    @Override
    public void endFeed() {

    }

    @Override
    public void endRow() {

    }

    @Override
    public void startFeed() {

    }

    @Override
    public void startRow() {

    }

    private enum ParsedKeys implements IdentAble<String> {

        BROADCASTING("TA");

        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent
                = new ParsedKeyByIdent<String, ParsedKeys>(ParsedKeys.values(), null);

        String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        @Override
        public String getIdent() {
            return ident;
        }

        public static ParsedKeys getByIdent(String val) {
            return keysByIdent.getKey(val);
        }

    }
}
