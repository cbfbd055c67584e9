/*
 * Abstract base for a binding that holds a custom content text view, a footer LinearLayout and an
 * ad FrameLayout. The constructor assigns these views from a subclass's mapped bindings.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.reader.detail.view.ReaderViewContentTextView;

public abstract class ReaderContentBinding extends ViewDataBinding {
  public final FrameLayout adLayout;

  public final ReaderViewContentTextView contentView;

  public final LinearLayout footerLayout;

  protected ReaderContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReaderViewContentTextView contentView, LinearLayout footerLayout, FrameLayout adLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.footerLayout = footerLayout;
    this.adLayout = adLayout;
  }
}
