/*
 * Declares the shape-aware cover image and two bindable variables, a banner item and an article
 * home view, for a subclass binding to fill; the constructor forwards the framework arguments and
 * stores the cover view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerItem;
import app.store.home2.ArticleHomeView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageItemBinding4 extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView cover;

    @Nullable
    @Bindable
    protected BannerItem mItem;

    @Nullable
    @Bindable
    protected ArticleHomeView mViewModel;

    protected ImageItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                ShapeableImageView cover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
    }
}
