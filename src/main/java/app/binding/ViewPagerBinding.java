/*
 * Declares an abstract binding for a layout with an icon, a title, a ViewPager2 and a
 * ConstraintLayout root, plus a protected ReaderPageItem presenter. The constructor stores the
 * four views in the order given, and this class assigns no presenter and binds nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.reader.chapter.ReaderPageItem;

public abstract class ViewPagerBinding extends ViewDataBinding {
    @Nullable
    protected ReaderPageItem mPresenter;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;

    protected ViewPagerBinding(final Object o, final View view, final int n, final ImageView iconImage, final TextView titleText, final ViewPager2 pager, final ConstraintLayout rootLayout) {
        super(o, view, n);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.pager = pager;
        this.rootLayout = rootLayout;
    }
}
