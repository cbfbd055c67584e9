/*
 * Declares the abstract binding for a layout holding a WebView together with a progress bar, a
 * text view, an image view and several container layouts. It has no bindable variables, so it only
 * exposes these views as typed final fields, each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding8 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * linearLayout and bottomLayout share a type, so passing them in swapped order would compile but
   * bind each field to the other view.
   */
  protected WebViewBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RelativeLayout rootLayout, LinearLayout linearLayout, WebView webView,
      ConstraintLayout containerLayout, ProgressBar progressBar, TextView textView,
      LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.linearLayout = linearLayout;
    this.webView = webView;
    this.containerLayout = containerLayout;
    this.progressBar = progressBar;
    this.textView = textView;
    this.bottomLayout = bottomLayout;
  }
}
