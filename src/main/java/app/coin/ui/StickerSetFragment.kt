/*
 * Shows sticker sets as view-pager tabs, fetching them from the history manager in a lifecycle
 * coroutine when the host calls loadIfNeeded or when a recreated view finds the list empty. Flags
 * come from arguments on first creation and from saved state afterwards; isLoaded is saved, but
 * the fetched list lives only in memory. When tab icons are on, each tab shows its set's first
 * sticker image, with a VIP badge layered on for VIP stickers. Picked stickers go up to the parent
 * fragment.
 */
package app.coin.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.TabViewPagerBinding
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import imageloader.ImageLoaders
import imageloader.ArticleDetailState
import app.utils.UiHelper
import app.ui.util.inflateFragmentBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.comments.model.Sticker
import com.dorvoza.readawrite.business.comments.model.StickerSet
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class StickerSetFragment : Fragment(), StickerFragment.StickerSelectListener {
    companion object {
        fun newInstance(enableThemeFilter: Boolean, showTabIcon: Boolean): Fragment {
            val bundle = Bundle().apply {
                putBoolean("enableThemeFilter", enableThemeFilter)
                putBoolean("showTabIcon", showTabIcon)
            }
            return StickerSetFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so code that reaches the views must
     * check it.
     */
    private var binding: TabViewPagerBinding? = null

    private var enableThemeFilter = false
    private var showTabIcon = false
    /**
     * Kept in saved state so a recreated view knows a fetch already ran.
     */
    private var isLoaded = false

    /**
     * Bound to the layout's loading flag, and also stops loadIfNeeded from starting a second fetch
     * while one runs.
     */
    private val loading = ObservableBoolean(false)
    private var stickerSets = listOf<StickerSet>()

    /**
     * On failure it returns false and leaves the previous stickerSets untouched; on success it
     * replaces the whole list.
     */
    private suspend fun fetchStickerSets(): Boolean {
        val stickerSetsResult = ManagerLocator.getHistoryManager().getStickerSets()
        return if (stickerSetsResult.isFailure) {
            false
        } else {
            stickerSets = stickerSetsResult.success!!
            true
        }
    }

    private fun setupTabs() {
        val binding = binding ?: return

        // The third argument feeds the adapter's hideTitles, so text titles are blanked whenever
        // icons are shown.
        binding.viewPager.adapter = StickerSetPagerAdapter(childFragmentManager, stickerSets, showTabIcon, enableThemeFilter)

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        if (showTabIcon) {
            (0 until binding.tabLayout.tabCount).forEach { tabIndex ->
                ImageLoaders.getLoader(context)
                        .loadUrl(stickerSets[tabIndex].stickerList.first().url)
                        .fetchDrawable(object : ArticleDetailState(250, 250) {
                            override fun onDrawableLoaded(resource: Drawable?) {
                                var newDrawable = resource

                                ResourceUtils.getColorFilter()?.let {
                                    if (enableThemeFilter || ResourceUtils.getThemeType() == 3) {
                                        resource?.colorFilter = it
                                    }
                                }
                                val context = binding.tabLayout.context
                                val view = ImageView(context)
                                // Using run with return@run skips only the badge step for a null
                                // image or a non-VIP first sticker; the plain drawable is still
                                // set.
                                run {
                                    if (resource == null) {
                                        return@run
                                    }
                                    if (!stickerSets[tabIndex].stickerList.first().isVip) {
                                        return@run
                                    }

                                    // VIP badge resolved from a theme attribute
                                    val vip = ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.vip)

                                    val layerDrawable = LayerDrawable(arrayOf(resource, vip))

                                    // The insets place the badge in the lower-left area: for a
                                    // 100x100 image it is inset 66 from the top and 25 from the
                                    // right.
                                    layerDrawable.setLayerInset(1, 0, (resource.intrinsicHeight * 0.66).toInt(),
                                            (resource.intrinsicWidth * 0.25).toInt(), 0)

                                    newDrawable = layerDrawable
                                }
                                view.setImageDrawable(newDrawable)
                                // Each icon tab is a fixed 30dp square, whatever the 250x250 size
                                // the image is fetched at.
                                val size = UiHelper.dpToPx(30f).toInt()
                                view.layoutParams = LinearLayout.LayoutParams(size, size)
                                binding.tabLayout.getTabAt(tabIndex)?.customView = view
                            }
                        })
            }
        }
    }

    private fun restoreState(bundle: Bundle?) {
        // A missing bundle or key gives false for every flag.
        enableThemeFilter = bundle?.getBoolean("enableThemeFilter", false) ?: false
        showTabIcon = bundle?.getBoolean("showTabIcon", false) ?: false
        isLoaded = bundle?.getBoolean("isLoaded", false) ?: false
    }

    private fun loadPage() {
        lifecycleScope.launch {
            loading.set(true)
            fetchStickerSets()
            // Throws if the scope was cancelled during the fetch, so no UI is touched after the
            // lifecycle ends.
            ensureActive()
            loading.set(false)
            setupTabs()
            isLoaded = true
        }
    }

    /**
     * Relays picks from child sticker pages to the parent if it listens; otherwise they are
     * dropped.
     */
    override fun onStickerSelected(sticker: Sticker) {
        (parentFragment as? StickerFragment.StickerSelectListener)?.onStickerSelected(sticker)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState == null) {
            restoreState(arguments)
        } else {
            restoreState(savedInstanceState)
        }

        binding = inflateFragmentBinding<TabViewPagerBinding>(
            R.layout.fragment_sticker_set,
            container
        )
        binding?.setLoadingFlag(loading)

        // A load that finished but left the list empty, as after recreation from saved state,
        // triggers a new fetch; loaded data is reused to rebuild the tabs; if nothing has loaded,
        // the fragment waits for loadIfNeeded.
        if (isLoaded && stickerSets.isEmpty()) {
            loadPage()
        } else if (isLoaded) {
            setupTabs()
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding dropped, a fetch that finishes later finds no view and setupTabs
        // returns early.
        binding = null
    }

    fun loadIfNeeded() {
        if (isLoaded) {
            return
        }
        if (loading.get()) {
            return
        }

        loadPage()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putBoolean("enableThemeFilter", enableThemeFilter)
            putBoolean("showTabIcon", showTabIcon)
            putBoolean("isLoaded", isLoaded)
        }
        super.onSaveInstanceState(outState)
    }
}
