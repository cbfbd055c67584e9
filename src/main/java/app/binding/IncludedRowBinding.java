/*
 * Abstract binding whose one exposed member, content, is the ReaderRowBinding2 of a nested row
 * layout, fixed at construction.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludedRowBinding extends ViewDataBinding {

    public final ReaderRowBinding2 content;

    protected IncludedRowBinding(Object _bindingComponent, View root, int localFieldCount, ReaderRowBinding2 content) {
        super(_bindingComponent, root, localFieldCount);
        this.content = content;
    }

}
