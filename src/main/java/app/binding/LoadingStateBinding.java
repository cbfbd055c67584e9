/*
 * Holds the views of a loading state layout, namely a container, an icon, a progress bar and a
 * frame. It also declares three protected variables: a ResultListener, a LoadState and a content
 * View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.callback2.ResultListener;
import app.state.LoadState;

public abstract class LoadingStateBinding extends ViewDataBinding {

    // views
    public final LinearLayout container;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final FrameLayout frameLayout;

    /**
     * No accessors are declared for these three fields, so they are read and written only by
     * subclasses or by code in the same package.
     */
    protected ResultListener errorState;
    protected LoadState loadState;
    protected View contentView;

    protected LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , ImageView iconView
            , ProgressBar progressBar
            , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
    }

}
