/*
 * Abstract data-binding base that holds six views, passed in once through the constructor, and a
 * protected ArticleInfo field. Concrete subclasses supply the views and implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import articleinfo.ArticleInfo;

public abstract class ArticleBaseBinding extends ViewDataBinding {
    public final ImageView badgeView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView authorView;
    public final ImageView iconView;
    public final ImageView thumbnailView;
    protected ArticleInfo mHandler;

    /**
     * Views arrive in a different order from the field declarations (title, icon, subtitle, badge,
     * author, thumbnail), so subclasses must pass them in exactly this order. localFieldCount goes
     * to ViewDataBinding as the number of observable slots.
     */
    protected ArticleBaseBinding(Object _bindingComponent, View root, int localFieldCount
            , android.widget.TextView titleView
            , android.widget.ImageView iconView
            , android.widget.TextView subtitleView
            , android.widget.ImageView badgeView
            , android.widget.TextView authorView
            , android.widget.ImageView thumbnailView
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.authorView = authorView;
        this.thumbnailView = thumbnailView;
    }
    public abstract void setViewModel(ArticleInfo ViewModel);
}
