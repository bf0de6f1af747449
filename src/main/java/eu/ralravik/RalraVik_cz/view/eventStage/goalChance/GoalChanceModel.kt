/*
 * Pairs a participant id with the goal-chance time in UTC milliseconds.
 */
package eu.ralravik.RalraVik_cz.view.eventStage.goalChance

data class GoalChanceModel @JvmOverloads constructor(
    var participantId: String = "",
    var goalChanceTimestampWithMillis: Long = 0
)
