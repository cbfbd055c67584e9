/*
 * Abstract binding that exposes the views of a tab-and-pager layout as public final fields: two
 * icons, a TabLayout, a divider, a container, a ViewPager2 and two text views. It declares no
 * bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding6 extends ViewDataBinding {

    @NonNull
    public final ImageView mIconLeft;
    @NonNull
    public final ImageView mIconRight;
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final View mDivider;
    @NonNull
    public final LinearLayout mContainer;
    @NonNull
    public final TextView mBadgeText;
    @NonNull
    public final ViewPager2 mPager;
    @NonNull
    public final TextView mTitleText;

    /**
     * Parameter order differs from field order. The first TextView becomes mTitleText and the
     * second mBadgeText, and the first ImageView becomes mIconLeft and the second mIconRight, so
     * subclasses must pass views in exactly this order.
     */
    protected TabPagerBinding6(Object holderObject, View view, int localFieldCount, TextView textView, ImageView imageView, ImageView imageView2, TabLayout tabLayout, View view2, LinearLayout linearLayout, TextView textView2, ViewPager2 viewPager2) {
        super(holderObject, view, localFieldCount);
        this.mTitleText = textView;
        this.mIconLeft = imageView;
        this.mIconRight = imageView2;
        this.mTabLayout = tabLayout;
        this.mDivider = view2;
        this.mContainer = linearLayout;
        this.mBadgeText = textView2;
        this.mPager = viewPager2;
    }
}
