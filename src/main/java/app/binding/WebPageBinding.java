/*
 * Binds a page layout holding a WebView: a model supplies HTML text with padding and line-spacing
 * values, and a handler receives touch callbacks from the WebView. Setters record which input
 * changed as bits in dirtyFlags and request a rebind. executeBindings then refreshes only what
 * those bits select. There are no observable fields to follow.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import handler.BookItemHandler;
import chatlist.items.TextItem;

public class WebPageBinding extends WebPageBase {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = null;

  private final RelativeLayout rootLayout;
  private final WebView webView;

  private long dirtyFlags = -1L;

  public WebPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
  }

  private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0);

    this.rootLayout = ((RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.webView = ((WebView) bindings[1]);
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 forces both the touch listener and the page content to be set on the next pass.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (69 == variableId) {
      setHandler((BookItemHandler) variable);
    }
    else if (135 == variableId) {
      setModel((TextItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHandler(BookItemHandler Handler) {
    this.header = Handler;
    synchronized (this) {
      // The touch lambda holds the handler read at bind time, so a new handler needs this bit to
      // install a fresh listener.
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setModel(TextItem Model) {
    this.footer = Model;
    synchronized (this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BookItemHandler handler = this.header;
    TextItem model = this.footer;
    int modelAttrsPaddingTop = 0;
    float modelAttrsLineSpacingScale = 0;
    java.lang.String modelWebviewHtml = null;

    // 0x6 is a model change or full invalidation; a handler-only change (0x1) skips reading the
    // model.
    if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the defaults stay in place, so loadReaderHtml receives null HTML
            // and zero padding and spacing.
            if (model != null) {
                modelAttrsPaddingTop = model.getCount();
                modelWebviewHtml = model.getContent();
                modelAttrsLineSpacingScale = model.getRatio();
            }
    }
    // 0x5 is a handler change or full invalidation, e.g. setHandler alone gives 0x1, which passes
    // here but not the 0x6 test below.
    if ((dirtyFlags & 0x5L) != 0) {
        ImageBindingAdapter.setWebTouchListener(this.webView, () -> {
            if (handler != null) {
                handler.onLabelClick();
            }
        });
    }
    if ((dirtyFlags & 0x6L) != 0) {
        ImageBindingAdapter.loadReaderHtml(this.webView, modelWebviewHtml, modelAttrsPaddingTop, modelAttrsLineSpacingScale);
    }
  }
}
