/*
 * Abstract holder for a web page layout with a WebView, a progress bar, an image and header and
 * footer containers; it declares no variables, so any binding logic is left to subclasses.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public abstract class WebViewBinding6 extends androidx.databinding.ViewDataBinding {
    public final ImageView imageView;
    public final RelativeLayout headerContainer;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final RelativeLayout footerContainer;

    /**
     * Stores the five views passed in; none of them is tagged or changed here.
     */
    protected WebViewBinding6(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RelativeLayout headerContainer, ProgressBar progressBar, WebView webView, RelativeLayout footerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.headerContainer = headerContainer;
        this.progressBar = progressBar;
        this.webView = webView;
        this.footerContainer = footerContainer;
    }
}
