/*
 * Base binding for a row of three image views and three text views bound to an ArticleInfo. The
 * constructor only stores the views; subclasses implement setItem to store the item and schedule
 * binding, and getItem returns the stored item.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import articleinfo.ArticleInfo;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ImageView badgeView;
    public final TextView countView;
    public final ImageView iconView;
    public final ImageView secondIconView;
    public final TextView subtitleView;
    public final TextView titleView;
    protected ArticleInfo mItem;

    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countView, ImageView badgeView, TextView subtitleView, ImageView iconView, TextView titleView, ImageView secondIconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.secondIconView = secondIconView;
    }

    public abstract void setItem(ArticleInfo Item);

    public ArticleInfo getItem() {
        // Null until setItem has stored a value.
        return mItem;
    }
}
