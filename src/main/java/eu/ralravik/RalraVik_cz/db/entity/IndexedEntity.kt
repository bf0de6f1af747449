/*
 * Records an indexed url with its indexing time, expiry time and type id.
 */
package eu.ralravik.RalraVik_cz.db.entity

data class IndexedEntity (
        var id: String,
        var url: String,
        var indexedAt: Long,
        var validUntil: Long,
        var typeId: Int
) {
    /**
     * A time equal to validUntil still counts as valid; only later times expire.
     */
    fun isExpired(currentTime: Long): Boolean {
        return currentTime > validUntil
    }
}
