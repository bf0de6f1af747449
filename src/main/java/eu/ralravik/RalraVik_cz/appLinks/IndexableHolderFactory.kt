/*
 * Builds local search index entries for events, teams, players and league pages. Each public
 * method turns its model into a display name, an array of searchable keywords, an image, an entity
 * type and a description. They all hand these to one private helper that calls the IndexableHolder
 * constructor. The object keeps no state, so the methods can be called in any order.
 */
package eu.ralravik.RalraVik_cz.appLinks

import eu.ralravik.RalraVik_cz.data.EventModel
import eu.ralravik.RalraVik_cz.data.EventResultType
import eu.ralravik.RalraVik_cz.data.ParticipantModel
import eu.ralravik.RalraVik_cz.sportList.Sport
import eu.ralravik.javalib.mvp.league.page.model.LeaguePageHeaderModel
import eu.ralravik.sharedlib.data.participant.ParticipantType
import java.util.Locale

object IndexableHolderFactory {
    /**
     * Only event entries pass a start time, so every other entry is stamped with the current clock
     * time.
     */
    private fun createIndexableHolder(
        name: String,
        id: String,
        image: String,
        names: Array<String>,
        type: AppLinksEntityType = AppLinksEntityType.UNKNOWN,
        description: String = "",
        startTime: Long = System.currentTimeMillis()
    ) = AppLinksLocalIndexer.IndexableHolder(name, id, image, names, type, description, startTime)

    fun createEventHolder(model: EventModel, sport: Sport): AppLinksLocalIndexer.IndexableHolder {
        var name = model.homeName


        // The away name is appended below only when it is present, so single-participant events
        // get no blank keyword.
        val fields = mutableListOf<String>(model.homeName, sport.name, model.league.model.leagueName)


        // The league name becomes the description for both duel and non-duel events.
        val localizedDescriptor = model.league.model.leagueName

        if (!model.awayName.isNullOrBlank()) {
            name += " - " + model.awayName
            fields += model.awayName
        }

        // Example: home "A", away "B" and a full-time result of 2 and 1 give "A - B 2:1". With no
        // home result the name is "A - B " and the trim below removes the trailing space.
        name += " " + (if (model.getHomeResult(EventResultType.FULL_TIME) != null) {
            model.getHomeResult(EventResultType.FULL_TIME) + ":" + model.getAwayResult(EventResultType.FULL_TIME)
        } else "")
        name = name.trim()

        val type: AppLinksEntityType
        val image: String
        // A duel entry gets no image, while a non-duel entry uses the first home participant
        // image.
        if (model.isDuel) {
            type = AppLinksEntityType.EVENT_DETAIL
            image = ""
        } else {
            type = AppLinksEntityType.EVENT_NODUEL_DETAIL
            image = model.getParticipantImages(ParticipantType.HOME).get(0)

        }
        // The model's start time is multiplied by 1000, so 1700 becomes 1700000.
        return createIndexableHolder(name, model.id, image, fields.toTypedArray(), type, localizedDescriptor, model.startTime * 1000L)
    }

    fun createParticipantHolder(model: ParticipantModel, sport: Sport): AppLinksLocalIndexer.IndexableHolder {
        val fields = arrayOf(model.teamName, model.countryName, sport.name)
        // Example: "Team X" in sport "Hockey" gives "Team X (hockey)", lowercased with the default
        // locale.
        val name = model.nameFull +
                " (" + sport.name.lowercase(Locale.getDefault()) + ')'
        return createIndexableHolder(name, model.id, model.image, fields, AppLinksEntityType.PARTICIPANT, model.countryName)
    }

    fun createPlayerHolder(model: ParticipantModel, sport: Sport): AppLinksLocalIndexer.IndexableHolder {
        var name = model.nameFull

        val fields = mutableListOf<String>(model.name, model.countryName, sport.name)


        // When a team name is present it is added to both the display name and the keywords.
        if (!model.teamName.isNullOrBlank()) {
            name += " (" + model.teamName + ")"
            fields += model.teamName
        }

        return createIndexableHolder(name, model.id, model.image, fields.toTypedArray(), AppLinksEntityType.PLAYER, model.countryName)
    }

    fun createLeagueHolder(model: LeaguePageHeaderModel, tournamentStageId: String, includeStage: Boolean): AppLinksLocalIndexer.IndexableHolder {
        var leagueName = model.leagueTitle
        // The stage name is appended only when includeStage is true and the stage name is not
        // blank. The entry id is always the tournamentStageId that was passed in, not a value from
        // the model.
        if (!model.stageName().isNullOrBlank() && includeStage) {
            leagueName += " - " + model.stageName()
        }
        return createIndexableHolder(leagueName, tournamentStageId,
                model.tournamentImage(), arrayOf(model.leagueName(), model.countryName()),
                AppLinksEntityType.LEAGUE_PAGE, model.countryName())
    }
}
