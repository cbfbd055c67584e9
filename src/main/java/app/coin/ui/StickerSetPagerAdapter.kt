/*
 * Creates one StickerFragment page per sticker set, in list order, and passes each its sticker
 * list and the theme-filter flag; page titles are blank when hideTitles is set.
 */
package app.coin.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorvoza.readawrite.business.comments.model.StickerSet

class StickerSetPagerAdapter(fm: FragmentManager,
                             private val stickerSets: List<StickerSet>,
                             private val hideTitles: Boolean,
                             private val themeFilter: Boolean)
    : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = stickerSets.size

    override fun getPageTitle(position: Int): CharSequence? = if (hideTitles) "" else stickerSets[position].title

    override fun getItem(position: Int): Fragment = StickerFragment.newInstance(stickerSets[position].stickerList, themeFilter)
}
