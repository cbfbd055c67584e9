/*
 * Declares two frames, a content layout, an AbstractSettingItemBinding in toolbar, two text views
 * and a relative layout, plus presenter and model slots. The constructor forwards root and i to
 * ViewDataBinding and stores every reference once; both variables start null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.LoadingItem;
import app.binding.adapters.LoadingPresenter;

public abstract class ToolbarItemBinding extends ViewDataBinding {

    // views
    public final FrameLayout frame;
    public final LinearLayout content;
    public final AbstractSettingItemBinding toolbar;
    public final FrameLayout overlay;
    public final TextView label;
    public final TextView caption;
    public final RelativeLayout root;
    // variables
    protected LoadingPresenter mPresenter;
    protected LoadingItem mModel;

    /**
     * The root parameter is the binding's root view handed to ViewDataBinding, while root1 is the
     * relative layout stored in the public root field.
     */
    protected ToolbarItemBinding(Object bindings, View root, int i, FrameLayout frame, LinearLayout content, AbstractSettingItemBinding toolbar, FrameLayout overlay, TextView label,
                              TextView caption, RelativeLayout root1) {
        super(bindings, root, i);

        // Initialize views
        this.frame = frame;
        this.content = content;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.label = label;
        this.caption = caption;
        this.root = root1;
    }
}
