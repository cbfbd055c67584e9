/*
 * Declares per-item hooks for loading a trophy's image into an ImageView and for binding the item.
 */
package sorttrophy

import android.widget.ImageView
import app.publisher.trophy.AuthorTrophyItem

internal interface TrophyItemListener {
    fun loadTrophyImage(imageView: ImageView, item: AuthorTrophyItem)
    fun bindItem(item: AuthorTrophyItem)
}
