/*
 * Abstract data binding base exposing an icon, a title, an arrow image and a RelativeLayout
 * container, with a BaseTitledItem variable for a concrete subclass to bind. The constructor
 * forwards root and field count to ViewDataBinding and stores the four views in declared order.
 * Both ImageView parameters share a type, so the compiler cannot catch them being swapped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.article.list2.BaseTitledItem;

public abstract class ImageTextRelativeBinding extends ViewDataBinding {

    @Nullable
    protected BaseTitledItem mItem;
    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final TextView mTitle;
    @NonNull
    public final ImageView mArrow;
    @NonNull
    public final RelativeLayout mContainer;

    protected ImageTextRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView mIcon
        , TextView mTitle
        , ImageView mArrow
        , RelativeLayout mContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mIcon = mIcon;
        this.mTitle = mTitle;
        this.mArrow = mArrow;
        this.mContainer = mContainer;
    }
}
