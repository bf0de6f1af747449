package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

/**
 * Keys of the summary feed of an event detail: incident rows (type, names, side, time), period
 * headers (name and score), the match times per part and the cricket state. Event keys of the
 * same feed go to EventModelParser.
 */
enum ParsedKeys implements IdentAble<String> {
    INCIDENT_TYPE("III"),
    INCIDENT_SUBTYPE("IIS"),
    INCIDENT_NAME("IIN"),
    INCIDENT_SUBNAME("IIB"),
    PARTICIPANT_NAME("IPN"),
    PARTICIPANT_ID("IPI"),
    SIDE("IS"),
    TIME("IT"),
    TIME_SEC("ITS"),
    ADDED_TIME("IAT"),
    STAGE_NAME("SSN"),
    RESULT_HOME("SRH"),
    RESULT_AWAY("SRA"),
    FINAL_SCORE("FS"),
    BEST_OF_FRAMES("BOF"),
    MATCH_TIME_OVERALL("MT0"),
    MATCH_TIME_PART_1("MT1"),
    MATCH_TIME_PART_2("MT2"),
    MATCH_TIME_PART_3("MT3"),
    MATCH_TIME_PART_4("MT4"),
    MATCH_TIME_PART_5("MT5"),
    BATSMAN("CBA"),
    BOWLER("CBO"),
    RECENT_OVERS("CRO");

    private static final ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<>(values(), null);
    private final String ident;

    ParsedKeys(String ident) {
        this.ident = ident;
    }

    @Override
    public String getIdent() {
        return ident;
    }

    static ParsedKeys getByIdent(String ident) {
        return keysByIdent.getKey(ident);
    }
}
