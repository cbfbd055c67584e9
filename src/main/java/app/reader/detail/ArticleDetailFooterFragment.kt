/*
 * Shows the tap-to-retry layout as a footer. A tap goes through onRefresh to the parent
 * ArticleDetailMainFragment's pageState analytics, so this fragment must be hosted inside that
 * parent or the cast fails.
 */
package app.reader.detail

import androidx.databinding.DataBindingUtil
import app.binding.ListItemBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailMainFragment

class ArticleDetailFooterFragment : androidx.fragment.app.Fragment(), ArticleFooterListener {
    private var binding: ListItemBinding? = null

    // @formatter:off
	override fun onRefresh() { (parentFragment as ArticleDetailMainFragment).pageState?.run { analytics?.onAction () } }

    /**
     * Inflates the tap-to-retry layout, keeps the binding, and sets this fragment as the layout's
     * item so taps reach onRefresh, then returns the root view.
     */
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View?
        = DataBindingUtil.inflate<ListItemBinding>(inflater, R.layout.fragment_article_detail_tap_to_retry, container, false)
            .also { binding = it }
            .let { it?.setItem(this); binding?.root }
// @formatter:on
}
