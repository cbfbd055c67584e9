/*
 * Holds a header's ConstraintLayout container and three text views: label, subtitle and action.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding2 extends ViewDataBinding
{
    public final ConstraintLayout mContainer;
    public final TextView mAction;
    public final TextView mLabel;
    public final TextView mSubtitle;

    /**
     * The parameters run label, container, subtitle, action, which is not the field order. The
     * three TextViews are told apart only by their position.
     */
    protected ItemHeaderBinding2(Object bindingComponent, View root, int localFieldCount, TextView label, ConstraintLayout container, TextView subtitle, TextView action)
    {
        super(bindingComponent, root, localFieldCount);

        this.mLabel = label;
        this.mContainer = container;
        this.mSubtitle = subtitle;
        this.mAction = action;
    }
}
