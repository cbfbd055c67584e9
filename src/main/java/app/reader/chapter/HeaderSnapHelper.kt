/*
 * Limits a centred snap to the two chapter text boxes. The snap target is kept only if its id
 * matches and its y lies within 50 dp of zero. callback runs each time such a view is returned;
 * any other case returns null.
 */
package app.reader.chapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.CenteredSnapHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import kotlin.math.abs

internal class HeaderSnapHelper(private val callback: (() -> Unit)? = null) : CenteredSnapHelper() {
    private val maxOffsetY = UiHelper.dpToPx(50f)
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val snapView = super.findSnapView(layoutManager) ?: return null
        val id = snapView.id
        if (!listOf(R.id.chapterAudioTextBox, R.id.chapterNoImageTextBox).contains(id)) return null
        val positions = intArrayOf(0, 0)
        snapView.getLocationOnScreen(positions)
        return if (abs(snapView.y) > maxOffsetY) null
        else snapView.also { callback?.invoke() }
    }
}
