/*
 * Declares an abstract data binding for a banner layout that holds a BannerWithIndicator view and
 * a FrameLayout container, plus two bindable variables. Callers get an instance from the static
 * inflate methods, and the concrete subclass implements the setters. The getters only return the
 * protected fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerSectionViewModel;
import app.banner.BannerView2;
import com.dorvoza.readawrite.ui.banner.BannerWithIndicator;

public abstract class BannerBinding2 extends ViewDataBinding {

    protected BannerView2 mBannerItem;
    protected BannerSectionViewModel mIndicatorItem;
    @NonNull
    public final BannerWithIndicator mBannerView;
    @NonNull
    public final FrameLayout mFrameContainer;

    protected BannerBinding2(Object holderObject, View view, int localFieldCount, BannerWithIndicator bannerWithIndicator, FrameLayout frameLayout) {
        super(holderObject, view, localFieldCount);
        this.mBannerView = bannerWithIndicator;
        this.mFrameContainer = frameLayout;
    }

    @NonNull
    public static BannerBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes DataBindingUtil's default component, so binding adapters come from whatever
        // component is set globally.
        return BannerBinding2.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view to a hierarchy itself. The cast relies on the layout's binding class
        // extending this one.
        return (BannerBinding2) ViewDataBinding.inflateInternal(layoutInflater, 2131558462, null, false, object);
    }

    public abstract void setBannerItem(@Nullable BannerView2 bannerItem);

    public abstract void setIndicatorItem(@Nullable BannerSectionViewModel indicatorItem);

    public BannerView2 getBannerItem() {
        return this.mBannerItem;
    }

    public BannerSectionViewModel getIndicatorItem() {
        return this.mIndicatorItem;
    }
}
