/*
 * Holds view references and two variables for an uploaded cartoon image row. The constructor only
 * forwards the observable-field count and stores the given views, and subclasses do the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateCartoonViewModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.UploadCartoonImageItemViewModel;

/**
 * A {@link ViewDataBinding} to handle views and variables for an uploaded cartoon image
 */
public abstract class UploadImageBinding extends ViewDataBinding {

    // page
    public final ImageView imageView;
    /**
     * Receives the constructor's progressView argument.
     */
    public final ProgressBar progressBar;
    public final TextView statusText;
    /**
     * Receives the constructor's retryText argument.
     */
    public final TextView errorText;

    // variables
    protected UploadCartoonImageItemViewModel viewModel;
    /**
     * Both variables are left for subclasses to assign and bind.
     */
    protected CreateCartoonViewModel presenter;
    protected UploadImageBinding(Object component, View root, int localFieldCount, ImageView imageView, ProgressBar progressView, TextView statusText, TextView retryText) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressView;
        this.statusText = statusText;
        this.errorText = retryText;
    }

}
