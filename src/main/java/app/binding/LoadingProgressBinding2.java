/*
 * Exposes a loading screen's progress bar, content layout and message text as final fields. The
 * constructor passes the binding component, root view and observable-field count to
 * ViewDataBinding first, then stores the three views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingProgressBinding2 extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RelativeLayout contentLayout;
    public final TextView messageText;

    protected LoadingProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar, RelativeLayout contentLayout, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }
}
