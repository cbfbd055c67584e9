/*
 * Abstract binding that fixes title, subtitle, count and hint TextViews, an EditText, a
 * FrameLayout, an action LinearLayout and a RecyclerView as final fields. It also keeps a
 * ShortcutViewModel and a TapToRetryItem in protected fields. Subclasses must implement both
 * setters, and the getters return the protected fields, which stay null until a subclass stores
 * into them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.description.editor.ShortcutViewModel;
import app.model3.TapToRetryItem;

public abstract class CommentEditorBinding2 extends ViewDataBinding {

    // Main Model
    protected ShortcutViewModel mainModel;

    // View Model
    protected TapToRetryItem viewModel;

    public ShortcutViewModel getMainModel() {
        return this.mainModel;
    }
    public abstract void setViewModel(TapToRetryItem viewModel);
    public abstract void setMainModel(ShortcutViewModel mainModel);

    // Layout Fields
    public final TextView titleView;
    public final TextView subtitleView;
    public final EditText editText;
    public final FrameLayout frame;
    public final LinearLayout actionLayout;
    public final RecyclerView recyclerView;
    public final TextView countView;
    public final TextView hintView;

    /**
     * Each view argument is stored in the field of the same name. The base ViewDataBinding
     * constructor takes the component, the root and the observable slot count.
     */
    protected CommentEditorBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, EditText editText, FrameLayout frame, LinearLayout actionLayout, RecyclerView recyclerView, TextView countView, TextView hintView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.editText = editText;
        this.frame = frame;
        this.actionLayout = actionLayout;
        this.recyclerView = recyclerView;
        this.countView = countView;
        this.hintView = hintView;
    }

    public TapToRetryItem getViewModel() {
        return viewModel;
    }
}
