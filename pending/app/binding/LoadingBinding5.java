/*
 * Abstract data-binding base for a loading row. The constructor forwards the root view and the
 * observed-field count to ViewDataBinding. It stores the progress bar, the container and two text
 * views as public final fields, and leaves three protected model fields for a subclass to set and
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.state.ItemState;
import app.binding.adapters.BasePresenter;
import app.binding.adapters.PlaceholderItem;

public abstract class LoadingBinding5 extends ViewDataBinding {

    protected ItemState viewModel;

    protected PlaceholderItem dataModel;

    protected BasePresenter itemModel;
    public final RelativeLayout loadingContainer;

    public final ProgressBar progressBar;

    public final TextView primaryText;

    public final TextView secondaryText;

    /**
     * Argument order differs from field order: the progress bar comes before the container.
     */
    protected LoadingBinding5(Object obj, View view, int localFieldCount, ProgressBar progressBar,
                              RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.progressBar = progressBar;
        this.loadingContainer = relativeLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }
}
