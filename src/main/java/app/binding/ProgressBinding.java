/*
 * Abstract data-binding base for a loading row: it keeps the root RelativeLayout, progress bar and
 * title text view from the layout, plus protected LoadingState and ActionHandler variables for a
 * subclass to set and bind; the constructor only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.article.display.LoadingState;
import app.publisher.search.ActionHandler;

public abstract class ProgressBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView titleTextView;
    protected LoadingState loadingState;
    protected ActionHandler actionHandler;

    protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, ProgressBar progressBar, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
    }
}
