/*
 * Abstract data-binding base for a WebView with a ProgressBar, exposing both as public final
 * fields. Its one input is a LoadingViewModel, passed through the abstract setWebState and kept in
 * the protected viewModel field for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.status.LoadingViewModel;

public abstract class WebViewBinding extends ViewDataBinding {

    protected LoadingViewModel viewModel;

    public final ProgressBar progressBar;

    public final WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public abstract void setWebState(LoadingViewModel viewModel);
}
