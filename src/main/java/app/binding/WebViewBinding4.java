/*
 * Holds three views of one layout, a container frame, a progress bar and a WebView, which the
 * subclass constructor sets once. It declares no bound variables.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding4 extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final ProgressBar progressBar;
    public final WebView webView;

    protected WebViewBinding4(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameContainer
            , ProgressBar progressBar
            , WebView webView
    ) {
        // localFieldCount goes to the base class's observed-field table; the three handles are
        // then fixed.
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
