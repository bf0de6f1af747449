/*
 * Groups MIT/MIV key pairs into match-info rows. Each new type value starts a row, and each
 * following value key adds a value to it, unless a preceding country-flag marker makes it set the
 * flag of the last added value instead. A row is closed when a different type arrives and at
 * endParse. startParse resets all state and must precede parse. Keys it does not know return
 * false, so the caller can offer them to another parser.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoModel;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoModelImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoType;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info.MatchInfoValuesDataModel;
import eu.ralravik.javalib.parser.ParserPartial;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MatchInfoParser implements ParserPartial<List<MatchInfoModel>> {

    /**
     * Non-empty only between an MIT carrying the country-flag marker and the next MIV, which
     * consumes it.
     */
    private String matchInfoTypeProperty;
    private String matchInfoType;
    /**
     * The last plain value added; a flag MIV writes its country code into this object.
     */
    private MatchInfoValuesDataModel matchInfoValuesDataModel;
    /**
     * Initialised so getParsedModel returns an empty list even before the first startParse.
     */
    private ArrayList<MatchInfoModel> matchInfoRowModelList = new ArrayList<>();
    private ArrayList<MatchInfoValuesDataModel> matchInfoValues = new ArrayList<>();

    @Override
    public void startParse() {
        // Empty strings rather than null, because the MIV branch calls length() on the property
        // and compares the type with equals.
        matchInfoType = "";
        matchInfoTypeProperty = "";
        matchInfoValues = new ArrayList<>();
        matchInfoRowModelList = new ArrayList<>();
    }

    @Override
    public void endParse() {
        addMatchInfoRow();
    }

    @Override
    public boolean parse(String key, String value) {
        final ParsedKeys k = ParsedKeys.Companion.getByIdent(key);

        if (k == null) {
            return false;
        }

        switch (k) {
            case MATCH_INFO_TYPE:
                // The marker arrives as an MIT value but does not close the row. Example: MIT=A,
                // MIV=x, MIT=RCO, MIV=44, MIT=B yields row A holding value x with flag 44, then
                // starts row B.
                if (Objects.equals(value, ParsedKeys.MATCH_INFO_TYPE_PROPERTY_COUNTRY_FLAG)) {
                    matchInfoTypeProperty = value;
                } else if(!Objects.equals(value, matchInfoType)) {
                    addMatchInfoRow();
                    matchInfoType = value;
                }
                break;

            case MATCH_INFO_VALUE:
                if (matchInfoTypeProperty.length() > 0) {
                    if (Objects.equals(matchInfoTypeProperty, ParsedKeys.MATCH_INFO_TYPE_PROPERTY_COUNTRY_FLAG)) {
                        matchInfoValuesDataModel.setFlag(NumberUtils.parseIntSafe(value));
                    }
                    matchInfoTypeProperty = "";
                } else {
                    // Plain values start with flag 0 until a following flag pair sets it.
                    matchInfoValuesDataModel = new MatchInfoValuesDataModel(value, 0);
                    matchInfoValues.add(matchInfoValuesDataModel);
                }
                break;
        }

        // Any recognised key counts as consumed, even when it changes nothing.
        return true;
    }

    @Override
    public ArrayList<MatchInfoModel> getParsedModel() {
        return matchInfoRowModelList;
    }

    /**
     * A row without values is dropped. After adding a row the value list is replaced, so later
     * values cannot reach the stored row.
     */
    private void addMatchInfoRow() {
        if (!matchInfoValues.isEmpty()) {
            matchInfoRowModelList.add(new MatchInfoModelImpl(MatchInfoType.Companion.getByIdent(matchInfoType), matchInfoValues));
            matchInfoValues = new ArrayList<>();
        }
    }

    public enum ParsedKeys implements IdentAble<String> {
        MATCH_INFO_TYPE("MIT"),
        MATCH_INFO_VALUE("MIV");

        public static final Companion Companion = new Companion();
        public static final String MATCH_INFO_TYPE_PROPERTY_COUNTRY_FLAG = "RCO";
        private final String ident;
        /**
         * Built from all constants; parse treats a null result from the lookup as an unknown key.
         */
        private static final ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<>(values(), null);

        private ParsedKeys(String ident) {
            this.ident = ident;
        }

        @Override
        public String getIdent() {
            return this.ident;
        }

        public static final class Companion {

            private Companion() {
            }

            public final ParsedKeys getByIdent(String ident) {
                return keysByIdent.getKey(ident);
            }
        }
    }
}
