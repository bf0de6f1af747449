/*
 * Mutable data record pairing a notification id with a tag and a Long date.
 */
package eu.ralravik.RalraVik_cz.db.entity

data class SportEventNotification(var notificationId: Int, var tag: String, var date: Long)
