/*
 * Abstract data-binding base for a web page layout: a CustomWebView in its container, plus a
 * loading container with a progress bar. Its one variable is a LifecycleAware presenter; the
 * setter is abstract and the getter returns the protected field, null until a subclass assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.LifecycleAware;

import com.dorvoza.readawrite.ui.view.CustomWebView;

public abstract class WebViewBinding2 extends ViewDataBinding
{
    public final FrameLayout loadingContainer;
    public final ProgressBar progressBar;
    public final CustomWebView webView;
    public final FrameLayout webContainer;
    protected LifecycleAware webPresenter;
    
    /**
     * The parameter order differs from the field order, so subclasses must pass the progress bar
     * first and the web container last.
     */
    protected WebViewBinding2(final Object o, final View view, final int n, final ProgressBar progressBar, final FrameLayout loadingContainer, final CustomWebView webView, final FrameLayout webContainer) {
        super(o, view, n);
        this.progressBar = progressBar;
        this.loadingContainer = loadingContainer;
        this.webView = webView;
        this.webContainer = webContainer;
    }
    
    public abstract void setWebPresenter(final LifecycleAware p0);

    public LifecycleAware getWebPresenter() {
        return webPresenter;
    }
}
