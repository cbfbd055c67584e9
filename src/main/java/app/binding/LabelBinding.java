/*
 * Abstract binding for a single TextView label with a bound content item and a refreshable
 * presenter that subclasses set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ContentItem;
import app.chatnovel.create.Refreshable;

public abstract class LabelBinding extends ViewDataBinding {
    public final TextView label;
    protected Refreshable presenter;
    protected ContentItem viewModel;

    protected LabelBinding(Object obj, View view, int localFieldCount, TextView textView) {
        super(obj, view, localFieldCount);
        this.label = textView;
    }
}
