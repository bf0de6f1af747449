/*
 * Groups a ParticipantModel with a table string and the tournament and tournament stage ids.
 */
package eu.ralravik.RalraVik_cz.data.participant

import eu.ralravik.RalraVik_cz.data.ParticipantModel

data class ParticipantPageModel(
    val participantModel: ParticipantModel,
    val table: String,
    val tournamentId: String,
    val tournamentStageId: String
)
