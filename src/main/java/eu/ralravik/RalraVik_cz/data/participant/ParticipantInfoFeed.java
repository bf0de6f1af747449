/*
 * Splits a participant page feed into participant info and page content, then builds the
 * ParticipantModel from the info part. parse routes each non-empty row by its key: info rows go to
 * ParticipantInfoParser, and the other rows are kept, joined with row separators, for the caller's
 * own parser. build maps the parsed info onto a ParticipantModel.Builder and picks the page config
 * type from the sport's dependency resolver and the layout value in the feed.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.net.updater.ParserSimpleParsable;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.sportList.dependency.participantPage.ParticipantPageConfigFactory;
import eu.ralravik.javalib.data.participant.ParticipantInfoModel;
import eu.ralravik.javalib.parser.SimpleParser;
import eu.ralravik.javalib.parser.participantInfo.ParticipantInfoParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A team or player page feed: its leading rows are the participant info (keys PA*, the team keys
 * TID/TIM/TIN/TPT and the actual tournament TRA/TRB/TRC), the rows after them the page content
 * (matches in event-list form, squad, standings, transfers, career).
 */
public final class ParticipantInfoFeed {

    /**
     * Fixed keys that are routed to the info part in addition to the three-letter keys starting
     * with PA.
     */
    private static final Set<String> TEAM_AND_TOURNAMENT_KEYS = new HashSet<>(Arrays.asList("TID", "TIM", "TIN", "TPT", "TRA", "TRB", "TRC"));

    private final ParticipantModel participant;
    private final String content;

    private ParticipantInfoFeed(ParticipantModel participant, String content) {
        this.participant = participant;
        this.content = content;
    }

    public ParticipantModel getParticipant() {
        return participant;
    }

    public String getContent() {
        return content;
    }

    /**
     * A null feed gives empty info and empty content; the info parser then runs on an empty
     * string, and build still makes a model from the id and sport. Rows keep their order within
     * each part, and the empty rows left by doubled separators are dropped.
     */
    public static ParticipantInfoFeed parse(String participantId, int sportId, String feed) {
        StringBuilder info = new StringBuilder();
        StringBuilder content = new StringBuilder();
        if (feed != null) {
            for (String row : feed.split(SimpleParser.ROW_SEPARATOR)) {
                if (row.isEmpty()) {
                    continue;
                }
                (isInfoRow(row) ? info : content).append(row).append(SimpleParser.ROW_SEPARATOR);
            }
        }
        ParticipantInfoModel model = ParserSimpleParsable.parse(new ParticipantInfoParser(), info.toString());
        return new ParticipantInfoFeed(build(participantId, sportId, model), content.toString());
    }

    private static boolean isInfoRow(String row) {
        // The key is the text before the first key-value separator, or the whole row when there is
        // none. Because && binds tighter than ||, a row counts as info when its key is PA plus
        // exactly one character, or is one of the team and tournament keys; for example, PAX
        // qualifies but PAXY does not.
        int end = row.indexOf(SimpleParser.KEY_VALUE_SEPARATOR);
        String key = end == -1 ? row : row.substring(0, end);
        return key.length() == 3 && key.startsWith("PA") || TEAM_AND_TOURNAMENT_KEYS.contains(key);
    }

    private static ParticipantModel build(String participantId, int sportId, ParticipantInfoModel info) {
        // The name starts empty and is replaced only when parsed info is present.
        ParticipantModel.Builder builder = new ParticipantModel.Builder(participantId, "");
        Sport sport = Sports.getById(sportId);
        // The sport of the page is added first, then every further sport listed in the info that
        // Sports knows; unknown ids are skipped.
        if (sport != null) {
            builder.addSport(sport);
        }
        DependencyResolver resolver = Dependency.getForConfig(DependencyConfig.forSportId(sportId));
        String layout = null;
        if (info != null) {
            // A null name, country name or image becomes an empty string, while the full name and
            // the other fields are passed on exactly as parsed.
            builder.setName(info.name == null ? "" : info.name)
                    .setNameFull(info.name)
                    .setCountryName(info.countryName == null ? "" : info.countryName)
                    .setCountryId(info.countryId)
                    .setImage(info.imageMobilePath == null ? "" : info.imageMobilePath)
                    .setParentName(info.parentName)
                    .setParticipantTypeId(info.typeId)
                    .setBirthdayTime(info.birthdayTime)
                    .setRank(info.rankText)
                    .setActualTournamentStageType(info.tableType)
                    .setActualTournamentId(info.tournamentId)
                    .setActualTournamentStageId(info.tournamentStageId);
            // The national flag is set by comparing the type id with the id of the national
            // participant type.
            builder.setIsNational(info.typeId == Common.ParticipantType.NATIONAL.getId());
            if (info.sportIds != null) {
                for (Integer id : info.sportIds) {
                    Sport other = Sports.getById(id);
                    if (other != null) {
                        builder.addSport(other);
                    }
                }
            }
            if (info.teamInfoModel != null) {
                builder.setTeamId(info.teamInfoModel.teamId)
                        .setTeamName(info.teamInfoModel.teamName)
                        .setTeamImage(info.teamInfoModel.teamImage);
            }
            layout = info.layout;
        }
        // No-duel sports start with the race config, and other sports choose by squad support,
        // singles/doubles support and layout. The check below then switches a no-duel sport to
        // meeting when its layout equals the meeting config's id. With null info, the layout stays
        // null.
        ParticipantPageConfigFactory.ConfigType configType = resolver.isNoDuelSport()
                ? ParticipantPageConfigFactory.ConfigType.RACE
                : ParticipantPageConfigFactory.ConfigType.getById(resolver.hasSquadInParticipantPage(),
                resolver.hasSinglesDoublesInParticipantPage(), layout);
        if (resolver.isNoDuelSport() && ParticipantPageConfigFactory.ConfigType.MEETING.getId().equals(layout)) {
            configType = ParticipantPageConfigFactory.ConfigType.MEETING;
        }
        builder.setParticipantPageConfigFactoryType(configType);
        return builder.build();
    }
}
