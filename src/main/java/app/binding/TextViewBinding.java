/*
 * Abstract base for bindings that expose one TextView, supplied by the subclass constructor, and
 * keep an ItemModel view model field for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.article.list2.ItemModel;

public abstract class TextViewBinding extends ViewDataBinding {


    // views
    @NonNull
    public final TextView textView;
    // variables
    protected ItemModel viewModel;

    protected TextViewBinding(Object bindingComponent, View root, int localFieldCount,
                              @NonNull TextView textView) {
        super(bindingComponent, root, localFieldCount);

        this.textView = textView;
    }
}
