package melmetia

import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.ui.publisher.IxleRel
import app.publisher.trophy.IxleRelCollection
import app.publisher.trophy.IxleRelItem

/**
 * The screen side of the trophy sort sheet, driven by the callbacks.
 */
interface MelmeTiaView {
    val sortState: IxleRelCollection?
    val trophyObservable: ObservableField<IxleRel>?

    fun setTrophies(trophies: List<IxleRelItem>)
    fun selectTrophy(trophy: IxleRel)
    fun onViewClick(view: View)
    fun dismissSheet()

    fun loadTrophyIcon(
        view: ImageView,
        trophy: TrophyInfo,
    )

    /**
     * Turns the loading indicator on or off; hideProgress handles the progress display on its own.
     */
    fun setLoading(isLoading: Boolean)
    fun showMessage(message: String)

    fun removeTrophy(trophy: IxleRel)
    fun setSortEnabled(enabled: Boolean)
    fun showTitle(title: String)
    fun hideProgress()
}
