/*
 * Base for a list item binding that keeps final references to a container and a text view plus two
 * model slots, a SectionItemListener and a ConsentItem, for subclasses to bind; its constructor
 * only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.block.ConsentItem;
import app.block.SectionItemListener;

public abstract class ListItemBinding3 extends ViewDataBinding {

    public final LinearLayout container;

    public final TextView emptyText;

    protected SectionItemListener viewModel;
    protected ConsentItem listViewModel;

    protected ListItemBinding3(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout container, final TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.emptyText = emptyText;
    }
}
