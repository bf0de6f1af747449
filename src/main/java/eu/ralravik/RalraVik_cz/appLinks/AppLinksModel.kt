/*
 * Holds one parsed app link: a validity flag, sport, entity id and type, plus optional event and
 * tournament ids that default to empty strings.
 */
package eu.ralravik.RalraVik_cz.appLinks

data class AppLinksModel(
        val isValid: Boolean,
        val sportId: Int,
        val entityId: String,
        val entityType: AppLinksEntityType,
        val eventId: String = "",
        val tournamentTemplateId: String = "",
        val tournamentId: String = ""

)
