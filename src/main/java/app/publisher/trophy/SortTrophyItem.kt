/*
 * One trophy row's display and ordering data.
 */
package app.publisher.trophy

data class SortTrophyItem(
    val id: Int,
    val name: String,
    val thumbnailUrl: String,
    val receivedAtMillis: Long,
    val apiOrder: Int,
)
