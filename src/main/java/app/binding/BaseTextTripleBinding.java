/*
 * Abstract base keeping three text views and an icon image in public final fields, set in the
 * constructor after ViewDataBinding receives the component, root and local field count. The
 * protected message item and result listener, declared below the constructor, start null for
 * subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import result.ResultListener;
import novelmessage.NovelMessageItem;

public abstract class BaseTextTripleBinding extends ViewDataBinding {

    // region variables

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView badgeText;

    // endregion

    // region constructor

    protected BaseTextTripleBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView titleText,
            TextView subtitleText,
            ImageView iconImage,
            TextView badgeText) {
        // Three of the four parameters are TextView, so the order title, subtitle, then badge
        // decides which field each one lands in.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
    }

    // endregion

    //region models

    protected NovelMessageItem infoModel;
    protected ResultListener detailModel;

    //endregion
}
