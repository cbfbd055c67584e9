package app.reader.detail

import com.dorvoza.readawrite.R
import android.view.View
import android.view.ViewParent
import androidx.viewpager2.widget.ViewPager2

/**
 * Returns the first child of the detail view pager when it is a [ViewParent].
 */
fun View.getPagerChild(): ViewParent? = rootView.findViewById<ViewPager2>(R.id.viewpager_channel_header)
    ?.getChildAt(0) as? ViewParent
