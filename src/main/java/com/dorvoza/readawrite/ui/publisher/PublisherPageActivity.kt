package com.dorvoza.readawrite.ui.publisher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import com.dorvoza.readawrite.ui.RawActivity
import androidx.databinding.DataBindingUtil
import app.binding.PublisherInfoBinding2
import app.trophy2.PublisherInfoViewModelFactory
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel
import kotlinx.parcelize.Parcelize
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A publisher's page: the publisher's info (PublisherInfoViewModel, from the intent's extras) over
 * the pager of the publisher's tabs.
 */
class PublisherPageActivity : RawActivity() {

    private val viewModel: PublisherInfoViewModel by viewModels {
        PublisherInfoViewModelFactory(this, intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: PublisherInfoBinding2 = DataBindingUtil.setContentView(this, R.layout.activity_publisher_page)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        val publisherId = intent.getIntExtra(EXTRA_PUBLISHER_ID, 0)
        // The page scrolls as one (activity_publisher_page): below the writer's cover, the pager of their works takes a window's height.
        binding.viewPager.layoutParams.height = resources.displayMetrics.heightPixels
        binding.viewPager.adapter = PublisherPagerAdapter(
            publisherId,
            supportFragmentManager,
            lifecycle,
            PublisherPagerAdapter.TabType.values().toList()
        )
        // the tab strip names the pager's tabs, in the adapter's order; a tab tapped shows its page
        val titles = resources.getStringArray(R.array.publisher_tabs)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = titles[position] }.attach()
    }

    /** Called by the comment list before it scrolls; this page carries no chapter ads, so there is nothing to redraw. */
    fun invalidateChapterAdsWrapper() = Unit

    /** The publisher to open, and the author's guid where it is opened from an author. */
    @Parcelize
    data class InitialData(val publisherId: Int, val guid: String? = null) : Parcelable

    companion object {
        const val EXTRA_PUBLISHER_ID = "publisherId"
        const val EXTRA_GUID = "guid"

        @JvmStatic
        fun createIntent(context: Context, userIdPublisher: Int, guid: String? = null): Intent =
            Intent(context, PublisherPageActivity::class.java)
                .putExtra(EXTRA_PUBLISHER_ID, userIdPublisher)
                .putExtra(EXTRA_GUID, guid)

        @JvmStatic
        fun start(context: Context, publisherId: Int) = context.startActivity(createIntent(context, publisherId))

        @JvmStatic
        fun start(context: Context, data: InitialData) =
            context.startActivity(createIntent(context, data.publisherId, data.guid))

        @JvmStatic
        fun startWithId(context: Context, publisherId: Int) = start(context, publisherId)

        @JvmStatic
        fun startWithData(context: Context, data: InitialData) = start(context, data)

        @JvmStatic
        fun startPublisherPage(context: Context, publisherId: Int) = start(context, publisherId)
    }
}
