/*
 * Sets up a manga ViewPager2 for a ReaderPageItem, from either of two bindings that pass their own
 * pager and hint views. setupMangaLayout sizes the root once from the window insets and builds the
 * pager straight away if item.ready is true. Otherwise it waits for the first true value, keeping
 * the observable and callback in pager.tag so a later rebind can detach the stale one. setupPager
 * fills an adapter from item.items, restores item.index, and writes the selected page back to it.
 */
package app.reader.chapter

import android.view.MotionEvent
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerHeaderBinding
import app.binding.ViewPagerBinding
import app.binding.PhotoGuideBinding
import app.binding.PhotoPagerBinding
import app.binding.PhotoViewBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.hide
import app.ui.util.unwrapActivityContext
import app.utils.setInsetsListener
import com.dorvoza.readawrite.ui.RawActivity

internal fun PagerHeaderBinding.setupMangaViewPager(
    mangaViewPagerAdapterItem: ReaderPageItem,
    isArticleDetailPage: Boolean, showHint: Boolean,
    ignoreBottomInset: Boolean = true
) {
    // The unwrapped context must be a RawActivity, or the cast throws ClassCastException.
    setupMangaLayout(
        root.context.unwrapActivityContext() as RawActivity, root, pager, title,
        mangaViewPagerAdapterItem, isArticleDetailPage, showHint, ignoreBottomInset
    )
}

internal fun ViewPagerBinding.setupMangaRtlViewPager(
    mangaViewPagerAdapterItem: ReaderPageItem,
    isArticleDetailPage: Boolean, showHint: Boolean,
    ignoreBottomInset: Boolean = true
) {
    setupMangaLayout(
        root.context.unwrapActivityContext() as RawActivity, root, pager, titleText,
        mangaViewPagerAdapterItem, isArticleDetailPage, showHint, ignoreBottomInset
    )
}

private fun setupMangaLayout(
    activity: RawActivity, root: View, pager: ViewPager2, hint: View, item: ReaderPageItem,
    isArticleDetailPage: Boolean, showHint: Boolean,
    ignoreBottomInset: Boolean
) {
    // Captured by the listener, so only the first inset callback resizes the root and later ones
    // are ignored.
    var needsHeightAdjust = true
    activity.window.decorView.setInsetsListener { view, insets, initialPadding ->
        if (needsHeightAdjust) {
            needsHeightAdjust = false
            val layoutParams = root.layoutParams
            // Example: a 2400 px decor view with a 120 px bottom inset gives 2280 when the inset
            // is not ignored, and 2400 by default.
            layoutParams.height = view.height - (if (ignoreBottomInset) 0 else insets.bottom)
            root.layoutParams = layoutParams
        }
    }
    val ready = item.ready
    // A Pair left by an earlier bind of this pager. Its callback is removed so an old item cannot
    // later build this pager.
    val pending = pager.tag as? Pair<*, *>
    val pendingCallback = pending?.second as? Observable.OnPropertyChangedCallback
    if (pendingCallback != null) {
        (pending.first as? Observable)?.removeOnPropertyChangedCallback(pendingCallback)
        pager.tag = null
    }
    // If the item is not ready yet, the pager is built on the first change to true, and the
    // callback is then dropped.
    if (ready.get()) {
        setupPager(pager, item, hint, isArticleDetailPage)
    } else {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observable = sender as ObservableBoolean
                if (observable.get()) {
                    observable.removeOnPropertyChangedCallback(this)
                    // Clears the tag only if it still refers to this callback, so a newer bind's
                    // pending pair is left alone.
                    if (pager.tag === ready to this || (pager.tag as? Pair<*, *>)?.second === this) pager.tag = null
                    setupPager(pager, item, hint, isArticleDetailPage)
                }
            }
        }
        ready.addOnPropertyChangedCallback(callback)
        pager.tag = ready to callback
    }
    hint.visibility = if (showHint) View.VISIBLE else View.GONE
}

private fun setupPager(pager: ViewPager2, item: ReaderPageItem, hint: View, isArticleDetailPage: Boolean) {
    // Touching the hint hides it and forwards a click to the pager.
    hint.setOnTouchListener(fun(v: View, event: MotionEvent): Boolean {
        v.hide()
        return pager.performClick()
    })
    val index = item.index
    val adapter = object : ItemRecyclerAdapter() {
        override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
            super.onViewHolderCreated(binding, viewHolder)
            if (binding is PhotoViewBinding) {
                binding.photoView.setIsArticleDetailPage(isArticleDetailPage)
            } else if (binding is PhotoGuideBinding) {
                binding.firstPhotoView.setIsArticleDetailPage(isArticleDetailPage)
                binding.secondPhotoView.setIsArticleDetailPage(isArticleDetailPage)
            } else if (binding is PhotoPagerBinding) {
                binding.leftPhoto.setIsArticleDetailPage(isArticleDetailPage)
                binding.rightPhoto.setIsArticleDetailPage(isArticleDetailPage)
            }
        }
    }
    pager.adapter = adapter
    // Keeps two pages on each side of the current page laid out.
    pager.offscreenPageLimit = 2
    adapter.submitItems(item.items.get() ?: emptyList())
    // Posted rather than called directly, so the jump to the saved page runs on a later
    // main-thread turn after submitItems. false skips the page animation.
    pager.post { pager.setCurrentItem(index, false) }
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Saving the selection into the item lets a later setup reopen the same page.
            item.index = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Any change in scroll state hides the hint.
            hint.hide()
        }
    })
}
