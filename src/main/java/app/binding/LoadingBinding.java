/*
 * Declares an abstract binding that exposes a RelativeLayout container, a ProgressBar and a
 * TextView as public final fields, with no variables or binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             RelativeLayout container, ProgressBar progressBar, TextView titleText) {
        // The local field count is passed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
