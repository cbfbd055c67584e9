/*
 * Base binding that exposes an icon, a divider and a label view as non-null final fields, plus two
 * bindable models, a TocHeaderItem and an ArticleView. The constructor stores the three views a
 * subclass passes in and forwards the rest to ViewDataBinding; subclasses fill the models through
 * their setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.view.ArticleView;
import app.article.view.TocHeaderItem;

public abstract class AbstractItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView labelText;
    @Bindable
    protected TocHeaderItem titleModel;
    @Bindable
    protected ArticleView cardModel;

    protected AbstractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconImage,
            View dividerView, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.labelText = labelText;
    }

}
