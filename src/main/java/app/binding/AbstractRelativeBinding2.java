/*
 * Base data-binding class for a card with two images, a title, a subtitle and a footer text inside
 * a RelativeLayout container. The subclass passes the views in, and they are kept as public final
 * fields. Callers supply data only through the abstract setItem and setHandler methods, which
 * subclasses implement to fill the protected itemModel and itemHandler fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import storearticle.PromotedArticleItem;
import storearticle.PromotedArticleListener;

public abstract class AbstractRelativeBinding2 extends ViewDataBinding {
    public final RelativeLayout container;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    protected PromotedArticleListener itemModel;
    protected PromotedArticleItem itemHandler;
    public final TextView footerView;
    public final TextView subtitleView;
    public final TextView titleView;

    protected AbstractRelativeBinding2(Object bindingComponent, View root, int localFieldCount,
                                       ImageView primaryImage, RelativeLayout container,
                                       TextView titleView, ImageView secondaryImage, TextView subtitleView,
                                       TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryImage = primaryImage;
        this.container = container;
        this.titleView = titleView;
        this.secondaryImage = secondaryImage;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Takes a PromotedArticleListener, which the subclass is expected to store in itemModel.
     */
    public abstract void setItem(PromotedArticleListener itemModel);

    /**
     * Takes a PromotedArticleItem, which the subclass is expected to store in itemHandler.
     */
    public abstract void setHandler(PromotedArticleItem itemHandler);
}
