/*
 * Base binding for a text label inside a relative container, holding a tag-selection view and an
 * icon item for subclass binding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.store.category.TagSelectionView;
import app.store.filter.IconItem;

public abstract class AbstractTextRelativeBinding extends androidx.databinding.ViewDataBinding {

    public final TextView textView;
    public final RelativeLayout relativeContainer;
    protected TagSelectionView viewModel;
    protected IconItem presenter;

    /**
     * Both views are stored once in final fields; the two model fields are null until a subclass
     * assigns them.
     */
    protected AbstractTextRelativeBinding(Object bindingComponent, View root, int localFieldCount,
                                          TextView textView, RelativeLayout relativeContainer) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.relativeContainer = relativeContainer;
    }
}
