/*
 * Abstract base that holds a FrameLayout and a TextView, both possibly null, plus a Refreshable
 * model and a SearchViewModel listener that a subclass sets and binds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.search.SearchViewModel;
import app.search.Refreshable;

public abstract class FrameTextBinding extends ViewDataBinding {

    @Nullable
    public final FrameLayout container;
    @Nullable
    public final TextView labelText;
    @Nullable
    protected Refreshable frameTextModel;
    @Nullable
    protected SearchViewModel frameTextListener;

    protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.labelText = labelText;
    }

    /**
     * The subclass setters decide storage and rebinding. The getters below return the fields as
     * stored, which is null before any set.
     */
    public abstract void setFrameTextModel(@Nullable Refreshable model);

    public abstract void setFrameTextListener(@Nullable SearchViewModel listener);

    public Refreshable getFrameTextModel() {
        return frameTextModel;
    }

    public SearchViewModel getFrameTextListener() {
        return frameTextListener;
    }
}
