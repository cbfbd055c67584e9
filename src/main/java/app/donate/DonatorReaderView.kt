/*
 * Declares the view contract for the donator reader screen. It is set up with a context, a
 * lifecycle owner and optional recycler accessors, and callers then push donator lists, an empty
 * state, recent articles or recent donators into it.
 */
package app.donate

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ItemRecyclerAdapter
import com.dorvoza.readawrite.dataaccess.webservice.analyticsapi.DonatorRecentData
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.RecentDonatedArticleItemData
import com.dorvoza.readawrite.ui.view.NonScrollableRecyclerView
import app.model3.ListItem2

interface DonatorReaderView {
    /**
     * onLoaded defaults to null, so implementations must cope with a missing callback.
     */
    fun initDonatorReaderView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        binding: NonScrollableRecyclerView?,
        getRecyclerView: (() -> RecyclerView)?,
        getRecyclerAdapter: (() -> ItemRecyclerAdapter)?,
        onLoaded: (() -> Unit)? = null
    )

    fun showDonatorList(recyclerView: RecyclerView, donatorList: List<ListItem2>, loadMore: Boolean)
    fun showEmpty()
    fun showRecentArticles(articleList: List<RecentDonatedArticleItemData?>?)
    fun showRecentDonators(donatorList: List<DonatorRecentData?>?, groupBuyUrl: String?)
}
