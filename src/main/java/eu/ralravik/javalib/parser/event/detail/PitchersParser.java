/*
 * Parses a pitchers feed into one model holding a home and an away pitcher. Each row starts a new
 * pitcher, and that row's participant-type column attaches the pitcher object to the home or away
 * slot. Other columns fill the same object in place. startFeed must run before any row, endFeed
 * drops the current-row reference, and getParsedModel returns the model.
 */
package eu.ralravik.javalib.parser.event.detail;

import eu.ralravik.javalib.data.event.pitchers.PitcherModelImpl;
import eu.ralravik.javalib.data.event.pitchers.PitchersModel;
import eu.ralravik.javalib.data.event.pitchers.PitchersModelImpl;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

public class PitchersParser implements Parser<PitchersModel>{

    private PitchersModelImpl modelPitchers;
    private PitcherModelImpl modelPitcherAct;

    @Override
    public void startFeed(PitchersModel model) {
        this.modelPitchers = new PitchersModelImpl();
    }

    @Override
    public void endFeed(PitchersModel m) {
        this.modelPitcherAct = null;
    }

    @Override
    public void startRow(PitchersModel m) {
        this.modelPitcherAct = new PitcherModelImpl();
    }

    @Override
    public void endRow(PitchersModel m) {
    }

    @Override
    public void parse(PitchersModel m, String column, String value) {

        ParsedKeys key = ParsedKeys.getByIdent(column);
        if (key != null) {
            switch (key) {
                case PITCHER_PARTICIPANT_TYPE:
                    // The pitcher is attached by reference, so name, wins and losses from the same
                    // row end up in the stored pitcher whether they come before or after this
                    // column. Values other than H or A leave the row unattached, and a second H
                    // row replaces the first home pitcher.
                    if (value.equals("H")) {
                        this.modelPitchers.setPitcherHome(this.modelPitcherAct);
                    } else if (value.equals("A")) {
                        this.modelPitchers.setPitcherAway(this.modelPitcherAct);
                    }
                    break;
                case PITCHER_NAME:
                    this.modelPitcherAct.setName(value);
                    break;
                case PITCHER_WINS:
                    // Wins and losses are stored as raw strings, not parsed numbers.
                    this.modelPitcherAct.setWins(value);
                    break;
                case PITCHER_LOSSES:
                    this.modelPitcherAct.setLosses(value);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public PitchersModel getParsedModel() {
        return this.modelPitchers;
    }

    /**
     * List of parsed features (identificator string, for example "PIN")
     */
    private static enum ParsedKeys implements IdentAble<String> {
        PITCHER_PARTICIPANT_TYPE ("PIT"),
        PITCHER_NAME ("PIN"),
        PITCHER_WINS ("PIW"),
        PITCHER_LOSSES ("PIL");

        public String ident;

        /**
         * Lookup from column code to key, built once from all the constants; parse ignores columns
         * it returns null for.
         */
        private static ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<String, ParsedKeys>(values(), null);

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        @Override
        public String getIdent() {
            return this.ident;
        }

        public static ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }
}
