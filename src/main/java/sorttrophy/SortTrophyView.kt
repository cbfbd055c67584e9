/*
 * Declares what a trophy-sorting screen must offer its callbacks. This covers updating the trophy
 * list and selection, loading icons, showing loading, messages, titles and progress, and turning
 * sorting on or off.
 */
package sorttrophy

import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import app.publisher.trophy.AuthorTrophyCollection
import app.publisher.trophy.AuthorTrophyItem

interface SortTrophyView {
    /**
     * Both properties are nullable, so callers must handle a screen that has no sort collection or
     * no trophy observable.
     */
    val sortState: AuthorTrophyCollection?
    val trophyObservable: ObservableField<AuthorTrophy>?

    fun setTrophies(trophies: List<AuthorTrophyItem>)
    fun selectTrophy(trophy: AuthorTrophy)
    fun onViewClick(view: View)
    fun dismissSheet()

    fun loadTrophyIcon(
        view: ImageView,
        trophy: TrophyInfo,
    )

    fun setLoading(isLoading: Boolean)
    fun showMessage(message: String)

    fun removeTrophy(trophy: AuthorTrophy)
    fun setSortEnabled(enabled: Boolean)
    fun showTitle(title: String)
    fun hideProgress()
}
