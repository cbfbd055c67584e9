/*
 * Holds the reader's context, fragment, optional hideable layout and lookups for its list and
 * adapter, from setup until release. The list and adapter are stored as functions and called only
 * when needed, so they return whichever adapter exists at that moment. Calls made before setup or
 * after release do nothing, because the fields are then null.
 */
package holder

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Keeps the reader's content views while the reader's view exists. */
interface ChapterContentHolder {
    fun setup(
        context: Context,
        fragment: Fragment,
        hideableLayout: View?,
        recycler: () -> RecyclerView?,
        adapter: () -> RecyclerView.Adapter<*>?
    )

    fun updatePremiumUser(isPremiumUser: Boolean)

    fun release()
}

class ChapterContentHolderImpl : ChapterContentHolder {
    private var context: Context? = null
    private var fragment: Fragment? = null
    private var hideableLayout: View? = null
    private var recycler: (() -> RecyclerView?)? = null
    private var adapter: (() -> RecyclerView.Adapter<*>?)? = null

    override fun setup(
        context: Context,
        fragment: Fragment,
        hideableLayout: View?,
        recycler: () -> RecyclerView?,
        adapter: () -> RecyclerView.Adapter<*>?
    ) {
        this.context = context
        this.fragment = fragment
        this.hideableLayout = hideableLayout
        this.recycler = recycler
        this.adapter = adapter
    }

    /** Rows drawn for VIP users differ, so the list is drawn again. */
    override fun updatePremiumUser(isPremiumUser: Boolean) {
        // The flag itself is not read; every row is simply rebound.
        adapter?.invoke()?.notifyDataSetChanged()
    }

    override fun release() {
        // Dropping these references lets the fragment and context be collected once the view is
        // gone.
        context = null
        fragment = null
        hideableLayout = null
        recycler = null
        adapter = null
    }
}
