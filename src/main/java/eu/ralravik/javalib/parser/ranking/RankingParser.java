/*
 * Builds a RankingList from a feed of identity/value pairs nested four levels deep: the list, its
 * rankings, their rows and each row's participants. parse opens a level when its starting key
 * arrives (NAME for a ranking, RANK for a row, PARTICIPANT_ID for a participant) and fills the
 * open level from the keys that follow. endRow closes the open participant and row, endFeed closes
 * the last ranking, and getParsedModel builds the list. startFeed must run first because it
 * creates the list builder.
 */
package eu.ralravik.javalib.parser.ranking;

import eu.ralravik.javalib.data.ranking.ParticipantType;
import eu.ralravik.javalib.data.ranking.RankingList;
import eu.ralravik.javalib.data.ranking.builder.ParticipantBuilder;
import eu.ralravik.javalib.data.ranking.builder.RankingBuilder;
import eu.ralravik.javalib.data.ranking.builder.RankingListBuilder;
import eu.ralravik.javalib.data.ranking.builder.RankingRowBuilder;
import eu.ralravik.javalib.data.ranking.factory.ModelFactory;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class RankingParser implements Parser<RankingList> {

    private final ModelFactory modelFactory;
    /**
     * These four builders track the current position in the nesting; a null builder means nothing
     * is open at that level.
     */
    private RankingListBuilder rankingListBuilder;
    private RankingRowBuilder rankingRowBuilder;
    private RankingBuilder rankingBuilder;
    private ParticipantBuilder participantBuilder;

    public RankingParser(ModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    @Override
    public void startFeed(RankingList dataModel) {
        // Each feed gets a new list builder and clears the inner levels, so builders left over
        // from an earlier feed do not carry into this one.
        rankingListBuilder = new RankingListBuilder(modelFactory.rankingList());
        rankingBuilder = null;
        rankingRowBuilder = null;
        participantBuilder = null;
    }

    @Override
    public void endFeed(RankingList dataModel) {
        // No later NAME key arrives to close the last ranking, so it is added here.
        if (rankingBuilder != null) {
            rankingListBuilder.addRanking(rankingBuilder.build());
        }
    }

    @Override
    public void startRow(RankingList dataModel) {

    }

    @Override
    public void endRow(RankingList dataModel) {
        // Closes the open participant into the row and the row into the current ranking, then
        // clears both; the row needs a ranking opened by an earlier NAME key.
        if (rankingRowBuilder != null) {
            if (participantBuilder != null) {
                rankingRowBuilder.addParticipant(participantBuilder.build());
                participantBuilder = null;
            }
            rankingBuilder.addRankingRow(rankingRowBuilder.build());
            rankingRowBuilder = null;
        }
    }

    @Override
    public void parse(RankingList dataModel, String identity, String value) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(identity);

        if (parsedKey == null) {
            return;
        }

        switch (parsedKey) {
            case RANKING_LIST_NAME:
                rankingListBuilder.setName(value);
                break;
            case NAME:
                // A new NAME closes the previous ranking first: for example, NAME A, its rows,
                // then NAME B adds A to the list before B is started.
                if (rankingBuilder != null) {
                    rankingListBuilder.addRanking(rankingBuilder.build());
                }
                rankingBuilder = new RankingBuilder(modelFactory.ranking());
                rankingBuilder.setName(value);
                break;
            case DATE:
                rankingBuilder.setDate(NumberUtils.parseIntSafe(value));
                break;
            case RESULT_LABEL:
                rankingBuilder.setResultLabel(value);
                break;
            case PARTICIPANT_TYPE_ID:
                participantBuilder.setTypeId(ParticipantType.getById(NumberUtils.parseIntSafe(value)));
                break;
            case RANK:
                // RANK opens a row that RESULT and PARTICIPANT_ID then fill; the row is closed
                // only by endRow.
                rankingRowBuilder = new RankingRowBuilder(modelFactory.rankingRow());
                rankingRowBuilder.setRank(value);
                break;
            case RESULT:
                rankingRowBuilder.setResult(value);
                break;
            case PARTICIPANT_ID:
                // Several participants can share one row. Each new PARTICIPANT_ID adds the open
                // participant to the row before starting the next, and endRow adds the last one.
                if (participantBuilder != null) {
                    rankingRowBuilder.addParticipant(participantBuilder.build());
                }
                participantBuilder = new ParticipantBuilder(modelFactory.participant());
                participantBuilder.setId(value);
                break;
            case PARTICIPANT_NAME:
                participantBuilder.setName(value);
                break;
            case PARTICIPANT_IMAGE:
                participantBuilder.setFlagId(NumberUtils.parseIntSafe(value));
                break;
            default:
                break;
        }
    }

    @Override
    public RankingList getParsedModel() {
        return rankingListBuilder.build();
    }

    private enum ParsedKeys implements IdentAble<String> {
        RANK("RRR"),
        RESULT("RRL"),
        PARTICIPANT_ID("RPI"),
        PARTICIPANT_NAME("RRP"),
        PARTICIPANT_IMAGE("RRI"),
        PARTICIPANT_TYPE_ID("RPT"),
        NAME("RRN"),
        DATE("RRC"),
        RESULT_LABEL("RRB"),
        RANKING_LIST_NAME("RRT");

        private static ParsedKeyByIdent<String, RankingParser.ParsedKeys> keysByIdent = new ParsedKeyByIdent<String, RankingParser.ParsedKeys>(
                RankingParser.ParsedKeys.values(), null);

        String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        public static RankingParser.ParsedKeys getByIdent(String val) {
            return keysByIdent.getKey(val);
        }

        @Override
        public String getIdent() {
            return ident;
        }
    }
}
