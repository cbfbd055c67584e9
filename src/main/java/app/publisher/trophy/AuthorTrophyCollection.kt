/*
 * Pairs a publisher's own trophy with other authors' trophies for a selection list, and keeps a
 * thumbnail image in step with whichever trophy is selected. getGroupedItems builds a publisher
 * section and, only when author trophies exist, a second section, then caches that result.
 * updateAuthorTrophy drops the cache and then changes either the publisher trophy or the author
 * list, so the next getGroupedItems call rebuilds. Setting selectedAuthorTrophy fires the callback
 * registered in init, which sets thumbnailData.
 */
package app.publisher.trophy

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.TapToRetryItem
import app.publisher.model.ItemGroup
import app.ui.list.LabeledItem
import app.ui.util.replaceFirstMatching
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy

class AuthorTrophyCollection(
    val id: Int,
    private val displayName: String,
    val thumbnailUrl: String,
    authorTrophyList: List<AuthorTrophy>,
    publisherTrophy: AuthorTrophy
) {
    /**
     * Readable from outside, but it changes only in updateAuthorTrophy, when the incoming trophy
     * has no author guid.
     */
    var publisherTrophy: AuthorTrophy = publisherTrophy
        private set

    val headerVisible: ObservableBoolean = ObservableBoolean(true)
    val emptyVisible: ObservableBoolean = ObservableBoolean(false)
    val selectionState: TapToRetryItem = TapToRetryItem(true, null)
    val selectedAuthorTrophy: ObservableField<AuthorTrophy> = ObservableField()
    val thumbnailData: ObservableField<ImageItem> = ObservableField()

    /**
     * A copy, so later updates leave the constructor's list untouched.
     */
    private val authorTrophies: MutableList<AuthorTrophy> = authorTrophyList.toMutableList()
    /**
     * Holds the result of getGroupedItems; null means the next call rebuilds it.
     */
    private var groupedItems: List<ItemGroup<TrophyEntry>>? = null

    init {
        selectedAuthorTrophy.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A cleared selection or a missing thumbnail path gives an empty path, and
                // thumbnailData is still set in that case.
                @Suppress("UNCHECKED_CAST")
                val imagePath = (sender as ObservableField<AuthorTrophy>).get()?.trophyChild?.trophyThumbnailPath.orEmpty()
                thumbnailData.set(
                    ImageItem(
                        imageDisplay = CoverImages(
                            lightSource = ImageSource.NetworkImageSource(imagePath)
                        )
                    )
                )
            }
        })
    }

    /**
     * Returns a copy, so callers cannot change the internal list.
     */
    fun getAuthorTrophies(): List<AuthorTrophy> = authorTrophies.toList()

    fun getGroupedItems(): List<ItemGroup<TrophyEntry>> {
        groupedItems?.let { return it }

        val items = mutableListOf<ItemGroup<TrophyEntry>>()
        items += ItemGroup<TrophyEntry>(
            header = UiHelper.getString(R.string.publisher_menu),
            items = listOf(
                LabeledItem<TrophyEntry>(
                    entry = TrophyEntry.NamedEntry(displayName, publisherTrophy.trophyChild),
                    label = displayName
                )
            )
        )

        // A null authorGuid becomes an empty string in the entry.
        val authorEntries = authorTrophies.map { trophy ->
            LabeledItem<TrophyEntry>(
                entry = TrophyEntry.AuthorEntry(
                    authorGuid = trophy.authorGuid.orEmpty(),
                    authorName = trophy.authorName,
                    trophy = trophy.trophyChild
                ),
                label = trophy.authorName
            )
        }

        // With no author trophies the result holds only the publisher section, for example one
        // group instead of two.
        if (authorEntries.isNotEmpty()) {
            items += ItemGroup<TrophyEntry>(
                header = UiHelper.getString(R.string.trophy_other_authors),
                items = authorEntries
            )
        }

        groupedItems = items
        return items
    }

    fun updateAuthorTrophy(authorTrophy: AuthorTrophy) {
        // Cleared before either branch runs, so both kinds of update show up in the next grouping.
        groupedItems = null
        if (authorTrophy.authorGuid == null) {
            publisherTrophy = authorTrophy
            return
        }

        // The result of replaceFirstMatching, matched on authorGuid, is copied back into the same
        // list object, because the field cannot be reassigned.
        authorTrophies.replaceFirstMatching(
            item = authorTrophy,
            predicate = { it.authorGuid == authorTrophy.authorGuid }
        ).let { updated ->
            authorTrophies.clear()
            authorTrophies.addAll(updated)
        }
    }

    companion object
}
