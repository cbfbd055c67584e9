/*
 * Abstract binding for a header with an icon, a title and a ViewPager2 inside a ConstraintLayout
 * root, plus a bound page item for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.reader.chapter.ReaderPageItem;

public abstract class PagerHeaderBinding extends ViewDataBinding {
    public final ImageView icon;
    protected ReaderPageItem listener;
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final TextView title;

    /**
     * The views arrive as icon, title, pager and root, and the constructor only keeps these
     * references.
     */
    protected PagerHeaderBinding(Object obj, View view, int localFieldCount, ImageView imageView, TextView textView, ViewPager2 viewPager2, ConstraintLayout constraintLayout) {
        super(obj, view, localFieldCount);
        this.icon = imageView;
        this.title = textView;
        this.pager = viewPager2;
        this.root = constraintLayout;
    }
}
