/*
 * Declares, per sport, the view managers that build or reuse the row and header views of the event
 * list, the event detail and the team and player pages. Each method returns a ConvertViewManager
 * for one kind of row, typed by the model it fills.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.list.LeagueListRow;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.event.list.league.StandingLinkModel;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.event.lineup.Player;

/**
 * The row views of a sport's screens.
 */
public interface ConvertViewManagerResolver {

    /**
     * The first league header on a team page gets a layout of its own, and the later headers use
     * forParticipantPageLeagueHeader.
     */
    ConvertViewManager<LeagueEntity> forFirstParticipantPageLeagueHeader();

    ConvertViewManager<LeagueEntity> forParticipantPageLeagueHeader();

    ConvertViewManager<PlayersRowModel<Player>> forTeamMemberPlayersRow();

    ConvertViewManager<RaceStageModel> forEventListLeagueStage();

    ConvertViewManager<ParticipantModel> forParticipantPageInfo();

    ConvertViewManager<ParticipantModel> forPlayerPageInfo();

    ConvertViewManager<EventEntity> forEventDetailLeagueHeader();

    ConvertViewManager<EventEntity> forEventDetailClickableLeagueHeader();

    ConvertViewManager<EventEntity> forEventDetailHeader();

    /**
     * Takes the event because the row layout can depend on the event itself, not only on the
     * sport.
     */
    ConvertViewManager<EventEntity> forEventListEvent(EventModel model);

    ConvertViewManager<LeagueEntity> forEventListLeagueHeader();

    ConvertViewManager<LeagueListRow> forLeagueListRow();

    /**
     * Typed Object because the link shows fixed text and ignores its model.
     */
    ConvertViewManager<Object> forAllMatchesLink();

    ConvertViewManager<LeagueEntity> forRankingsLink();

    ConvertViewManager<LeagueEntity> forTopLeagueLink();

    /**
     * Fills the standings link row of a league in the list.
     */
    ConvertViewManager<StandingLinkModel> forStandingLink();
}
