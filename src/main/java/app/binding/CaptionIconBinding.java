/*
 * Gives typed, final access to the caption TextView and the icon ImageView of a data-bound layout.
 * It declares no bound variables, so a subclass has nothing beyond these two views to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CaptionIconBinding extends ViewDataBinding {
    public final TextView captionView;
    public final ImageView iconView;
    protected CaptionIconBinding(Object bindingComponent, View root, int localFieldCount
        , TextView captionView
        , ImageView iconView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.captionView = captionView;
        this.iconView = iconView;
    }
}
