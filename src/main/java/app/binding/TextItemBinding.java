/*
 * Base binding for a text item: it exposes the label view and holds a ContentModel field for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.content.ContentModel;

public abstract class TextItemBinding extends ViewDataBinding
{
    public final TextView labelView;
    /**
     * Left unset here; a subclass assigns and reads it.
     */
    protected ContentModel mContentModel;

    protected TextItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final TextView labelView) {
        super(bindingComponent, view, localFieldCount);
        this.labelView = labelView;
    }
}
